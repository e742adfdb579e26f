/*
 * Shows one web page inside a tab. getInstance stores its arguments in a Bundle, and onCreateView
 * inflates an empty container. onViewCreated then copies the stored HTTP cookies into the web
 * view, builds an AgentWeb around a DiyouClient and loads the url. onPause, onResume and
 * onDestroyView forward to AgentWeb's lifecycle. mAgentWeb is the only state these steps share,
 * and it stays null until onViewCreated runs.
 */
package com.solrotec.diyoupinmall.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.base.BaseActivity;
import com.solrotec.diyoupinmall.net.NetConfig;
import com.solrotec.diyoupinmall.util.DiyouClient;

import java.util.Map;

/**
 * A web page inside a tab (the cart). Built like WebActivity, but with the cart-mode client, so
 * links that leave the cart open in WebActivity. The host activity must be a BaseActivity.
 */
public class WebFragment extends Fragment {

    private static final String URL = "url";
    private static final String TITLE = "title";
    /**
     * Serves both as the SharedPreferences file name and as the key prefix that marks a cookie
     * entry. The prefix is cut off to get the cookie's name.
     */
    private static final String COOKIE_PREFS = "mall_cookie_";

    private AgentWeb mAgentWeb;

    public static WebFragment getInstance(String url, String title) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument gives the empty string, and that string is what gets loaded.
        String url = getArguments() == null ? "" : getArguments().getString(URL, "");
        LinearLayout container = view.findViewById(R.id.web_fragment_container);

        // Same cookies as WebActivity, synced before the page loads so its first request carries
        // them.
        syncCookies(url);
        // The cast throws ClassCastException when the host activity is not a BaseActivity.
        DiyouClient client = new DiyouClient((BaseActivity) getActivity(), true);
        mAgentWeb = AgentWeb.with(getActivity()).setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).closeIndicator().setMainFrameErrorView(R.layout.agentweb_error_page, -1).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).setWebViewClient(client).createAgentWeb().ready().go(url);
        // The client can only receive its AgentWeb here, because the AgentWeb is built with this
        // client already attached.
        client.setAgentWeb(mAgentWeb);
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(NetConfig.UA_STR);
    }

    /**
     * Replaces the web view's cookies with those the HTTP client stored under the COOKIE_PREFS
     * key prefix, as WebActivity does.
     */
    private void syncCookies(String url) {
        SharedPreferences cookiePrefs = getContext().getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        Map<String, ?> cookiesResult = cookiePrefs.getAll();
        // Existing cookies are cleared first, so only those found in the preferences remain.
        AgentWebConfig.removeAllCookies();
        for (String key : cookiesResult.keySet()) {
            // Keys without the prefix are skipped. For the key "mall_cookie_sid" with the value
            // "abc", this sets "sid=abc;domain=<host of url>;path=/".
            if (key.contains(COOKIE_PREFS)) {
                String cookieValue = (String) cookiesResult.get(key);
                String cookieKey = key.substring(COOKIE_PREFS.length());
                AgentWebConfig.syncCookie(url, cookieKey + "=" + cookieValue + ";domain=" + Uri.parse(url).getHost() + ";path=/");
            }
        }
    }

    @Override
    public void onPause() {
        // The calls are skipped when onViewCreated has not run yet.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            // Torn down with the view, not with the fragment, so a re-created view builds a new
            // AgentWeb in onViewCreated.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }
}
