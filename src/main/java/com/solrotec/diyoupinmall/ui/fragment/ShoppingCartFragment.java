/*
 * Shows the cart as a child WebFragment page, and switches between that page and an empty-cart
 * container based on what the cart request returns. onViewCreated adds the child once and wires
 * the go button. Each onResume asks CartDao for the cart list when logged in, and onRequestSuccess
 * reads the parsed bean from the dao to decide which container is visible.
 */
package com.solrotec.diyoupinmall.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FragmentUtils;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.base.BaseFragment;
import com.solrotec.diyoupinmall.bean.CartInfoBean;
import com.solrotec.diyoupinmall.bean.MessageEvent;
import com.solrotec.diyoupinmall.dao.CartDao;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.ui.activity.HomeActivity;
import com.solrotec.diyoupinmall.util.AppUtil;

import org.greenrobot.eventbus.EventBus;

/***
 * describe：购物车页面
 */
public class ShoppingCartFragment extends BaseFragment {

    /***
     * 标题
     */
    @InjectView(R.id.title)
    LinearLayout title;
    /****
     *无数据容器
     */
    @InjectView(R.id.no_container)
    LinearLayout noContainer;
    /****
     * 有数据容器
     */
    @InjectView(R.id.web_container)
    LinearLayout webContainer;
    @InjectView(R.id.to_go)
    TextView toGo;

    private WebFragment webFragment;
    private CartDao cartDao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart_layout, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart list is requested on every resume when logged in. Without a login, it posts the
        // same home_message event with zeros that MineFragment posts.
        if (AppUtil.isLogin(getContext())) {
            if (cartDao == null)
                cartDao = new CartDao(getContext(), this);
            cartDao.getCartList();
        } else {
            EventBus.getDefault().post(new MessageEvent("home_message", 0, 0));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Casts the host to HomeActivity and switches it to index 0.
        toGo.setOnClickListener(view1 -> ((HomeActivity) getActivity()).setIndex(0));
        // The WebFragment for the cart page is added to web_container once; when the view is
        // created again the child fragment manager still holds it and shows it again.
        webFragment = (WebFragment) getChildFragmentManager().findFragmentById(R.id.web_container);
        if (webFragment == null) {
            webFragment = WebFragment.getInstance("https://www.mall.example/mobile/Cart/cart/","购物车");
            FragmentUtils.add(getChildFragmentManager(),webFragment,R.id.web_container);
        }

    }

    @Override
    public void onRequestSuccess(int id, JSONObject jsonObject) {
        super.onRequestSuccess(id, jsonObject);
        switch (NetInter.index(id)) {
            case getCartList:
                CartInfoBean cartInfoBean = cartDao.getCartInfoBean();
                // A null list and an empty list both count as empty. Zero items shows noContainer
                // and hides webContainer; one or more items does the reverse. The WebFragment
                // stays added either way, and only its container's visibility changes.
                if (cartInfoBean.getCartList() != null && !cartInfoBean.getCartList().isEmpty()) {
                    noContainer.setVisibility(View.GONE);
                    webContainer.setVisibility(View.VISIBLE);
                } else {
                    webContainer.setVisibility(View.GONE);
                    noContainer.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls only the four bound views; child fragments are not touched.
        ButterKnife.reset(this);
    }


}
