/*
 * Runs the home screen. It inflates a 12-column grid list and fills it with a fixed set of rows
 * built by getHomeDatas. It then patches those rows as a chain of requests answers in
 * onRequestSuccess, each step issuing the next. homeDatas is the one list shared by the adapter,
 * the span lookup and every handler, which is why rows are found by fixed position. Separately it
 * asks for the fine location permission to show the current city, updates the message label from
 * login state on each start, and fades in the search bar background as the list scrolls.
 */
package com.solrotec.diyoupinmall.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.luck.picture.lib.permissions.RxPermissions;
import com.dalravia.liabary.recyclerviewUtil.HorizontalItemDecoration;
import com.dalravia.liabary.recyclerviewUtil.ItemDecorations;
import com.dalravia.liabary.recyclerviewUtil.VerticalItemDecoration;
import com.dalravia.liabary.util.UiUtil;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.adapter.HomeAdapter;
import com.solrotec.diyoupinmall.base.BaseFragment;
import com.solrotec.diyoupinmall.bean.HomeAdBean;
import com.solrotec.diyoupinmall.bean.HomeBean;
import com.solrotec.diyoupinmall.bean.HomeData;
import com.solrotec.diyoupinmall.bean.HomeNetData;
import com.solrotec.diyoupinmall.bean.MessageEvent;
import com.solrotec.diyoupinmall.bean.MessageInfo;
import com.solrotec.diyoupinmall.bean.UserBean;
import com.solrotec.diyoupinmall.dao.HomeDao;
import com.solrotec.diyoupinmall.dao.UserIndexDao;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.ui.activity.LoginUI;
import com.solrotec.diyoupinmall.ui.activity.WebActivity;
import com.solrotec.diyoupinmall.util.AppUtil;
import com.solrotec.diyoupinmall.widget.LoamoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.inject in onCreateView and set back to null by ButterKnife.reset in
     * onDestroyView, so callbacks that can run after the view is gone must check them for null.
     */
    @InjectView(R.id.datas_list)
    RecyclerView datasList;
    @InjectView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @InjectView(R.id.area)
    TextView area;
    @InjectView(R.id.message_num)
    TextView messageNum;
    @InjectView(R.id.search_bar)
    View searchBar;
    @InjectView(R.id.search_caintainer)
    LinearLayout searchCaintainer;

    private HomeAdapter homeAdapter;
    /**
     * Row models in display order. Null until the first getHomeData response; after that the
     * adapter, the span lookup and the request handlers all read and change this same list.
     */
    private List<HomeBean> homeDatas;
    private HomeDao homeDao;
    private UserIndexDao userIndexDao;
    private LocationClient mLocationClient;

    /**
     * Delivered on the main thread, so it can write to the view directly. Only events whose msg is
     * "area_message" change the city label, and the event's content becomes the label text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMsg().equals("area_message")) {
            area.setText(event.getContent());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout params; the fragment
        // framework attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_home_layout, container, false);
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback receives true only when the fine location permission is granted. A denial
        // shows a long toast, and the city label keeps whatever text it had.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        mLocationClient = new LocationClient(getContext());
                        LocationClientOption option = new LocationClientOption();
                        // 设置定位需要地址
                        option.setIsNeedAddress(true);
                        mLocationClient.setLocOption(option);
                        // The address was requested above because this listener reads the city
                        // from each location it gets.
                        mLocationClient.registerLocationListener(locationListener);
                        mLocationClient.start();
                    } else {
                        UiUtil.showLongToast(this, "申请定位权限被取消.");
                    }
                });

        // Not-logged-in defaults. onStart runs after this method and replaces them once login
        // state is known, and the click listener set here is itself replaced further down.
        messageNum.setText("未登录");
        messageNum.setOnClickListener(v -> transUi(LoginUI.class));
        // The pull-to-refresh gesture stays off. The fragment is still registered as its listener,
        // and onCompeleteRefresh is what hides the spinner.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getRefreshColor(getContext()));
        // 12 columns let the span lookup below divide rows evenly: a row reporting span 12 fills a
        // line, span 4 puts three side by side, and span 3 puts four.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 12);
        datasList.setLayoutManager(manager);
        homeAdapter = new HomeAdapter(homeDatas);
        homeAdapter.setLoadMoreView(new LoamoreView());
        homeAdapter.setOnLoadMoreListener(this, datasList);
        // Start fully transparent; the scroll listener raises the alpha as the list moves.
        setSearchBarAlpha(0);
        datasList.addOnScrollListener(mOnScrollListener);
        // Both dividers are registered only for the GUESS_ITEM type, so the fixed rows above the
        // guess items are drawn without these separators.
        VerticalItemDecoration decrationHor = ItemDecorations.vertical(getContext())
                .type(HomeBean.GUESS_ITEM, R.drawable.item_decoration_shape)
                .create();
        HorizontalItemDecoration decrationVer =
                ItemDecorations.horizontal(getContext()).type(HomeBean.GUESS_ITEM, R.drawable.item_decoration_vertical_shape)
                        .create();
        datasList.addItemDecoration(decrationHor);
        datasList.addItemDecoration(decrationVer);
        datasList.setAdapter(homeAdapter);
        // Reads homeDatas at call time, so it uses the list built later by getHomeData. Each row
        // decides how many of the 12 columns it takes.
        homeAdapter.setSpanSizeLookup((gridLayoutManager, position) -> homeDatas.get(position).getSpanSize());
        homeDao = new HomeDao(getContext(), this);
        // Starts the request chain handled in onRequestSuccess: getHomeData, then adList, pinpais
        // and adThreeList, each step firing the next.
        homeDao.getHomeData();
        searchCaintainer.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.shop.example/mobile/Goods/ajaxSearch.html");
            transUi(WebActivity.class, bundle);
        });

        // Replaces the login click set above, because setOnClickListener keeps only the latest
        // listener.
        messageNum.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.shop.example/Mobile/User/message.html");
            transUi(WebActivity.class, bundle);
        });
    }

    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            area.setText(bdLocation.getCity());
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs on every start, so returning from the login screen checks login again. For a
        // logged-in user, the UserIndexDao is created once and reused to fetch messages, and its
        // answer is handled in onRequestSuccess.
        if (AppUtil.isLogin(getContext())) {
            if (userIndexDao == null) {
                userIndexDao = new UserIndexDao(getContext(), this);
            }
            userIndexDao.getUserMessage();
        } else {
            messageNum.setText("未登录");
            messageNum.setOnClickListener(v -> transUi(LoginUI.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onViewCreated starts a new client; this one must not report to the reset views.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        ButterKnife.reset(this);
    }

    /**
     * Builds the fixed 28-row layout whose positions other handlers rely on. Row 0 is the ad
     * banner, 1-8 the eight shortcut entries, 9 the notice, 10-12 the new-product entries, 13 the
     * brand title, 14-21 the brand slots, 22 the divider, 23-26 the zone slots and 27 the guess
     * title. Adding or removing a row before 14 shifts the offsets used under pinpais and
     * adThreeList.
     */
    private List<HomeBean> getHomeDatas(HomeNetData homeNetData) {
        List<HomeBean> datas = new ArrayList<>();
        // Empty ad list as a placeholder; the adList response later sets the real ads on row 0's
        // HomeData.
        HomeData homeData = new HomeData(new ArrayList());
        HomeBean adBean = new HomeBean(HomeBean.AD, homeData);
        datas.add(adBean);

        HomeData kaidian = new HomeData(R.mipmap.kaidian_i, "我要开店", "https://www.shop.example/Mobile/User/level_add");
        datas.add(new HomeBean(HomeBean.EIGHT_CLASSIFY, kaidian));

        HomeData chongzhi = new HomeData(R.mipmap.recharge, "充值中心", "https://www.shop.example/mobile/User/mobilemoney");
        datas.add(new HomeBean(HomeBean.EIGHT_CLASSIFY, chongzhi));

        HomeData fenxiang = new HomeData(R.mipmap.share_red, "分享领红包", "https://www.shop.example/mobile/Shop/share/id/3");
        datas.add(new HomeBean(HomeBean.EIGHT_CLASSIFY, fenxiang));

        HomeData jiujiu = new HomeData(R.mipmap.nine_nine, "九九封顶", "https://www.shop.example/Mobile/Goods/goodsList/id/1080");
        datas.add(new HomeBean(HomeBean.EIGHT_CLASSIFY, jiujiu));

        HomeData meiri = new HomeData(R.mipmap.every_day, "每日新品", "https://www.shop.example/Mobile/Goods/goodsList/id/1081");
        datas.add(new HomeBean(HomeBean.EIGHT_CLASSIFY, meiri));

        HomeData weishang = new HomeData(R.mipmap.weishang_bao, "微商爆款", "https://www.shop.example/Mobile/Goods/goodsList/id/1082");
        datas.add(new HomeBean(HomeBean.EIGHT_CLASSIFY, weishang));

        HomeData wanghong = new HomeData(R.mipmap.wanghong, "网红零食", "https://www.shop.example/Mobile/Goods/goodsList/id/1328");
        datas.add(new HomeBean(HomeBean.EIGHT_CLASSIFY, wanghong));

        HomeData pingtuan = new HomeData(R.mipmap.pin_tuan, "拼团好货", "https://www.shop.example/mobile/Activity/group_list");
        datas.add(new HomeBean(HomeBean.EIGHT_CLASSIFY, pingtuan));

        HomeData infoData = new HomeData();
        infoData.setInfoBean(homeNetData.getInfo());
        datas.add(new HomeBean(HomeBean.NOTICE, infoData));

        // Three new-product slots with local images and links, and only the first carries a title.
        // Their ad beans are attached later under adThreeList.
        for (int i = 0; i < 3; i++) {
            HomeData newData = new HomeData();
            switch (i) {
                case 0:
                    newData.setRes(R.mipmap.new_1);
                    newData.setUrl("https://www.shop.example/Mobile/Goods/goodsList/id/1115");
                    newData.setTitle("new");
                    break;
                case 1:
                    newData.setRes(R.mipmap.new_2);
                    newData.setUrl("https://www.shop.example/Mobile/Goods/goodsList/id/1116");
                    break;
                case 2:
                    newData.setRes(R.mipmap.new_3);
                    newData.setUrl("https://www.shop.example/Mobile/Goods/goodsList/id/1117");
                    break;
            }
            datas.add(new HomeBean(HomeBean.THREE_CLASSIFY, newData));
        }
        datas.add(new HomeBean(HomeBean.PIN_PAI_TITLE, null));

        // There are always eight brand rows. brand_list entries fill them in order, entries past
        // eight are ignored, and missing ones stay as empty HomeData. For example, a list of 5
        // leaves rows 19-21 blank until pinpais supplies more.
        for (int i = 0; i < 8; i++) {
            HomeData brandData = new HomeData();
            if (homeNetData.getBrand_list().size() > i) {
                brandData.setBrand(homeNetData.getBrand_list().get(i));
            }
            datas.add(new HomeBean(HomeBean.PIN_PAI_ITEM, brandData));
        }
        datas.add(new HomeBean(HomeBean.DIVIDER, null));

        // Same padding rule for the four zone rows, filled from ad_list.
        for (int i = 0; i < 4; i++) {
            HomeData zhuanQudata = new HomeData();
            if (homeNetData.getAd_list().size() > i) {
                zhuanQudata.setAdListBean(homeNetData.getAd_list().get(i));
            }
            datas.add(new HomeBean(HomeBean.ZHUAN_QU_ITEM, zhuanQudata));
        }

        datas.add(new HomeBean(HomeBean.GUESS_TITLE, null));

        return datas;
    }

    @Override
    public void onRequestSuccess(int what, JSONObject successJson) {
        super.onRequestSuccess(what, successJson);
        // Each case handles one request id, and most start the next request, so the home data
        // loads step by step in a fixed order.
        switch (NetInter.index(what)) {
            case getHomeData:
                HomeNetData homeNetData = homeDao.getHomeNetData();
                // Replaces the whole list, so guess rows appended earlier are dropped; later goods
                // pages are appended again under indexGoddsGet.
                homeDatas = getHomeDatas(homeNetData);
                homeAdapter.setNewData(homeDatas);
                homeDao.getAdList();
                break;
            case adList:
                // Row 0 is the AD row that getHomeDatas built with an empty ad list.
                homeDatas.get(0).getHomeData().setHomeAdBeans(homeDao.getHomeAdBeans());
                homeAdapter.notifyDataSetChanged();
                homeDao.getBrandList();
                break;
            case pinpais:
                List<HomeNetData.BrandListBean> brands = homeDao.getBrandlists();
                // 品牌项从列表第14位开始
                for (int i = 0; i < 8; i++)
                    if (brands.size() > i) {
                        homeDatas.get(14 + i).getHomeData().setBrand(brands.get(i));
                    }
                // There is no redraw here; the notifyDataSetChanged in the next step, adThreeList,
                // also shows these brand changes.
                homeDao.getThreeAds();
                break;
            case adThreeList:
                List<HomeAdBean> threeAdBeans = homeDao.getHomeThreeBeans();
                // 新品项从列表第10位开始
                for (int i = 0; i < 3; i++)
                    if (threeAdBeans.size() > i) {
                        homeDatas.get(10 + i).getHomeData().setHomeAdBean(threeAdBeans.get(i));
                    }
                homeAdapter.notifyDataSetChanged();
                homeDao.refresh();
                break;
            case indexGoddsGet:
                List<HomeNetData.FavourateListBean> favourateListBeans = homeDao.getFavourateListBeans();
                List<HomeBean> guessDatas = new ArrayList<>();
                for (HomeNetData.FavourateListBean favourateListBean : favourateListBeans) {
                    HomeData homeData = new HomeData();
                    homeData.setFavourateListBean(favourateListBean);
                    HomeBean homeBean = new HomeBean(HomeBean.GUESS_ITEM, homeData);
                    guessDatas.add(homeBean);
                }
                // Goods are appended after the guess title, so the fixed rows keep their
                // positions. setNewData then hands the same list back to the adapter.
                homeDatas.addAll(guessDatas);
                homeAdapter.setNewData(homeDatas);
                break;
            case userIndexInfo:
                // A null user bean and a null user both fall back to the login prompt. Only a
                // present user leads to fetching the message count.
                if (userIndexDao.getGetUserBean() != null) {
                    UserBean user = userIndexDao.getGetUserBean().getUser();
                    if (user == null) {
                        messageNum.setText("未登录");
                        messageNum.setOnClickListener(v -> transUi(LoginUI.class));
                    } else {
                        userIndexDao.getUserMessage();
                    }
                } else {
                    messageNum.setText("未登录");
                    messageNum.setOnClickListener(v -> transUi(LoginUI.class));
                }
                break;
            case userMessage:
                MessageInfo messageInfo = userIndexDao.getMessageInfo();
                if (messageInfo != null) {
                    // Puts the count inside the label, so a count of 3 gives "消息(3)", and makes a
                    // tap open the messages page.
                    messageNum.setText("消息(" + messageInfo.getMessageCount() + ")");
                    messageNum.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://www.shop.example/Mobile/User/message.html");
                        transUi(WebActivity.class, bundle);
                    });
                }
                break;
        }
    }

    /**
     * Sum of every dy since the listener was added, which is the list's vertical scroll offset in
     * pixels.
     */
    int mDistance = 0;
    int maxDistance = 300;

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mDistance += dy;//dy为竖直方向移动的距离
            float percent = mDistance * 1.0f / maxDistance;//转成float类型
            // alpha = 300 * (mDistance / 300), which equals mDistance, so after 120 px of scroll
            // the alpha is 120. Past 250 px, setSearchBarAlpha ignores the value and the bar keeps
            // the last alpha it accepted.
            int alpha = (int) (300*percent);
            setSearchBarAlpha(alpha);
        }
    };

    private void setSearchBarAlpha(int alpha) {
        // Values above 250 are dropped, not clamped; the Drawable alpha range is 0-255.
        if (alpha<=250)
        searchBar.getBackground().setAlpha(alpha);
    }

    @Override
    public void onRequestFailed(int requId, String failMess) {

        // userIndexInfo failures are ignored and never reach the base handler, so the label stays
        // as it was. Every other failure goes to BaseFragment's handling.
        switch (NetInter.index(requId)) {
            case userIndexInfo:

                break;
            default:
                super.onRequestFailed(requId, failMess);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // With no pages left, the load-more footer is closed. Posting delays the adapter change
        // until after the scroll callback that asked for more. The datasList check covers a view
        // already reset by onDestroyView.
        if (homeDao.hasMore()) {
            homeDao.nextPage();
        } else {
            //没有数据
            if (datasList != null) {
                datasList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (homeAdapter != null) {
                            homeAdapter.loadMoreComplete();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCompeleteRefresh() {
        super.onCompeleteRefresh();
        // swipeRefresh is checked again inside the Runnable because onDestroyView can set it to
        // null between posting and running.
        if (swipeRefresh != null)
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
    }
}
