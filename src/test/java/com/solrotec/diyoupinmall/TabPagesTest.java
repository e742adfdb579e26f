/*
 * Drives HomeActivity's tabs against MallServer, reset before each test: categories (1), store
 * (2), cart (3) and the user page (4), checking shown texts, the red selection and which activity
 * each click starts. tab switches with setIndex and returns the view of the fragment in
 * realtabcontent. started and url read the intents the app queued, and login reaches LoginUI
 * through the user tab.
 */
package com.solrotec.diyoupinmall;

import static com.solrotec.diyoupinmall.MallTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalravia.net.INetResult;
import com.solrotec.diyoupinmall.bean.HomeAdBean;
import com.solrotec.diyoupinmall.dao.LoginDao;
import com.solrotec.diyoupinmall.dao.UserIndexDao;
import com.solrotec.diyoupinmall.ui.activity.HomeActivity;
import com.solrotec.diyoupinmall.ui.activity.LoginUI;
import com.solrotec.diyoupinmall.ui.fragment.StoreFragment;
import com.solrotec.diyoupinmall.util.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mallstub.MallServer;

@RunWith(RobolectricTestRunner.class)
public class TabPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HomeActivity> ctl;
    private HomeActivity home;

    @Before
    public void start() {
        freshServer();
        ctl = Robolectric.buildActivity(HomeActivity.class).setup();
        home = ctl.get();
    }

    @After
    public void stop() {
        settle();
        EventBus.getDefault().unregister(home);
    }

    private View tab(int i) {
        home.setIndex(i);
        // Idling lets main-looper work from the switch, such as fragment transactions, run before
        // the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getView();
    }

    private int current() {
        return ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab();
    }

    private String started() {
        Intent it;
        // Intents without a component are skipped, so only explicit activity starts count; null
        // means nothing else was started.
        do it = shadowOf(app).getNextStartedActivity(); while (it != null && it.getComponent() == null);
        return it == null ? null : it.getComponent().getShortClassName() + (it.hasExtra("url") ? " " + it.getStringExtra("url") : "");
    }

    private String url() {
        String s = started();
        // Fails the test unless the next start is WebActivity with a url extra on the mall's site.
        assertTrue(s, s.startsWith(".ui.activity.WebActivity https://www.mall.example/"));
        return s.substring(s.indexOf(' ') + 1);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View row(View v, int list, int pos) {
        RecyclerView r = v.findViewById(list);
        // RecyclerView binds rows in layout passes, so the holder is waited for rather than read
        // at once.
        await("row " + pos, () -> r.findViewHolderForAdapterPosition(pos) != null);
        return r.findViewHolderForAdapterPosition(pos).itemView;
    }

    private void login(String mobile, String pw) {
        // Index 4 while logged out starts LoginUI, which logIn drives; the queue is then cleared
        // so later started() calls see only the test's own clicks.
        home.setIndex(4);
        logIn(next(LoginUI.class), mobile, pw);
        shadowOf(app).clearNextStartedActivities();
    }

    // Categories in numeric sort_order, single red selection, goods pane swap, ad, sub-category and search links.
    @SuppressWarnings("unchecked")
    @Test
    public void classifyTabListsCategoriesAndOpensTheirPages() {
        ((Map<String, Object>) ((List<?>) MallServer.data().get("categories")).get(0)).put("sort_order", 10);
        // Waits until AppUtil holds the category ad, since the ad click and the edit further down
        // use that stored value.
        await("category ad", () -> AppUtil.getCatAd(app) != null);
        View v = tab(1);
        // Category names in numeric sort_order, after the first was moved to 10, followed by the
        // first category's sub-categories.
        await("categories", () -> texts(v).contains("美妆个护 | 家居日用 | 母婴用品 | 食品生鲜 | 面部护肤 | 洁面 | 面膜"));
        int red = ContextCompat.getColor(app, R.color.text_color_red);
        TextView first = (TextView) row(v, R.id.cater_name, 0), last = (TextView) row(v, R.id.cater_name, 3);
        assertEquals(red, first.getCurrentTextColor());
        assertNotEquals(red, last.getCurrentTextColor());
        View pane = v.findViewById(R.id.goods_container);
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) pane.findViewById(R.id.cater_list)).getLayoutManager()).getSpanCount());
        pane.findViewById(R.id.ad_cater).performClick();
        assertEquals("https://www.mall.example/Mobile/Goods/goodsList/id/12", url());
        row(pane, R.id.cater_list, 1).findViewById(R.id.cater_container).performClick();
        assertEquals("https://www.mall.example/Mobile/Goods/goodsList/id/2011", url());
        HomeAdBean ad = AppUtil.getCatAd(app);
        // With the stored ad link set to a void javascript URL, the ad click further down must
        // start nothing.
        ad.setAd_link("javascript:void(0);");
        AppUtil.setCatAd(app, ad);
        last.performClick();
        // Clicking row 3 loads its sub-categories into the pane and moves the red selection from
        // row 0 to row 3.
        await("swap", () -> texts(v).contains("食品生鲜 | 休闲零食 | 坚果炒货"));
        assertEquals(red, ((TextView) row(v, R.id.cater_name, 3)).getCurrentTextColor());
        assertNotEquals(red, ((TextView) row(v, R.id.cater_name, 0)).getCurrentTextColor());
        // Clicking the already selected category must keep the same goods fragment, not replace
        // it.
        Fragment shown = home.getSupportFragmentManager().findFragmentByTag("classify").getChildFragmentManager().findFragmentById(R.id.goods_container);
        ((TextView) row(v, R.id.cater_name, 3)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, home.getSupportFragmentManager().findFragmentByTag("classify").getChildFragmentManager().findFragmentById(R.id.goods_container));
        v.findViewById(R.id.goods_container).findViewById(R.id.ad_cater).performClick();
        assertNull(started());
        v.findViewById(R.id.search_bt).performClick();
        assertEquals("https://www.mall.example/mobile/Goods/ajaxSearch.html", url());
    }

    // Re-created (as on rotation) the goods pane keeps its category; a reply without categories leaves the list empty.
    @Test
    public void classifyTabSurvivesRecreationAndAnEmptyReply() {
        View c = tab(1);
        await("categories", () -> ((RecyclerView) c.findViewById(R.id.cater_name)).getAdapter().getItemCount() == 4);
        int shown = ((RecyclerView) c.findViewById(R.id.cater_list)).getAdapter().getItemCount();
        assertTrue(shown > 1);
        settle();
        EventBus.getDefault().unregister(home);
        // recreate destroys and rebuilds the activity as a configuration change would; the new
        // instance is read from the controller.
        ctl.recreate();
        home = ctl.get();
        // No await here: the rebuilt pane must show the same number of items at once.
        assertEquals(shown, ((RecyclerView) home.findViewById(R.id.cater_list)).getAdapter().getItemCount());
        settle();
        ((List<?>) MallServer.data().get("categories")).clear();
        tab(0);
        settle();
        ShadowToast.reset();
        View v = tab(1);
        settle();
        assertEquals(0, ((RecyclerView) v.findViewById(R.id.cater_name)).getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // Logged out the cart tab goes home and opens LoginUI; the demo user's cart page sends other links to WebActivity.
    @Test
    public void cartTabNeedsLoginAndShowsTheCartPage() {
        tab(3);
        // Opening the cart while logged out starts LoginUI and puts the host back on tab 0.
        assertEquals(".ui.activity.LoginUI", started());
        assertEquals(0, current());
        login("13800000000", "123456");
        View v = tab(3);
        await("cart page", () -> v.findViewById(R.id.web_container).getVisibility() == View.VISIBLE
                && v.findViewById(R.id.no_container).getVisibility() == View.GONE);
        WebView w = (WebView) ((ViewGroup) ((ViewGroup) v.findViewById(R.id.web_container)).getChildAt(0)).getChildAt(0);
        String goods = "https://www.mall.example/Mobile/Goods/goodsInfo/id/3.html";
        // true means the client handles the link itself, here by starting WebActivity for it.
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, goods));
        assertEquals(goods, url());
        tab(0);
        // After leaving and returning the container still holds one child, so the page is not
        // added twice.
        assertEquals(1, ((ViewGroup) tab(3).findViewById(R.id.web_container)).getChildCount());
    }

    // Demo user's figures and badges, sign in twice and without a session, every row and button opens its page.
    @Test
    public void mineTabShowsTheUserSignsAndOpensPages() {
        // The flag is set before login and found cleared once the demo user loads; a newly
        // registered user keeps it.
        AppUtil.setNewUser(app, true);
        login("13800000000", "123456");
        View v = tab(4);
        await("user", () -> "小悠".equals(text(v, R.id.user_name)));
        assertFalse(AppUtil.isNewUser(app));
        int[] ids = {R.id.collect_num, R.id.sign_num, R.id.to_pay_num, R.id.to_receive_num, R.id.to_comment_num,
                R.id.to_refuse_num, R.id.yu_e_num, R.id.conpoun_num, R.id.intergration_num};
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(text(v, id)).append(' ');
        assertEquals("5 0 1 2 1 0 268.50 3 1200 ", b.toString());
        // The first sign-in tap succeeds and raises the count to 1; the second gets a different
        // toast and leaves it at 1.
        v.findViewById(R.id.sign_bt).performClick();
        awaitToast("签到成功");
        assertEquals("1", text(v, R.id.sign_num));
        v.findViewById(R.id.sign_bt).performClick();
        awaitToast("今日已签到");
        assertEquals("1", text(v, R.id.sign_num));
        // Each of the first five menu rows needs a title, and each click must start WebActivity,
        // which url() asserts.
        for (int i = 0; i < 5; i++) {
            View r = row(v, R.id.menu_list, i);
            assertFalse(text(r, R.id.menu_title).isEmpty());
            r.performClick();
            url();
        }
        for (int id : new int[]{R.id.message_bt, R.id.setting, R.id.collect_bt, R.id.msg_bt, R.id.all_orders_bt, R.id.to_pay_bt,
                R.id.to_receive_bt, R.id.to_comment_bt, R.id.to_refuse_bt, R.id.zijiin_manage_bt, R.id.yu_e_num, R.id.yu_e_bt,
                R.id.youhuiquan_bt, R.id.jifen_bt}) {
            v.findViewById(id).performClick();
            url();
        }
        // A reply that comes after the user has left for another tab.
        tab(1);
        // This reply is handled by the user page fragment while tab 1 is shown; the latest toast
        // must still be the second tap's.
        new UserIndexDao(home, (INetResult) home.getSupportFragmentManager().findFragmentByTag("mine")).userIndex();
        settle();
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        // reset drops the session, so the next tap meets a logged-out server and gets the toast
        // awaited below.
        MallServer.reset();
        v.findViewById(R.id.sign_bt).performClick();
        awaitToast("请先登录");
    }

    // With the login flag on but no user on the stand-in, the flag clears; LoginUI opens only from a tab that needs login.
    @Test
    public void mineTabWithoutServerUserLogsOut() {
        // Only the flag is set; MallServer has no session, so the user page's request comes back
        // not logged in and the flag is cleared.
        AppUtil.setUserIsLogin(app, true);
        tab(4);
        await("flag cleared", () -> !AppUtil.isLogin(app));
        // Because the request came from opening the user tab, LoginUI starts and the host returns
        // to tab 0.
        assertEquals(".ui.activity.LoginUI", started());
        assertEquals(0, current());
        AppUtil.setUserIsLogin(app, true);
        // The same reply while tab 0 is current clears the flag again but starts nothing.
        new UserIndexDao(home, (INetResult) home.getSupportFragmentManager().findFragmentByTag("mine")).userIndex();
        await("flag cleared", () -> !AppUtil.isLogin(app));
        assertNull(started());
    }

    // Store figures of the demo user and every entry's page.
    @Test
    public void storeTabShowsTheStoreAndOpensPages() {
        login("13800000000", "123456");
        View v = tab(2);
        await("store", () -> "小悠-云店v1".equals(text(v, R.id.user_name)));
        int[] ids = {R.id.level_name, R.id.shouru, R.id.to_get_money, R.id.get_money, R.id.fendians, R.id.jifens, R.id.reg_time};
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(text(v, id)).append('|');
        // The registration date is formatted here with the default time zone, so the expected text
        // follows the zone the tests run in.
        assertEquals("云店v1|1520.00|86.00|1434.00|2 >|360 >|注册时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(1546300800000L)) + "|", b.toString());
        for (int id : new int[]{R.id.tag, R.id.shouru_more_bt, R.id.benqi_dingdan, R.id.dairuzhang, R.id.shouru_bt, R.id.tuiguang_bt,
                R.id.yaoqing_chuangke, R.id.yaoqing_yundian, R.id.tuiguang_haibao, R.id.shangcheng_wuliao, R.id.my_fendian,
                R.id.my_jifen, R.id.xueyuan}) {
            v.findViewById(id).performClick();
            url();
        }
    }

    // A newly registered user: new-user flag, level 1 store with no money record, empty cart whose button goes home.
    @Test
    public void newUserSeesEmptyStoreAndCart() {
        String mob = "13900000001";
        // home serves as both context and INetResult; the test waits on MallServer's records
        // rather than on callbacks.
        LoginDao d = new LoginDao(home, home);
        d.sendRegisterCode(mob);
        // MallServer keeps the sent SMS code per number, read back here with "1" so reg can echo
        // it.
        await("sms", () -> MallServer.smsCode(mob, "1") != null);
        d.reg(mob, "654321", "654321", "", MallServer.smsCode(mob, "1"));
        await("registered", () -> MallServer.user(mob) != null);
        login(mob, "654321");
        View m = tab(4);
        // This account's user page shows the number masked, keeping the first three and last four
        // digits.
        await("user", () -> "139****0001".equals(text(m, R.id.user_name)));
        assertTrue(AppUtil.isNewUser(app));
        View s = tab(2);
        await("store", () -> "139****0001-普通会员".equals(text(s, R.id.user_name)));
        // A fresh store shows the default level name and 0 for get_money.
        assertEquals("普通|0", text(s, R.id.level_name) + "|" + text(s, R.id.get_money));
        View c = tab(3);
        await("empty cart", () -> c.findViewById(R.id.no_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, c.findViewById(R.id.web_container).getVisibility());
        c.findViewById(R.id.to_go).performClick();
        assertEquals(0, current());
    }

    // Level numbers 1-8 have their names; anything else is 普通.
    @Test
    public void storeLevelNames() throws Exception {
        Method m = StoreFragment.class.getDeclaredMethod("getLevel", int.class);
        m.setAccessible(true);
        StringBuilder b = new StringBuilder();
        for (int i = -1; i <= 9; i++) b.append(m.invoke(new StoreFragment(), i)).append(' ');
        // Worked mapping: 2 gives 创客 and 3 to 8 give 云店v1 to 云店v6, so 3 matches the demo user's
        // store; -1, 0, 1 and 9 give 普通.
        assertEquals("普通 普通 普通 创客 云店v1 云店v2 云店v3 云店v4 云店v5 云店v6 普通 ", b.toString());
    }
}
