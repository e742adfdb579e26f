/*
 * Shows the page whose url comes in the intent extras, inside an AgentWeb view placed in
 * webContainer. Before loading, cookies saved in the mall_cookie_ preferences file are rebuilt and
 * written into the web view's cookie store for that url. A DiyouClient serves as the web view
 * client, and FileUploader handles file chooser requests, receiving their activity and permission
 * results from this activity. Pause, resume, destroy and key events are passed on to AgentWeb. The
 * back image steps back through the page history and closes the screen when there is none, and the
 * finish image closes the screen at once.
 */
package com.solrotec.diyoupinmall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.base.BaseActivity;
import com.solrotec.diyoupinmall.net.NetConfig;
import com.solrotec.diyoupinmall.util.DiyouClient;
import com.solrotec.diyoupinmall.util.FileUploader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebActivity extends BaseActivity {
    @InjectView(R.id.web_container)
    LinearLayout webContainer;
    @InjectView(R.id.reback_bt)
    ImageView rebackBt;
    @InjectView(R.id.finish_bt)
    ImageView finishBt;
    private AgentWeb mAgentWeb;
    private String url;
    private String title;
    private SharedPreferences cookiePrefs;
    /**
     * Names the preferences file and also the marker a stored key must contain. The characters
     * after the prefix's length become the cookie name.
     */
    private static final String COOKIE_PREFS = "mall_cookie_";
    public FileUploader fileUploader = new FileUploader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.inject(this);

        finishBt.setOnClickListener(view -> finish());
        url = getStringExtras("url", "");
        title = getStringExtras("title", "");
        cookiePrefs = getSharedPreferences(COOKIE_PREFS, MODE_PRIVATE);
        Map<String, ?> cookiesResult = cookiePrefs.getAll();
        List<String> cookies = new ArrayList<>();
        for (String key : cookiesResult.keySet()) {
            if (key.contains(COOKIE_PREFS)) {
                // The cast expects every matching preference to be a String, so another stored
                // type would throw ClassCastException.
                String cookieValue = (String) cookiesResult.get(key);
                // Example: key "mall_cookie_token" holding "abc" becomes token=abc;domain=<host of
                // url>;path=/.
                String cookieKey = key.substring(COOKIE_PREFS.length());
                // 重新拼凑cookie.此处的domain的值需要和访问的headers里的host值相同或是父域名 .
                String cookie = String.format(cookieKey + "=%s", cookieValue) + String.format(";domain=%s", Uri.parse(url).getHost()) + String.format(";path=%s", "/");
                cookies.add(cookie);
            }
        }
        // Clearing first leaves the web view holding only the stored cookies, each set against the
        // page url, before the page starts loading.
        AgentWebConfig.removeAllCookies();
        for (String cookie : cookies)
            AgentWebConfig.syncCookie(url, cookie);
        // Built before AgentWeb exists and given the instance through setAgentWeb once it has been
        // created.
        DiyouClient client = new DiyouClient(this,false);
        // go(url) starts the load, which is why the cookies are synced above. The error layout
        // replaces the page when the main frame fails to load.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).closeIndicator().setMainFrameErrorView(R.layout.agentweb_error_page, -1).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).setWebViewClient(client).createAgentWeb().ready().go(url);

        // Both callbacks are empty, so the activity adds nothing when the chooser opens or waits
        // for permission. The results still reach the uploader through onActivityResult and
        // onRequestPermissionsResult.
        fileUploader.initChooser(mAgentWeb.getWebCreator().getWebView(), this, new FileUploader.callBackListner() {
            @Override
            public void onOpenedChooser(ValueCallback<Uri[]> filePathCallback, Activity callingActivity) {

            }

            @Override
            public void pendingOpenedChooserForPermission(ValueCallback<Uri[]> filePathCallback,
                                                          Activity callingActivity) {

            }
        });
        client.setAgentWeb(mAgentWeb);

        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(NetConfig.UA_STR);
        rebackBt.setOnClickListener(view -> {
            // back() returns false when there is no earlier page, and in that case the button
            // closes the screen.
            if (!mAgentWeb.back()) {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called, so every activity result goes only to the uploader.
        fileUploader.setActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fileUploader.setRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees the key first. Only keys it does not consume fall through to the default
        // handling.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);


    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own onPause runs.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        // The web view resumes before super.onResume, in the same order as onPause.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity, and mAgentWeb must already exist, so this
        // relies on onCreate having completed.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
