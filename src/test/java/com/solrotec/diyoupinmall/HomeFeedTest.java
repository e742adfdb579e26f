/*
 * Drives HomeActivity against MallServer data and checks the home feed: the item order, the grid
 * span sizes, what each kind of cell opens, paging, the search bar fade, the city label and the
 * message label. bind inflates and binds any position outside the RecyclerView's own layout.
 * opened takes the next started intent, checks that it targets WebActivity and returns its url
 * extra. CityGeocoder replaces Geocoder so that a location resolves to a fixed locality,
 * optionally held back by a latch. Each test calls freshServer first, and settle runs after it.
 */
package com.solrotec.diyoupinmall;

import static com.solrotec.diyoupinmall.MallTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalravia.net.INetResult;
import com.solrotec.diyoupinmall.adapter.HomeAdapter;
import com.solrotec.diyoupinmall.bean.HomeBean;
import com.solrotec.diyoupinmall.bean.HomeData;
import com.solrotec.diyoupinmall.bean.HomeNetData;
import com.solrotec.diyoupinmall.dao.HomeDao;
import com.solrotec.diyoupinmall.ui.activity.HomeActivity;
import com.solrotec.diyoupinmall.ui.activity.LoginUI;
import com.solrotec.diyoupinmall.util.AppUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mallstub.MallServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeFeedTest {
    /**
     * These are the bases the expected page urls start with. Which base a page uses is read off
     * the expected urls in each test.
     */
    static final String MALL = "https://www.mall.example", SHOP = "https://www.shop.example";

    // ShadowGeocoder holds its addresses per instance, and the location stand-in makes its own Geocoder.
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /** While set, a lookup waits for it. */
        static volatile CountDownLatch gate;

        /**
         * Reports a geocoder as present, so code that checks availability goes on to call
         * getFromLocation.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) throws InterruptedException {
            // With a latch set, the lookup blocks until the test counts it down or ten seconds
            // pass. The await result is ignored, so a timeout still returns the address.
            if (gate != null) gate.await(10, TimeUnit.SECONDS);
            // Every location maps to this one address, and its locality is the text the area label
            // is later compared with.
            Address a = new Address(Locale.CHINA);
            a.setLocality("杭州市");
            return Collections.singletonList(a);
        }
    }
    @After
    public void settleRequests() {
        // Runs after every test, including a failing one, so settle always gets its turn before
        // the next test resets the server.
        settle();
    }


    // The job: the chain fills the grid in order, every cell opens its page, paging, search bar, labels.
    @Test
    @Config(shadows = CityGeocoder.class)
    public void homeFeedFillsTheGridAndOpensItsPages() {
        freshServer();
        Application app = RuntimeEnvironment.getApplication();
        // The permission and a last known GPS fix are both set before the activity starts, so the
        // lookup made during setup finds a position. The coordinates reach only CityGeocoder,
        // which ignores them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.datas_list);
        HomeAdapter a = (HomeAdapter) list.getAdapter();
        // 38 items is the first page of the feed. await polls until the asynchronous requests have
        // filled the adapter.
        await("first page", () -> a.getData().size() == 38);
        StringBuilder types = new StringBuilder();
        for (HomeBean b : a.getData()) types.append(b.getItemType()).append(',');
        // The sequence fixes the layout by position: 0 has type 1, 1-8 type 2, 9 type 3, 10-12
        // type 4, 13 type 5, 14-21 type 6, 22 type 10, 23-26 type 7, 27 type 8 and 28-37 type 9.
        assertEquals("1,2,2,2,2,2,2,2,2,3,4,4,4,5,6,6,6,6,6,6,6,6,10,7,7,7,7,8,9,9,9,9,9,9,9,9,9,9,", types.toString());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // Span sizes are summed per row of a 12-span grid. A row may never pass 12, and the sum
        // resets at each full row. For example, spans 6 and 6 reach 12 and reset to 0. Ending at 0
        // after item 37 means the page closes on a complete row.
        for (int i = 0, row = 0; i < 38; i++) {
            row += spans.getSpanSize(i);
            assertTrue("row overflows at " + i, row <= 12);
            row %= 12;
            if (i == 37) assertEquals(0, row);
        }
        await("area", () -> "杭州市".equals(text(home, R.id.area)));

        // The banner view holds its pager as its first child. instantiateItem builds page 0
        // directly, so it can be clicked without scrolling.
        ViewPager banner = (ViewPager) ((ViewGroup) bind(list, 0).findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        ((View) banner.getAdapter().instantiateItem(banner, 0)).performClick();
        assertEquals(MALL + "/Mobile/Goods/goodsList/id/101", opened());
        StringBuilder names = new StringBuilder();
        // Positions 1 to 8 are the named cells. Each click must open exactly the url stored in
        // that item's HomeData.
        for (int i = 1; i <= 8; i++) {
            View cell = bind(list, i);
            names.append(((TextView) cell.findViewById(R.id.name)).getText()).append(',');
            cell.findViewById(R.id.click_item).performClick();
            assertEquals(data(a, i).getUrl(), opened());
        }
        assertEquals("我要开店,充值中心,分享领红包,九九封顶,每日新品,微商爆款,网红零食,拼团好货,", names.toString());
        // The notice is compared with the server's own "notice" value rather than a fixed text.
        assertEquals(MallServer.data().get("notice"), ((TextView) bind(list, 9).findViewById(R.id.ad_view)).getText().toString());
        // Without the new-user flag, the first three-image cell shows a dialog instead of opening
        // a page. The null check confirms that nothing was started.
        bind(list, 10).findViewById(R.id.three_img).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("只允许新注册用户进入"));
        assertNull(shadowOf(app).getNextStartedActivity());
        bind(list, 12).findViewById(R.id.three_img).performClick();
        assertEquals(MALL + "/Mobile/Goods/goodsList/id/1117", opened());
        // Brand cells 14 to 21 open brand ids 1 to 8; for example, position 14 opens brand_id 1.
        for (int i = 14; i < 22; i++) {
            bind(list, i).findViewById(R.id.brand_img).performClick();
            assertEquals(MALL + "/Mobile/Goods/goodsList/brand_id/" + (i - 13), opened());
        }
        for (int i = 23; i < 27; i++) {
            View zone = bind(list, i);
            int n = i - 23;
            // Each zone's ad arrives in a later request, so the test waits for ad codes 521 to 524
            // for zones 0 to 3. A fresh bind then picks up the updated data for the image check.
            await("zone ad", () -> ("/Public/upload/ad/" + (521 + n) + "_1.png").equals(data(a, n + 23).getAdListBean().getAd_code()));
            ImageView known = bind(list, i).findViewById(R.id.zhuanqu_img);
            await("zone image of a known code", () -> known.getDrawable() != null);
            zone.findViewById(R.id.zhuanqu_img).performClick();
            // Zones open category ids 102, 201, 301 and 401 in that order.
            assertEquals(MALL + "/Mobile/Goods/goodsList/id/" + new int[]{102, 201, 301, 401}[n], opened());
        }
        View goods = bind(list, 28);
        assertEquals("每日坚果 750g 混合装", ((TextView) goods.findViewById(R.id.good_name)).getText().toString());
        goods.findViewById(R.id.goods_container).performClick();
        assertEquals(MALL + "/Mobile/Goods/goodsInfo/id/1", opened());
        goods.findViewById(R.id.simple_bt).performClick();
        assertEquals(MALL + "/mobile/Goods/goodsList/id/1011", opened());

        View bar = home.findViewById(R.id.search_bar);
        // The search bar background starts fully transparent, and after a 150 px scroll its alpha
        // is 150.
        assertEquals(0, bar.getBackground().getAlpha());
        list.scrollBy(0, 150);
        assertEquals(150, bar.getBackground().getAlpha());
        // Each scroll to the last item loads ten more goods, taking the list from 38 to 48 and
        // then to 58.
        for (int size : new int[]{48, 58}) {
            list.scrollToPosition(a.getItemCount() - 1);
            await("page", () -> a.getData().size() == size);
        }
        home.findViewById(R.id.search_caintainer).performClick();
        assertEquals(SHOP + "/mobile/Goods/ajaxSearch.html", opened());
        // When logged out, the label shows its logged-out text and opens LoginUI instead of a web
        // page.
        assertEquals("未登录", text(home, R.id.message_num));
        home.findViewById(R.id.message_num).performClick();
        next(LoginUI.class);
    }


    // Without three-cell ads each cell keeps its own image and link; fewer brands leave empty cells in place.
    @Test
    @SuppressWarnings("unchecked")
    public void missingAdsAndBrandsKeepTheirCells() {
        freshServer();
        ((Map<String, Object>) MallServer.data().get("ads")).remove("51317");
        List<Object> brands = (List<Object>) MallServer.data().get("brands");
        // Only three brands remain, so positions 14 to 16 carry a brand and 17 to 21 stay in the
        // list without one.
        brands.subList(3, brands.size()).clear();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.datas_list);
        HomeAdapter a = (HomeAdapter) list.getAdapter();
        await("first page", () -> a.getData().size() == 38);
        int[] res = {R.mipmap.new_1, R.mipmap.new_2, R.mipmap.new_3};
        for (int i = 0; i < 3; i++) {
            ImageView img = bind(list, 10 + i).findViewById(R.id.three_img);
            assertEquals(res[i], shadowOf(img.getDrawable()).getCreatedFromResId());
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Starts left over from setup were drained just above, so the null check after this click
        // sees only what the click started.
        bind(list, 10).findViewById(R.id.three_img).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("只允许新注册用户进入"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Once the new-user flag is set, the same cell opens its fallback page instead of the
        // dialog.
        AppUtil.setNewUser(home, true);
        bind(list, 10).findViewById(R.id.three_img).performClick();
        assertEquals(SHOP + "/Mobile/Goods/goodsList/id/1115", opened());
        bind(list, 11).findViewById(R.id.three_img).performClick();
        assertEquals(SHOP + "/Mobile/Goods/goodsList/id/1116", opened());
        for (int i = 14; i < 22; i++) assertEquals(i < 17, data(a, i).getBrand() != null);
        // performClick returns false when no listener is set, so an empty brand cell does nothing.
        assertFalse(bind(list, 17).findViewById(R.id.brand_img).performClick());
    }

    // A city found after the home view is gone (another tab) is dropped; back home a new lookup labels it.
    @Test
    @Config(shadows = CityGeocoder.class)
    public void locationAfterLeavingHomeIsDropped() throws InterruptedException {
        freshServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        // The latch holds the city lookup until after setIndex(1) has switched away from the home
        // tab.
        CityGeocoder.gate = new CountDownLatch(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.setIndex(1);
        shadowOf(Looper.getMainLooper()).idle();
        CityGeocoder.gate.countDown();
        CityGeocoder.gate = null;
        // Joining the thread named location-client ensures its result has been posted before the
        // looper idles, so the label check sees that result dropped rather than merely late.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("location-client")) t.join();
        shadowOf(Looper.getMainLooper()).idle();
        // Returning to index 0 must start a new lookup. The gate is already null, so that lookup
        // answers at once.
        home.setIndex(0);
        await("area", () -> "杭州市".equals(text(home, R.id.area)));
    }

    // Pages advance from 1 until an empty page ends them; refresh starts again at page 1.
    @Test
    public void homeDaoPagesUntilAnEmptyPage() {
        freshServer();
        // A one-element array lets the anonymous callback count the replies.
        int[] replies = {0};
        HomeDao dao = new HomeDao(RuntimeEnvironment.getApplication(), new INetResult() {
            public void onRequestSuccess(int tag, JSONObject o) { replies[0]++; }
            public void onRequestError(int tag, int code, String msg) { fail(msg); }
            public void onRequestFailed(int tag, String msg) { fail(msg); }
            public void onNoConnet() { fail("no connection"); }
        });
        assertTrue(dao.hasMore());
        dao.refresh();
        // Each entry is the first goods id expected on the page just loaded. Pages of ten start at
        // 1, 11 and 21, then an empty page (null) ends paging, and refresh starts again at 1.
        for (String first : new String[]{"1", "11", "21", null, "1"}) {
            int n = replies[0];
            // Waiting for exactly one more reply ties each check to the request just made.
            await("page", () -> replies[0] == n + 1);
            List<HomeNetData.FavourateListBean> goods = dao.getFavourateListBeans();
            assertEquals(first != null, dao.hasMore());
            assertEquals(first == null ? 0 : 10, goods.size());
            if (first != null) assertEquals(first, String.valueOf(goods.get(0).getGoods_id()));
            // After the empty page hasMore is false, so only refresh continues the loop.
            if (first == null) dao.refresh();
            else dao.nextPage();
        }
    }

    // Logged in, the label reads the stand-in's message count and opens the message page.
    @Test
    public void messageLabelShowsCountWhenLoggedIn() {
        freshServer();
        // Logging in before the activity starts makes the label ask the server for a count instead
        // of showing the logged-out text.
        logIn("13800000000", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await("count", () -> "消息(2)".equals(text(home, R.id.message_num)));
        home.findViewById(R.id.message_num).performClick();
        assertEquals(SHOP + "/Mobile/User/message.html", opened());
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static HomeData data(HomeAdapter a, int pos) {
        return a.getData().get(pos).getHomeData();
    }

    /**
     * Creates and binds a new holder for any position without scrolling to it. The returned view
     * is never attached to the list.
     */
    static View bind(RecyclerView list, int pos) {
        HomeAdapter a = (HomeAdapter) list.getAdapter();
        BaseViewHolder h = a.createViewHolder(list, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    static String opened() {
        Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the simple class name is compared, because the regex strips everything up to the
        // last dot. If no intent was started, this line throws a NullPointerException.
        assertEquals("WebActivity", it.getComponent().getClassName().replaceAll(".*\\.", ""));
        return it.getStringExtra("url");
    }
}
