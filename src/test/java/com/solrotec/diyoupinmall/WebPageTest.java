/*
 * Robolectric tests of the in-app web page (WebActivity) and of the cart tab's page inside
 * HomeActivity. Each test builds activities with Robolectric and finds the WebView by walking the
 * view tree. It then drives the WebView through its shadow: it feeds URLs to the installed
 * WebViewClient, pushes history or opens the chrome client's file chooser. It then checks the
 * started intents, HomeActivity's current tab, the share dialog, toasts and evaluated JavaScript.
 * setUp calls freshServer before every test, and tearDown calls settle and then unregisters from
 * EventBus any HomeActivity that home() built. The CookiesAtLoad shadow shares its record of
 * cookies through a static list, which the test using it clears first.
 */
package com.solrotec.diyoupinmall;

import static com.solrotec.diyoupinmall.MallTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TabHost;

import com.solrotec.diyoupinmall.ui.activity.HomeActivity;
import com.solrotec.diyoupinmall.ui.activity.LoginUI;
import com.solrotec.diyoupinmall.ui.activity.WebActivity;
import com.solrotec.diyoupinmall.util.AppUtil;
import com.solrotec.diyoupinmall.util.FileUploader;
import com.solrotec.diyoupinmall.util.ShareUtil;
import com.solrotec.diyoupinmall.widget.ShareBottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * M is the site root that every app link is built on; GOODS is an ordinary goods page that
     * most tests open first.
     */
    static final String M = "https://www.mall.example/", GOODS = M + "mobile/Goods/goodsInfo/id/1.html";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by home(); tests that never call it leave it null, so tearDown skips the
     * unregister.
     */
    HomeActivity home;

    @Before
    public void setUp() {
        freshServer();
    }

    @After
    public void tearDown() {
        settle();
        // EventBus.getDefault() is a process-wide singleton, so a HomeActivity left registered
        // would still receive events during later tests.
        if (home != null) EventBus.getDefault().unregister(home);
    }

    ActivityController<WebActivity> open(String url) {
        // setup() runs create, start, resume and visible, so the page has already loaded its url
        // and resumed its WebView when this returns; the controller is returned so a test can
        // pause the activity.
        return Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class).putExtra("url", url)).setup();
    }

    static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        // Depth-first in child order; a view that is not a ViewGroup fails the loop condition at
        // once, so only containers are searched.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        // Null when the tree holds no WebView yet; the cart test depends on this while it waits
        // for the tab's page to appear.
        return null;
    }

    static WebView web(Activity a) {
        return web(a.getWindow().getDecorView());
    }

    static boolean go(WebView w, String url) {
        // Hands the installed WebViewClient a main-frame GET with a user gesture and no redirect.
        // Per the WebViewClient contract, true means the app handled the link itself and false
        // lets the WebView load it.
        return shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
    }

    Intent started() {
        // Each call removes the oldest recorded start, giving null when none are left, so callers
        // consume intents in the order they were started.
        return shadowOf(app).getNextStartedActivity();
    }

    void startedHome(int tab) {
        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
        // Reads the tab of the instance built by home(), so home() must run first; tab indices are
        // 0 for home, 1 for the list, 3 for the cart and 4 for the user tab.
        assertEquals(tab, ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    void home() {
        AppUtil.setUserIsLogin(app, true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    Intent awaitSend() {
        List<Intent> seen = new ArrayList<>();
        await("share to WeChat", () -> {
            // Drains every queued start and keeps only ACTION_SEND intents, so later calls to
            // started() see only intents started after this point.
            for (Intent i; (i = started()) != null; ) if (Intent.ACTION_SEND.equals(i.getAction())) seen.add(i);
            return !seen.isEmpty();
        });
        return seen.get(0);
    }

    /** Notes the web view's cookies for the url as each load starts. */
    @Implements(WebView.class)
    public static class CookiesAtLoad extends ShadowWebView {
        /**
         * Static because Robolectric creates a separate shadow for each WebView; the test clears
         * it before opening the page.
         */
        static final List<String> seen = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Read before the real load so that it shows the cookies present when the load starts;
            // getCookie may give null, hence String.valueOf in the assertion.
            seen.add(CookieManager.getInstance().getCookie(url));
            super.loadUrl(url);
        }
    }

    // Page loads its url with the app's user agent and stored cookies; pause and resume reach the web view.
    @Test
    @Config(shadows = CookiesAtLoad.class)
    public void pageLoadsUrlWithAgentCookiesAndLifecycle() {
        // A session value in the app's cookie preferences; the assertion below expects it in
        // CookieManager as PHPSESSID=s1 by the time the first load starts.
        app.getSharedPreferences("mall_cookie_", 0).edit().putString("mall_cookie_PHPSESSID", "s1").commit();
        CookiesAtLoad.seen.clear();
        ActivityController<WebActivity> c = open(GOODS);
        WebView w = web(c.get());
        assertEquals(GOODS, shadowOf(w).getLastLoadedUrl());
        assertTrue(w.getSettings().getUserAgentString().endsWith("native/app"));
        // Exactly one load, so the cookie check applies to the page's first and only request.
        assertEquals(1, CookiesAtLoad.seen.size());
        assertTrue(String.valueOf(CookiesAtLoad.seen.get(0)), String.valueOf(CookiesAtLoad.seen.get(0)).contains("PHPSESSID=s1"));
        assertTrue(shadowOf(w).wasOnResumeCalled());
        assertFalse(shadowOf(w).wasOnPauseCalled());
        c.pause();
        assertTrue(shadowOf(w).wasOnPauseCalled());
    }

    // Back key and back button walk the history, then close the page; the close button closes it.
    @Test
    public void backWalksHistoryThenClosesAndCloseButtonCloses() {
        WebActivity a = open(GOODS).get();
        WebView w = web(a);
        // Three history entries: the key press and the first back-button click each go back (two
        // goBack calls, checked below), and the second click closes the page instead.
        for (int i = 1; i <= 3; i++) shadowOf(w).pushEntryToHistory(M + "mobile/Goods/goodsInfo/id/" + i + ".html");
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        a.findViewById(R.id.reback_bt).performClick();
        assertEquals(2, shadowOf(w).getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.reback_bt).performClick();
        assertTrue(a.isFinishing());
        WebActivity b = open(GOODS).get();
        // A freshly opened page with no pushed history, showing that the close button finishes it
        // directly.
        b.findViewById(R.id.finish_bt).performClick();
        assertTrue(b.isFinishing());
    }

    // The page's file chooser asks for storage first, then hands the picked file back, or null when cancelled.
    @Test
    public void fileChooserAsksPermissionThenReturnsPickedFile() {
        WebActivity a = open(GOODS).get();
        WebView w = web(a);
        List<Uri[]> answers = new ArrayList<>();
        shadowOf(w).getWebChromeClient().onShowFileChooser(w, answers::add, null);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // The first activity started for a result is not the file picker, so nothing is picked
        // before storage permission is granted.
        assertNotEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Delivering the grant with FileUploader's request code is what brings up the picker
        // asserted next.
        a.onRequestPermissionsResult(FileUploader.REQUEST_CODE_READ_STORAGE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri file = Uri.parse("content://media/external/file/7");
        // An OK result carrying a data Uri reaches the page's callback as a one-element array.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, answers.get(0));
        shadowOf(w).getWebChromeClient().onShowFileChooser(w, answers::add, null);
        // A second chooser answered with RESULT_CANCELED gives the callback null, which makes the
        // second entry in answers.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    // App links switch HomeActivity's tab and bring it forward; login, logout and payment links.
    @Test
    public void linksRouteToHomeTabsLoginLogoutAndPayment() throws Exception {
        home();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, HomeActivity.class), 0);
        // singleTask means that starting HomeActivity brings its existing instance forward, which
        // matches these tests reading the tab of the one instance built by home().
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        WebActivity a = open(GOODS).get();
        WebView w = web(a);
        // Clears the starts made by home() and by opening the page, so started() sees only the
        // starts caused by links.
        shadowOf(app).clearNextStartedActivities();
        String[] urls = {"forapplist", "forapphome", "mobile/Cart/cart/", "forappuser"};
        // Paired with urls by index: forapplist goes to tab 1, forapphome to 0, the cart path to 3
        // and forappuser to 4.
        int[] tabs = {1, 0, 3, 4};
        for (int i = 0; i < urls.length; i++) {
            assertTrue(go(w, M + urls[i]));
            startedHome(tabs[i]);
        }
        // Logout is left for the WebView to load (false), but it still clears the login flag and
        // brings HomeActivity to tab 0.
        assertFalse(go(w, M + "mobile/User/logout.html"));
        assertFalse(AppUtil.isLogin(app));
        startedHome(0);
        // Payment schemes are also left to the WebView, and neither starts an activity (checked by
        // the null below).
        assertFalse(go(w, "weixin://wap/pay?prepayid=1"));
        assertFalse(go(w, "https://mclient.alipay.com/cashier/mobilepay.htm?x=1"));
        assertNull(started());
        // The login link is handled by the app: it starts LoginUI and finishes the web page.
        assertTrue(go(w, M + "index.php/Mobile/User/login.html"));
        assertEquals(LoginUI.class.getName(), started().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    // The cart tab's page opens every other link in its own WebActivity.
    @Test
    public void cartPageOpensOtherLinksInOwnPage() {
        home();
        home.setIndex(3);
        // Selecting the cart tab creates its WebView only after this call returns, so the test
        // passes await a check that repeats the tree search.
        await("cart page", () -> web(home) != null);
        WebView w = web(home);
        shadowOf(app).clearNextStartedActivities();
        assertTrue(go(w, GOODS));
        Intent i = started();
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(GOODS, i.getStringExtra("url"));
        // A marker link from the cart page still switches the home tab instead of opening a new
        // page.
        assertTrue(go(w, M + "forappshoping"));
        startedHome(3);
    }

    // Share link: dialog, no WeChat, a share handed to WeChat tells the page, cancel closes the dialog.
    @Test
    public void shareLinkSharesToWeChatAndTellsThePage() {
        WebActivity a = open(GOODS).get();
        WebView w = web(a);
        // Uri.encode also encodes the image URL's slashes, so the whole URL stays a single path
        // segment after img.
        String link = M + "forappshare/title/Tea/des/Green/img/" + Uri.encode(M + "public/upload/tea.png");
        // Rounds: 0 has no WeChat installed and expects a toast; 1 installs com.tencent.mm and
        // shares to a chat; 2 shares to the timeline; 3 presses cancel.
        for (int round = 0; round < 4; round++) {
            if (round == 1) {
                PackageInfo wx = new PackageInfo();
                wx.packageName = "com.tencent.mm";
                shadowOf(app.getPackageManager()).installPackage(wx);
            }
            assertTrue(go(w, link));
            // Idling the main looper lets the dialog's fragment transaction commit before the test
            // looks the dialog up by its tag.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ShareBottomDialog d = (ShareBottomDialog) a.getSupportFragmentManager().findFragmentByTag(ShareBottomDialog.class.getName());
            d.getView().findViewById(round == 3 ? R.id.cancel_bt : round == 2 ? R.id.share_wx_timeline : R.id.share_wx).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Each button, cancel included, leaves the dialog dismissed.
            assertNull(a.getSupportFragmentManager().findFragmentByTag(ShareBottomDialog.class.getName()));
            if (round == 0) {
                assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
            } else if (round < 3) {
                Intent send = awaitSend();
                assertEquals("com.tencent.mm", send.getPackage());
                assertEquals("Tea", send.getStringExtra(Intent.EXTRA_SUBJECT));
                assertEquals(240, ((Bitmap) send.getParcelableExtra("thumb")).getWidth());
                // After a send, the page is told through its shareCallback JavaScript function.
                assertEquals("shareCallback('1')", shadowOf(w).getLastEvaluatedJavascript());
                assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            }
        }
        // Nothing else was started: round 0 and the cancel round start nothing, and awaitSend
        // drained the sends from rounds 1 and 2.
        assertNull(started());
    }

    // ShareUtil reads title/des/img from the link: decoded, later repeats win, logo when the image is absent or fails.
    @Test
    public void shareReadsTitleDesAndImageFromLink() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wx);
        WebActivity a = open(GOODS).get();
        // Width of the bundled logo, used as the expected thumbnail width whenever the link gives
        // no usable image.
        int logo = BitmapFactory.decodeResource(app.getResources(), R.mipmap.logo).getWidth();
        shadowOf(app).clearNextStartedActivities();
        // title appears twice and the later value wins: Hello%20World decodes to "Hello World",
        // and the + in a+b decodes to a space, giving "a b".
        ShareUtil.share(a, M + "title/X/des/a+b/title/Hello%20World", 3, (c, u) -> { });
        Intent send = awaitSend();
        assertEquals("Hello World", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hello World\na b\n"));
        assertEquals(logo, ((Bitmap) send.getParcelableExtra("thumb")).getWidth());
        // An image address on port 1 of the loopback host is expected to fail to load, so the
        // thumbnail falls back to the logo.
        ShareUtil.share(a, M + "title/T/img/" + Uri.encode("https://127.0.0.1:1/x.png"), 3, (c, u) -> { });
        assertEquals(logo, ((Bitmap) awaitSend().getParcelableExtra("thumb")).getWidth());
        // A title segment with no value after it: the test expects that no send is started at all.
        ShareUtil.share(a, M + "des/D/title", 3, (c, u) -> { });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(started());
    }

    // DiyouClient checks share, home, list, cart, user, login, logout in that order; the first marker wins.
    @Test
    public void firstMarkerInOrderWins() {
        home();
        WebActivity a = open(GOODS).get();
        WebView w = web(a);
        // Moves off tab 0 first, so landing on tab 0 below really comes from the forapphome
        // marker.
        home.setIndex(2);
        shadowOf(app).clearNextStartedActivities();
        // The share and home markers are both present; share is checked first, so the dialog opens
        // and no activity starts.
        assertTrue(go(w, M + "forappshare/forapphome"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag(ShareBottomDialog.class.getName()));
        assertNull(started());
        String[] urls = {"forapphome/forapplist", "forapplist/mobile/Cart/cart/", "forappshoping/forappuser", "forappuser/Mobile/User/login"};
        // Each URL holds two markers, and the expected tab is that of the earlier one in the
        // checking order: home beats list, list beats cart, the shopping marker's tab 3 beats
        // user, and user beats login.
        int[] tabs = {0, 1, 3, 4};
        for (int i = 0; i < urls.length; i++) {
            assertTrue(go(w, M + urls[i]));
            startedHome(tabs[i]);
        }
        // Login is checked before logout, so LoginUI starts and the logout never happens: the user
        // stays logged in.
        assertTrue(go(w, M + "Mobile/User/login/mobile/User/logout.html"));
        assertEquals(LoginUI.class.getName(), started().getComponent().getClassName());
        assertTrue(AppUtil.isLogin(app));
    }
}
