/*
 * Runs the main screen as five fragment tabs (home, classify, store, cart, mine) and sets up its
 * startup work. onCreate binds views, registers for update checks, requests the category ad
 * through HomeDao, builds the tabs and registers on the EventBus; onDestroy undoes both
 * registrations. The tab listener keeps currentIndex in step with the selected tab and sends
 * logged-out users who pick store, cart or mine to LoginUI and back to the first tab. Network
 * results come back through onRequestSuccess and onRequestError by request id, and other screens
 * can switch tabs by posting a home_message MessageEvent.
 */
package com.solrotec.diyoupinmall.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.dalravia.liabary.util.UiUtil;
import com.dalravia.liabary.widget.TabFragmentHost;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.base.BaseActivity;
import com.solrotec.diyoupinmall.bean.HomeAdBean;
import com.solrotec.diyoupinmall.bean.MessageEvent;
import com.solrotec.diyoupinmall.dao.HomeDao;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.ui.fragment.ClassifyFragment;
import com.solrotec.diyoupinmall.ui.fragment.HomeFragment;
import com.solrotec.diyoupinmall.ui.fragment.MineFragment;
import com.solrotec.diyoupinmall.ui.fragment.ShoppingCartFragment;
import com.solrotec.diyoupinmall.ui.fragment.StoreFragment;
import com.solrotec.diyoupinmall.util.AppUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {
    /**
     * Position of the selected tab in the order the tabs are added (0 home to 4 mine); only the
     * tab listener changes it.
     */
    private int currentIndex = 0;
    @InjectView(android.R.id.tabhost)
    TabFragmentHost tabhost;
    /**
     * Window in milliseconds in which a second back press exits the app.
     */
    private static final long waitTime = 2000;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private long touchTime = 0;
    protected void onStart() {
        super.onStart();
    }
    private HomeDao homeDao;
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        initPgyer();
        // The category ad result is read later in onRequestSuccess under the catAd case.
        homeDao = new HomeDao(this,this);
        homeDao.getCatAd();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        View tab_home = getTabItemView(R.drawable.home_selector);
        View tab_classify = getTabItemView(R.drawable.classify_selector);
        View tab_store = getTabItemView(R.drawable.store_selector);
        View tab_shop_car = getTabItemView(R.drawable.shopping_car_selector);
        View tab_mine = getTabItemView(R.drawable.mine_selector);
        // setup comes before any addTab call and passes R.id.realtabcontent as the container id
        // for the tab fragments.
        tabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabhost.getTabWidget().setBackgroundResource(R.color.white);
        tabhost.getTabWidget().setDividerDrawable(null);
        // Each tag string here must match a case in the tab listener below, or currentIndex will
        // not follow that tab.
        tabhost.addTab(tabhost.newTabSpec("home").setIndicator(tab_home), HomeFragment.class, null);
        tabhost.addTab(tabhost.newTabSpec("classify").setIndicator(tab_classify), ClassifyFragment.class, null);
        tabhost.addTab(tabhost.newTabSpec("store").setIndicator(tab_store), StoreFragment.class, null);
        tabhost.addTab(tabhost.newTabSpec("cart").setIndicator(tab_shop_car), ShoppingCartFragment.class, null);
        tabhost.addTab(tabhost.newTabSpec("mine").setIndicator(tab_mine), MineFragment.class, null);
        // Only the first tab's indicator view gets its height set to tab_height.
        tabhost.getTabWidget().getChildAt(0).getLayoutParams().height = (int) getResources().getDimension(R.dimen.tab_height);
        // Store, cart and mine call checkLogin after currentIndex is set, so a logged-out user is
        // sent to LoginUI and moved back to tab 0.
        tabhost.setOnTabChangedListener(tabId -> {
            switch (tabId){
                case "home":
                    currentIndex = 0;
                    break;
                case "classify":
                    currentIndex = 1;
                    break;
                case "store":
                    currentIndex = 2;
                    checkLogin();
                    break;
                case "cart":
                    currentIndex = 3;
                    checkLogin();
                    break;
                case "mine":
                    currentIndex = 4;
                    checkLogin();
                    break;
            }
        });
        // Registered last in onCreate and unregistered in onDestroy, so onMessageEvent only
        // receives events while the activity exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Marks updates as forced and registers a listener: an available update opens the
     * non-cancelable dialog from showUpdateDialog, otherwise it only logs.
     */
    private void initPgyer() {
        PgyUpdateManager.setIsForced(true);
        PgyUpdateManager.register(this,new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(String result) {
                showUpdateDialog(getAppBeanFromString(result));
            }
            @Override
            public void onNoUpdateAvailable() {
                Logger.e("无更新");
            }
        });
    }

    @Override
    public void onRequestSuccess(int id, JSONObject jsonObject) {
        super.onRequestSuccess(id, jsonObject);
        // Only catAd is handled; the first ad is stored through AppUtil.setCatAd, and a null or
        // empty list stores nothing.
        switch (NetInter.index(id)){
            case catAd:
                List<HomeAdBean> catAdbens =  homeDao.getCatAdBeans();
                if(catAdbens!=null&&!catAdbens.isEmpty())
                {
                    AppUtil.setCatAd(this,catAdbens.get(0));
                }
                break;
        }
    }

    /**
     * True for home and classify, the two tabs the tab listener does not guard with checkLogin.
     */
    public boolean getCurrentIndexCheck() {
        return  (currentIndex == 0 || currentIndex == 1);
    }
    /**
     * 检查用户登录状态
     *
     */
    private void checkLogin() {
        // When the user is logged in nothing happens and the chosen tab stays selected.
        if (!AppUtil.isLogin(this)) {
            transUi(LoginUI.class, null);
            setIndex(0);
        }
    }

    public void setIndex(int index) {
        tabhost.setCurrentTab(index);
    }

    /**
     * Inflates a new tab_layout for each call and sets its tab_icon image to the given selector
     * drawable. The layout is inflated with no parent.
     */
    private View getTabItemView(int id) {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.tab_layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
        imageView.setImageResource(id);
        return view;
    }

    /**
     * Back needs two presses within waitTime to exit. First press at 10000 ms: 10000 - 0 ≥ 2000,
     * so a toast shows and touchTime becomes 10000. Second press at 11500: 1500 < 2000, so the
     * activity finishes and the process is killed. A second press at 12500 would instead show the
     * toast again. The back key is consumed in both cases, and other keys go to super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - touchTime) >= waitTime) {
               UiUtil.showLongToast(getApplicationContext(),"再按一次退出程序");
                touchTime = currentTime;
            } else {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The update manager and the event bus hold this activity until they let it go.
        PgyUpdateManager.unregister();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * An isLogin error opens LoginUI before the base class handles the error.
     */
    @Override
    public void onRequestError(int id, int errorCode, String errorMsg) {
        switch (NetInter.index(id)) {
            case isLogin:
                transUi(LoginUI.class, null);
                break;
        }
        super.onRequestError(id, errorCode, errorMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only messages equal to "home_message" are acted on, by selecting the tab at the event's
        // index.
        if (event.getMsg().equals("home_message")) {
            setIndex(event.getIndex());
        }
    }

    /**
     * The dialog cannot be dismissed with back, and its only button starts downloading from the
     * bean's download URL.
     */
    private void showUpdateDialog(AppBean appBean) {
        new AlertDialog.Builder(this)
                .setTitle("更新")
                .setMessage(appBean.getReleaseNote())
                // 设置内容
                .setCancelable(false)//是否可以点击返回键删除窗口
                .setNegativeButton("确定",new DialogInterface.OnClickListener() { // 设置确定按钮

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpdateManagerListener.startDownloadTask(HomeActivity.this, appBean.getDownloadURL());
                    }

                }).show();
    }

}
