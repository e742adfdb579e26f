/*
 * Shows the current user's data inside HomeActivity: a header with name, avatar and counters,
 * order-state badges, shortcut buttons and a menu list, most of which open WebActivity on a page
 * address. Views are bound in onCreateView and unbound in onDestroyView. onViewCreated builds the
 * menu, creates the UserIndexDao and wires the clicks. Each onResume asks the dao for user data
 * when logged in, and the results arrive in onRequestSuccess, which reads the parsed bean back
 * from the dao. It then either fills the views or, when no user bean came back, clears the login
 * flag and may send the user to LoginUI.
 */
package com.solrotec.diyoupinmall.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalravia.liabary.recyclerviewUtil.ItemDecorations;
import com.dalravia.liabary.util.RunerLinearManager;
import com.dalravia.liabary.util.UiUtil;
import com.dalravia.liabary.widget.MaterialBadgeTextView;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.adapter.MineMenuAdapter;
import com.solrotec.diyoupinmall.base.BaseFragment;
import com.solrotec.diyoupinmall.bean.GetUserBean;
import com.solrotec.diyoupinmall.bean.MessageEvent;
import com.solrotec.diyoupinmall.bean.MineMenuItem;
import com.solrotec.diyoupinmall.bean.SignResult;
import com.solrotec.diyoupinmall.dao.UserIndexDao;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.ui.activity.HomeActivity;
import com.solrotec.diyoupinmall.ui.activity.LoginUI;
import com.solrotec.diyoupinmall.ui.activity.WebActivity;
import com.solrotec.diyoupinmall.util.AppUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseFragment {


    @InjectView(R.id.menu_list)
    RecyclerView menuList;
    @InjectView(R.id.header_img)
    CircleImageView headerImg;
    @InjectView(R.id.setting)
    ImageView setting;
    @InjectView(R.id.user_name)
    TextView userName;

    @InjectView(R.id.collect_bt)
    LinearLayout collectBt;
    @InjectView(R.id.msg_bt)
    LinearLayout msgBt;
    @InjectView(R.id.sign_bt)
    LinearLayout signBt;
    @InjectView(R.id.collect_num)
    TextView collectNum;
    @InjectView(R.id.message_num)
    TextView messageNum;
    @InjectView(R.id.sign_num)
    TextView signNum;
    @InjectView(R.id.to_pay_num)
    MaterialBadgeTextView toPayNum;
    @InjectView(R.id.to_receive_num)
    MaterialBadgeTextView toReceiveNum;
    @InjectView(R.id.to_comment_num)
    MaterialBadgeTextView toCommentNum;
    @InjectView(R.id.to_refuse_num)
    MaterialBadgeTextView toRefuseNum;
    @InjectView(R.id.yu_e_num)
    TextView yuENum;
    @InjectView(R.id.conpoun_num)
    TextView conpounNum;
    @InjectView(R.id.intergration_num)
    TextView intergrationNum;
    @InjectView(R.id.to_pay_bt)
    FrameLayout toPayBt;
    @InjectView(R.id.to_receive_bt)
    FrameLayout toReceiveBt;
    @InjectView(R.id.to_comment_bt)
    FrameLayout toCommentBt;
    @InjectView(R.id.to_refuse_bt)
    FrameLayout toRefuseBt;
    @InjectView(R.id.all_orders_bt)
    View allOrdersBt;

    @InjectView(R.id.zijiin_manage_bt)
    View zijiinManageBt;
    @InjectView(R.id.message_bt)
    ImageView messageBt;
    @InjectView(R.id.yu_e_bt)
    LinearLayout yuEBt;
    @InjectView(R.id.youhuiquan_bt)
    LinearLayout youhuiquanBt;
    @InjectView(R.id.jifen_bt)
    LinearLayout jifenBt;

    /**
     * Created in onViewCreated with this fragment as its second argument, and again in onResume if
     * still null. Both the user request and the sign request go through it, and onRequestSuccess
     * reads their parsed results back from it.
     */
    private UserIndexDao userIndexDao;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine_layout, container, false);
        // Must run before onViewCreated, which uses menuList and the click targets.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dao must exist before initClick, since the sign button's handler calls it directly.
        userIndexDao = new UserIndexDao(getContext(), this);
        // Turns off nested scrolling, so the list does not scroll on its own inside a scrolling
        // parent.
        menuList.setNestedScrollingEnabled(false);
        menuList.setLayoutManager(new RunerLinearManager(getContext(), RunerLinearManager.VERTICAL, false));
        menuList.addItemDecoration(getDecoration(getContext()));
        // The menu is rebuilt on each view creation; its entries and their order come from
        // createItemDatas.
        menuList.setAdapter(new MineMenuAdapter(createItemDatas()));
        initClick();
    }


    @Override
    public void onResume() {
        super.onResume();
        //请求用户信息
        if (AppUtil.isLogin(getContext())) {
            if (userIndexDao == null)
                userIndexDao = new UserIndexDao(getContext(), this);
            userIndexDao.userIndex();
        } else {
            EventBus.getDefault().post(new MessageEvent("home_message", 0, 0));
        }

    }

    /**
     * Every handler except the sign button opens WebActivity with a page address under the key
     * "url" in its bundle. Several targets share a page; for example, the text yuENum opens the
     * same page as yuEBt and zijiinManageBt.
     */
    private void initClick() {
        messageBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/message.html")));
        setting.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/userinfo.html")));
        collectBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/collect_list.html")));
        msgBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/message.html")));
        allOrdersBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/order_list.html")));
        // The sign button starts a dao request instead of opening a page; its result is handled in
        // the sign case of onRequestSuccess.
        signBt.setOnClickListener(view -> userIndexDao.sign());
        toPayBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/order_list/type/WAITPAY.html")));
        toReceiveBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/wait_receive/type/WAITRECEIVE.html")));
        toCommentBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/comment/status/0.html")));
        allOrdersBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/order_list.html")));
        toRefuseBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/return_goods_list/type/1.html")));
        zijiinManageBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/account.html")));
        yuENum.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/account.html")));
        yuEBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/account.html")));
        youhuiquanBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/coupon.html")));
        jifenBt.setOnClickListener(view -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/Shop/intDetails/name/user.html")));
    }

    /**
     * Builds the menu list's vertical item decoration, registering item_decoration_shape as type
     * 0.
     */
    public RecyclerView.ItemDecoration getDecoration(Context context) {
        return ItemDecorations.vertical(context)
                .type(0, R.drawable.item_decoration_shape)
                .create();
    }

    @Override
    public void onRequestSuccess(int id, JSONObject jsonObject) {
        super.onRequestSuccess(id, jsonObject);
        // NetInter.index maps the numeric request id to an enum constant; ids that match neither
        // case are ignored here.
        switch (NetInter.index(id)) {
            case userIndexInfo:
                // A null user bean is handled as not logged in: the else branch clears the stored
                // login flag.
                if (userIndexDao.getGetUserBean() != null) {
                    // A reply that comes after onDestroyView (another tab is shown) has no views to
                    // fill; onResume asks again.
                    if (userName == null) {
                        break;
                    }
                    GetUserBean getUserBean = userIndexDao.getGetUserBean();
                    userName.setText(getUserBean.getUser().getNickname());
                    // The avatar path from the reply is appended to the site host. The same header
                    // mipmap shows while loading and when loading fails.
                    Glide.with(getContext())
                            .load("https://www.mall.example" + getUserBean.getUser().getHead_pic())
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.mipmap.header)
                                    .error(R.mipmap.header))
                            .into(headerImg);
                    // Appending "" turns each value into a String. If a getter returns an int,
                    // passing it straight to setText would be read as a string resource id
                    // instead.
                    collectNum.setText(getUserBean.getUser().getCollect_count() + "");
                    // The message count is set to a fixed "0", not read from the reply.
                    messageNum.setText("0");
                    // Shows the continuous sign count from the user data; a later sign reply with
                    // error number 1 overwrites it.
                    signNum.setText(getUserBean.getSignContinuous() + "");
                    toPayNum.setText(getUserBean.getUser().getWaitPay() + "");
                    toReceiveNum.setText(getUserBean.getUser().getWaitReceive() + "");
                    toCommentNum.setText(getUserBean.getUser().getWaitComment() + "");
                    toRefuseNum.setText(getUserBean.getUser().getReturn_count() + "");
                    yuENum.setText(getUserBean.getUser().getUser_money() + "");
                    conpounNum.setText(getUserBean.getUser().getCoupon_count() + "");
                    intergrationNum.setText(getUserBean.getUser().getPoints() + "");
                } else { //判断是否处于home_index
                    // The cast assumes this fragment is hosted by HomeActivity.
                    HomeActivity activity = (HomeActivity) getActivity();
                    // Gone from its activity (re-created meanwhile): the next onResume asks again.
                    if (activity == null) {
                        break;
                    }
                    // Clearing the flag means the next onResume takes the not-logged-in branch and
                    // posts the event instead of asking again.
                    AppUtil.setUserIsLogin(getContext(), false);
                    // Only when getCurrentIndexCheck returns false does it open LoginUI and switch
                    // HomeActivity to index 0; otherwise the flag is just cleared.
                    if (!activity.getCurrentIndexCheck()) {
                        transUi(LoginUI.class);
                        activity.setIndex(0);
                    }

                }
                break;
            case sign:
                // Same guard as for userName: after onDestroyView the views are null, so the reply
                // is dropped.
                if (signNum == null) {
                    break;
                }
                SignResult signResult = userIndexDao.getSignResult();
                // Only error numbers 0 and 1 are handled. 0 shows one toast and leaves the count
                // alone; 1 shows another toast and writes the new count, so a result with
                // continuous 5 sets signNum to "5". Any other value does nothing.
                if (signResult.getErrNo() == 0) {
                    UiUtil.showLongToastCenter(getContext(), "今日已签到");
                } else if (signResult.getErrNo() == 1) {
                    UiUtil.showLongToastCenter(getContext(), "签到成功");
                    signNum.setText(signResult.getContinuous() + "");
                }
                break;
        }
    }


    /**
     * Five items, each pairing a title and icon with an action that opens WebActivity on its page.
     * The list order is the order in which MineMenuAdapter receives them.
     */
    private List<MineMenuItem> createItemDatas() {
        List<MineMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MineMenuItem("会员升级", R.mipmap.huiyuan,
                () -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/level_add.html"))));
        menuItems.add(new MineMenuItem("我的评价", R.mipmap.my_pingjia,
                () -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/comment/status/1.html"))));
        menuItems.add(new MineMenuItem("领券中心", R.mipmap.lingquan,
                () -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/Activity/coupon_list.html"))));
        menuItems.add(new MineMenuItem("浏览历史", R.mipmap.hist,
                () -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/visit_log.html"))));
        menuItems.add(new MineMenuItem("地址管理", R.mipmap.add_manage,
                () -> AppUtil.tranUi(getContext(), WebActivity.class, bundle -> bundle.putString("url", "https://www.mall.example/Mobile/User/address_list.html"))));
        return menuItems;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected field, which is why the request callbacks check userName and
        // signNum before touching views.
        ButterKnife.reset(this);
    }


}
