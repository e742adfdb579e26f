/*
 * Checks the launch path and the five-tab HomeActivity against MallServer data. It covers the
 * application's cookie-keeping HTTP client, the StartUI splash and guide timing, tab icons and
 * login gating, the start-up category ad and update check, and the back-press toast. It also
 * covers the AppUtil flags, the tab index and MessageEvent routing. Each test starts on a fresh
 * server. Every HomeActivity made through home is remembered so it can be unregistered from the
 * default EventBus afterwards. Time moves forward only when idle advances the main looper by a
 * given number of milliseconds.
 */
package com.solrotec.diyoupinmall;

import static com.solrotec.diyoupinmall.MallTestSupport.await;
import static com.solrotec.diyoupinmall.MallTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;

import com.dalravia.liabary.widget.TabFragmentHost;
import com.dalravia.net.OkHttpUtils;
import com.solrotec.diyoupinmall.base.DiYouPinApplication;
import com.solrotec.diyoupinmall.bean.HomeAdBean;
import com.solrotec.diyoupinmall.bean.MessageEvent;
import com.solrotec.diyoupinmall.ui.activity.HomeActivity;
import com.solrotec.diyoupinmall.ui.activity.LoginUI;
import com.solrotec.diyoupinmall.ui.activity.StartUI;
import com.solrotec.diyoupinmall.util.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mallstub.MallServer;
import me.shaohui.shareutil.ShareManager;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** The launch and the five tabs, run against the mall stand-in, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndTabsTest {

    /**
     * Tab tags in addTab order. A position in this array is the tab index used by MessageEvent and
     * by currentIndex.
     */
    private static final String[] TAGS = {"home", "classify", "store", "cart", "mine"};
    /**
     * Icon selectors, in the same order as TAGS.
     */
    private static final int[] ICONS = {R.drawable.home_selector, R.drawable.classify_selector,
            R.drawable.store_selector, R.drawable.shopping_car_selector, R.drawable.mine_selector};

    private final Context app = RuntimeEnvironment.getApplication();
    /** HomeActivity registers on the JVM-wide default EventBus until destroyed, which these tests leave undone. */
    private final List<HomeActivity> homes = new ArrayList<>();

    @Before
    public void server() {
        MallTestSupport.freshServer();
    }

    @After
    public void unregister() {
        // Activities left registered on the default bus would still receive events posted by later
        // tests.
        MallTestSupport.settle();
        for (HomeActivity h : homes) {
            if (EventBus.getDefault().isRegistered(h)) {
                EventBus.getDefault().unregister(h);
            }
        }
    }

    // ---- Launch ----

    @Test
    public void applicationSetsUpOneClientWithPersistentCookies() {
        assertTrue(app instanceof DiYouPinApplication);
        assertNotNull(ShareManager.CONFIG);
        CookieJar jar = OkHttpUtils.getOkHttpClient().cookieJar();
        // The client must carry a real cookie jar, not the no-op one.
        assertNotSame(CookieJar.NO_COOKIES, jar);
        // The stand-in's session cookie from HomeActivity's first request lands in the jar's prefs file.
        home();
        SharedPreferences cookies = app.getSharedPreferences(DiYouPinApplication.COOKIE_PREFS, Context.MODE_PRIVATE);
        // The stored key joins mall_cookie_ with the cookie name. The wait ends once the PHPSESSID
        // entry is non-empty.
        await("session cookie", () -> !cookies.getString("mall_cookie_PHPSESSID", "").isEmpty());
        // Exactly one PHPSESSID comes back for the mall host.
        assertEquals(1, jar.loadForRequest(HttpUrl.get("https://www.mall.example/")).stream()
                .filter(c -> c.name().equals("PHPSESSID")).count());
        // Other hosts, such as an image server, get none of them.
        assertTrue(jar.loadForRequest(HttpUrl.get("https://img.example/a.png")).isEmpty());
    }

    @Test
    public void firstLaunchHidesSplashThenGuideOpensHome() {
        StartUI start = Robolectric.setupActivity(StartUI.class);
        View splash = start.findViewById(R.id.start_image);
        // The second counts from the splash's attach, a few frames into setup.
        idle(900);
        assertEquals(View.VISIBLE, splash.getVisibility());
        idle(100);
        assertEquals(View.GONE, splash.getVisibility());
        // Showing the splash clears the first-launch flag, and a first launch goes on to the guide
        // instead of starting an activity.
        assertFalse(AppUtil.isFirst(app));
        assertNull(started(start));

        ViewPager pager = start.findViewById(R.id.viewPager);
        // Paging through guide pages 1 to 3 reaches the last page. That page opens home one second
        // later: nothing has started at 900 ms, and HomeActivity has started at 1000 ms.
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            idle(0);
        }
        idle(900);
        assertNull(started(start));
        idle(100);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // Home is built from the very intent StartUI sent, and it must open on the home tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        homes.add(home);
        assertEquals("home", ((TabFragmentHost) home.findViewById(android.R.id.tabhost)).getCurrentTabTag());
    }

    @Test
    public void laterLaunchOpensHomeAfterASecond() {
        // With the first-launch flag cleared, StartUI skips the guide, starts HomeActivity at 1000
        // ms and finishes itself.
        AppUtil.setFrist(app, false);
        StartUI start = Robolectric.setupActivity(StartUI.class);
        idle(900);
        assertNull(started(start));
        assertFalse(start.isFinishing());
        idle(100);
        assertEquals(HomeActivity.class.getName(), started(start));
        assertTrue(start.isFinishing());
    }

    // ---- Tabs ----

    @Test
    public void fiveTabsWithIconsHomeFirst() {
        logIn("13800000000", "123456");
        HomeActivity home = home();
        TabFragmentHost tabs = home.findViewById(android.R.id.tabhost);
        TabWidget widget = tabs.getTabWidget();
        assertEquals(5, widget.getTabCount());
        assertEquals("home", tabs.getCurrentTabTag());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("home"));
        for (int i = 0; i < 5; i++) {
            ImageView icon = widget.getChildTabViewAt(i).findViewById(R.id.tab_icon);
            assertEquals(ICONS[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // Each icon is read before its tab is selected, and the current tag must follow the
            // index.
            tabs.setCurrentTab(i);
            assertEquals(TAGS[i], tabs.getCurrentTabTag());
        }
    }

    @Test
    public void loggedOutProtectedTabsOpenLoginAndReturnHome() {
        HomeActivity home = home();
        TabFragmentHost tabs = home.findViewById(android.R.id.tabhost);
        // Indexes 2 to 4 (store, cart and mine) need a login. Each click starts LoginUI, and the
        // host stays on home.
        for (int i = 2; i < 5; i++) {
            tabs.getTabWidget().getChildTabViewAt(i).performClick();
            idle(0);
            assertEquals(TAGS[i] + " opens login", LoginUI.class.getName(), started(home));
            assertEquals("home", tabs.getCurrentTabTag());
        }
        // currentIndex is private and read by reflection. It is still 0 after every refused
        // switch.
        assertEquals(0, (int) ReflectionHelpers.getField(home, "currentIndex"));
        assertTrue(home.getCurrentIndexCheck());
    }

    @Test
    public void loggedInProtectedTabsStayOpen() {
        logIn("13800000000", "123456");
        HomeActivity home = home();
        TabFragmentHost tabs = home.findViewById(android.R.id.tabhost);
        for (int i = 2; i < 5; i++) {
            tabs.getTabWidget().getChildTabViewAt(i).performClick();
            idle(0);
            assertNull(started(home));
            assertEquals(TAGS[i], tabs.getCurrentTabTag());
        }
        // The mine tab asks the stand-in for the user: still there once the answer is in.
        await("user page", () -> MallTestSupport.texts(home.getWindow().getDecorView()).contains("小悠"));
        // The mine tab stays selected and the login flag stays set once the user reply is in.
        assertNull(started(home));
        assertEquals("mine", tabs.getCurrentTabTag());
        assertTrue(AppUtil.isLogin(app));
    }

    @Test
    public void startFetchesCategoryAdAndChecksForUpdate() {
        home();
        // The category ad is fetched during start-up and saved through AppUtil, and await polls
        // until it is saved.
        await("category ad", () -> AppUtil.getCatAd(app) != null);
        HomeAdBean ad = AppUtil.getCatAd(app);
        assertEquals("全球购 正品保障", ad.getTitle());
        assertTrue(ad.getAd_code().contains("400_1"));
        // The update stand-in reports no update: the check is logged and no dialog opens.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("无更新")));
        assertNull(ShadowDialog.getLatestDialog());
        // An offered update shows its note; the only button starts the download.
        System.setProperty("pgyer.update", "{\"downloadURL\":\"https://www.mall.example/app.apk\",\"releaseNote\":\"修复闪退\"}");
        HomeActivity h;
        // The property is cleared in finally, so a failing setup cannot carry the offered update
        // into later tests.
        try {
            h = home();
        } finally {
            System.clearProperty("pgyer.update");
        }
        await("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(MallTestSupport.texts(d.getWindow().getDecorView()).contains("修复闪退"));
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        Intent it;
        // Intents are drained up to the first ACTION_VIEW, passing over others such as the
        // permission request. If none is found, the result is null.
        do it = shadowOf(h).getNextStartedActivity(); while (it != null && !Intent.ACTION_VIEW.equals(it.getAction()));
        assertEquals("https://www.mall.example/app.apk", it == null ? null : it.getDataString());
        // The dialog is still the latest one, so the download click opened no other dialog.
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstBackPressAsksAgain() {
        HomeActivity home = home();
        // The exit window counts from time 0, so the first press must come later than 2 s after it.
        assertTrue(System.currentTimeMillis() >= 2000);
        // Only the first press: the second calls System.exit, which would end the test JVM.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The first press only shows this toast and returns true, and the activity keeps running.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    // ---- Rules: AppUtil flags ----

    @Test
    public void flagsDefaultToFirstLaunchLoggedOutNotNewAndRoundTrip() {
        // On a fresh app each flag reads its default, and each setter is then checked in both
        // directions.
        assertTrue(AppUtil.isFirst(app));
        assertFalse(AppUtil.isLogin(app));
        assertFalse(AppUtil.isNewUser(app));
        AppUtil.setFrist(app, false);
        assertFalse(AppUtil.isFirst(app));
        AppUtil.setFrist(app, true);
        assertTrue(AppUtil.isFirst(app));
        AppUtil.setUserIsLogin(app, true);
        assertTrue(AppUtil.isLogin(app));
        AppUtil.setUserIsLogin(app, false);
        assertFalse(AppUtil.isLogin(app));
        AppUtil.setNewUser(app, true);
        assertTrue(AppUtil.isNewUser(app));
        AppUtil.setNewUser(app, false);
        assertFalse(AppUtil.isNewUser(app));
    }

    // ---- Rules: tab index in step with the tab tags ----

    @Test
    public void tabIndexFollowsTags() {
        logIn("13800000000", "123456");
        HomeActivity home = home();
        TabFragmentHost tabs = home.findViewById(android.R.id.tabhost);
        for (int i = 0; i < 5; i++) {
            tabs.setCurrentTabByTag(TAGS[i]);
            // currentIndex follows whichever tag is selected. getCurrentIndexCheck is true only
            // for indexes 0 and 1.
            assertEquals(TAGS[i], i, (int) ReflectionHelpers.getField(home, "currentIndex"));
            assertEquals(TAGS[i], i < 2, home.getCurrentIndexCheck());
        }
        // Going back to home resets the index to 0.
        tabs.setCurrentTabByTag("home");
        assertEquals(0, (int) ReflectionHelpers.getField(home, "currentIndex"));
    }

    // ---- Rules: MessageEvent routing ----

    @Test
    public void onlyHomeMessageSwitches() {
        logIn("13800000000", "123456");
        HomeActivity home = home();
        TabFragmentHost tabs = home.findViewById(android.R.id.tabhost);
        // An area_message passed straight to onMessageEvent leaves the tab unchanged. So does a
        // post with another tag, even one naming tab 4.
        home.onMessageEvent(new MessageEvent("area_message", 0, 1));
        EventBus.getDefault().post(new MessageEvent("other", 0, 4));
        assertEquals("home", tabs.getCurrentTabTag());
        // The third argument is the tab index in addTab order.
        for (int i = 4; i >= 0; i--) {
            // Walking down from 4 to 0 visits every tab, and each post switches away from the
            // previous one.
            EventBus.getDefault().post(new MessageEvent("home_message", 0, i));
            assertEquals(TAGS[i], tabs.getCurrentTabTag());
        }
    }

    @Test
    public void homeMessageToProtectedTabWhenLoggedOutOpensLogin() {
        HomeActivity home = home();
        TabFragmentHost tabs = home.findViewById(android.R.id.tabhost);
        // A routed switch to the cart tab goes through the same login check as a tab click.
        EventBus.getDefault().post(new MessageEvent("home_message", 0, 3));
        assertEquals("home", tabs.getCurrentTabTag());
        assertEquals(LoginUI.class.getName(), started(home));
    }

    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        homes.add(home);
        return home;
    }

    /** The class of the next activity started, passing over HomeFragment's location permission request. */
    private static String started(android.app.Activity a) {
        Intent it;
        do {
            it = shadowOf(a).getNextStartedActivity();
        } while (it != null && it.getComponent() == null);
        return it == null ? null : it.getComponent().getClassName();
    }

    private static void idle(long millis) {
        // idleFor advances the looper clock and runs everything due by then, so delayed posts fire
        // at their exact time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
