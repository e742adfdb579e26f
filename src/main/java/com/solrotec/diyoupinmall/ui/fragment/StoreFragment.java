/*
 * Shows the logged-in user's store summary and links each section to a page shown in WebActivity.
 * Views are bound when the view is created. onViewCreated styles the tag, creates the data objects
 * and wires the click handlers. Each onResume requests store info if the user is logged in and
 * otherwise posts an event. The reply arrives in onRequestSuccess, which reads the parsed
 * StoreInfo from xiaoDianDao and fills the text and image views.
 */
package com.solrotec.diyoupinmall.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalravia.liabary.util.UiUtil;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.base.BaseFragment;
import com.solrotec.diyoupinmall.bean.MessageEvent;
import com.solrotec.diyoupinmall.bean.StoreInfo;
import com.solrotec.diyoupinmall.dao.LoginDao;
import com.solrotec.diyoupinmall.dao.XiaoDianDao;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.ui.activity.WebActivity;
import com.solrotec.diyoupinmall.util.AppUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import top.defaults.drawabletoolbox.DrawableBuilder;

public class StoreFragment extends BaseFragment {
    /**
     * Created in onViewCreated with this fragment as its callback owner. onRequestSuccess reads
     * the parsed store info back from this same instance.
     */
    private XiaoDianDao xiaoDianDao;
    @InjectView(R.id.tag)
    LinearLayout tag;
    @InjectView(R.id.header_img)
    CircleImageView headerImg;
    @InjectView(R.id.user_name)
    TextView userName;
    @InjectView(R.id.reg_time)
    TextView regTime;
    @InjectView(R.id.level_icon)
    CircleImageView levelIcon;
    @InjectView(R.id.level_name)
    TextView levelName;
    @InjectView(R.id.shouru)
    TextView shouru;
    @InjectView(R.id.to_get_money)
    TextView toGetMoney;
    @InjectView(R.id.get_money)
    TextView getMoney;
    @InjectView(R.id.fendians)
    TextView fendians;
    @InjectView(R.id.jifens)
    TextView jifens;
    @InjectView(R.id.shouru_more_bt)
    TextView shouruMoreBt;
    @InjectView(R.id.benqi_dingdan)
    LinearLayout benqiDingdan;
    @InjectView(R.id.dairuzhang)
    LinearLayout dairuzhang;
    @InjectView(R.id.shouru_bt)
    LinearLayout shouruBt;
    @InjectView(R.id.tuiguang_bt)
    TextView tuiguangBt;
    @InjectView(R.id.yaoqing_chuangke)
    LinearLayout yaoqingChuangke;
    @InjectView(R.id.yaoqing_yundian)
    LinearLayout yaoqingYundian;
    @InjectView(R.id.tuiguang_haibao)
    LinearLayout tuiguangHaibao;
    @InjectView(R.id.shangcheng_wuliao)
    LinearLayout shangchengWuliao;
    @InjectView(R.id.my_fendian)
    RelativeLayout myFendian;
    @InjectView(R.id.my_jifen)
    RelativeLayout myJifen;
    @InjectView(R.id.xueyuan)
    RelativeLayout xueyuan;
    private LoginDao loginDao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_store_layout, container, false);
        // Binding happens before returning, so every injected field is non-null by the time
        // onViewCreated runs.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tag gets a rounded rectangle filled with a translucent colour, built in code instead
        // of from a drawable resource.
        Drawable tagBg = new DrawableBuilder()
                .rectangle()
                .rounded()
                .solidColor(ContextCompat.getColor(getContext(), R.color.translucent2))
                .build();
        tag.setBackground(tagBg);
        xiaoDianDao = new XiaoDianDao(getContext(), this);
        loginDao = new LoginDao(getContext(), this);
        // initTrans sets listeners on injected views, so it has to run after ButterKnife.inject.
        initTrans();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, so store info is fetched again each time the page
        // becomes visible while logged in.
        if (AppUtil.isLogin(getContext())) {
            // Guards against a null DAO so the request below cannot fail on a missing instance.
            if (xiaoDianDao == null) {
                xiaoDianDao = new XiaoDianDao(getContext(), this);
            }
            xiaoDianDao.getXiaoDianInfo();
        } else {
            // When the user is not logged in, no request is made. Instead a MessageEvent tagged
            // "home_message" with two zero values is posted on the default EventBus.
            EventBus.getDefault().post(new MessageEvent("home_message", 0, 0));
        }

    }

    /**
     * Each of the 13 clickable views opens WebActivity. The lambda passed to AppUtil.tranUi puts
     * the target page into the extras under the key "url", which is the only value that differs
     * between the handlers.
     */
    private void initTrans() {
        tag.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> {
            bundle.putString("url", "https://www.mall.example/mobile/User/level_add.html");
        }));
        shouruMoreBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> {
            bundle.putString("url", "https://www.mall.example/mobile/Shop/inCome.html");
        }));
        benqiDingdan.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> {
            bundle.putString("url", "https://www.mall.example/mobile/Shop/ordIncome.html");
        }));
        dairuzhang.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> {
            bundle.putString("url", "https://www.mall.example/mobile/Shop/ordIncome.html");
        }));
        shouruBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> {
            bundle.putString("url", "https://www.mall.example/mobile/Shop/incDetails.html");
        }));
        tuiguangBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> {
            bundle.putString("url", "https://www.mall.example/mobile/shop/promotion.html");
        }));
        yaoqingChuangke.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> {
            bundle.putString("url", "https://www.mall.example/mobile/Shop/share/id/1.html");
        }));
        yaoqingYundian.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> {
            bundle.putString("url", "https://www.mall.example/mobile/Shop/share/id/2.html");
        }));
        tuiguangHaibao.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> {
            bundle.putString("url", "https://www.mall.example/mobile/Shop/share/id/3.html");
        }));
        shangchengWuliao.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> {
            bundle.putString("url", "https://www.mall.example/mobile/Goods/goodsList/id/12.html");
        }));
        myFendian.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> {
            bundle.putString("url", "https://www.mall.example/mobile/shop/branch.html");
        }));
        myJifen.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> {
            bundle.putString("url", "https://www.mall.example/mobile/shop/integral.html");
        }));
        xueyuan.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> {
            bundle.putString("url", "https://www.mall.example/mobile/Distribut/must_see.html");
        }));

    }

    @Override
    public void onRequestSuccess(int id, JSONObject jsonObject) {
        super.onRequestSuccess(id, jsonObject);
        // NetInter.index turns the numeric request id into a constant. Only the xiaodianInfo reply
        // is handled here, and any other reply is left to the base class.
        switch (NetInter.index(id)) {
            case xiaodianInfo:
                // The data comes from the DAO's parsed StoreInfo, not from jsonObject.
                StoreInfo info = xiaoDianDao.getStoreInfo();
                setStoreInfo(info);
                break;
        }
    }

    @Override
    public void onRequestError(int id, int errorCode, String errorMsg) {
        // An isLogin failure shows a centred toast first. super runs after the switch for every
        // error, so the base handling always follows.
        switch (NetInter.index(id)) {
            case isLogin:
                UiUtil.showLongToastCenter(getContext(), "未登录");
                break;
        }
        super.onRequestError(id, errorCode, errorMsg);
    }

    private void setStoreInfo(StoreInfo info) {
        // head_pic is a path appended to the site host. Both the placeholder and the error image
        // use the default header image.
        Glide.with(getContext())
                .load("https://www.mall.example" + info.getUser().getHead_pic())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.header)
                        .error(R.mipmap.header))
                .into(headerImg);
        // The name shows as nickname and server level name joined by "-", for example "Ann-"
        // followed by the level name.
        userName.setText(info.getUser().getNickname() + "-" + info.getLevel_name());
        // The level text comes from the numeric level through getLevel, not from the server's
        // level_name used above.
        levelName.setText(getLevel(info.getUser().getLevel()));
        // The icon is one fixed resource whatever the level.
        levelIcon.setImageResource(R.mipmap.v07);
        // Adding "" forces the String overload of setText, so a numeric value is never taken as a
        // string resource id.
        shouru.setText(info.getTotal() + "");
        toGetMoney.setText(info.getRun_money() + "");
        // When the money object is missing, the withdrawable amount shows "0" instead of being
        // read from null.
        if (info.getMoney() != null) {
            getMoney.setText(info.getMoney().getAchieve_money() + "");
        } else {
            getMoney.setText("0");
        }

        // reg_time is given in seconds
        long regtime = info.getUser().getReg_time();
        // Seconds are multiplied by 1000 because Date takes milliseconds, so a value of 1500000000
        // becomes 1500000000000. The date is formatted as yyyy-MM-dd in the device's default time
        // zone.
        regTime.setText("注册时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(regtime * 1000)));
        // Both counters get a trailing " >".
        fendians.setText(info.getTotal_shop() + " >");
        jifens.setText(info.getIntX() + " >");
    }

    /**
     * Maps levels 1 to 8 to display names. Any other value, including 0 or a negative number,
     * falls through to the initial default, which is the same text as level 1.
     */
    private String getLevel(int level) {
        String level_name = "普通";
        switch (level) {
            case 1:
                level_name = "普通";
                break;
            case 2:
                level_name = "创客";
                break;
            case 3:
                level_name = "云店v1";
                break;
            case 4:
                level_name = "云店v2";
                break;
            case 5:
                level_name = "云店v3";
                break;
            case 6:
                level_name = "云店v4";
                break;
            case 7:
                level_name = "云店v5";
                break;
            case 8:
                level_name = "云店v6";
                break;
        }
        return level_name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields after the view is destroyed. They stay null until the next
        // onCreateView binds them again, so nothing may touch them in between.
        ButterKnife.reset(this);
    }
}
