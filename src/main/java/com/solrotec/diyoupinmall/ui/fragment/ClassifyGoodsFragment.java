/*
 * Shows the goods of one category as a three-column grid, topped by a header with a title and an
 * optional advertisement banner. The category travels serialized in the fragment arguments through
 * getInstance and is read back in onViewCreated. The grid lists the sub-menu entries of the
 * category's first top menu and gets a null list when there is none. The header is inflated and
 * filled by hand, then added to the adapter before the adapter is set on the list.
 */
package com.solrotec.diyoupinmall.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalravia.liabary.util.UiUtil;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.adapter.CaterGoodsAdapter;
import com.solrotec.diyoupinmall.base.BaseFragment;
import com.solrotec.diyoupinmall.bean.CateTreeBean;
import com.solrotec.diyoupinmall.bean.HomeAdBean;
import com.solrotec.diyoupinmall.bean.SubMenu;
import com.solrotec.diyoupinmall.ui.activity.WebActivity;
import com.solrotec.diyoupinmall.util.AppUtil;

import java.util.List;

/**
 * 分类商品详情
 */

public class ClassifyGoodsFragment extends BaseFragment {

    @InjectView(R.id.cater_list)
    RecyclerView caterList;
    private CateTreeBean cateTreeBean;

    /**
     * Stays null unless the category has at least one top menu; in that case it holds the first
     * menu's sub-menu entries.
     */
    private List<SubMenu> subMenus;
    private static final String CATE_TREE_BEAN = "cateTreeBean";

    /**
     * The category travels in the arguments, so a fragment that the system re-creates with the
     * no-arg constructor still has it.
     */
    public static ClassifyGoodsFragment getInstance(CateTreeBean cateTreeBean) {
        ClassifyGoodsFragment classifyGoodsFragment = new ClassifyGoodsFragment();
        Bundle args = new Bundle();
        args.putSerializable(CATE_TREE_BEAN, cateTreeBean);
        classifyGoodsFragment.setArguments(args);
        return classifyGoodsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_classify_goods_layout, container, false);
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on arguments set by getInstance; a fragment created any other way has none, and
        // this line then fails.
        cateTreeBean = (CateTreeBean) getArguments().getSerializable(CATE_TREE_BEAN);
        caterList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        if (cateTreeBean.getTmenu() != null && !cateTreeBean.getTmenu().isEmpty()) {
            subMenus = cateTreeBean.getTmenu().get(0).getSub_menu();
        }
        CaterGoodsAdapter cateradapter = new CaterGoodsAdapter(subMenus);
        // Inflated with no parent because the adapter attaches it as its header view.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.cater_header, null);
        TextView titleName = inflate.findViewById(R.id.title_name);
        ImageView ad_cater = inflate.findViewById(R.id.ad_cater);
        // The banner is only loaded and made clickable when a category ad is stored; otherwise the
        // header shows the image view as the layout defines it.
        if (AppUtil.getCatAd(getContext()) != null) {
            HomeAdBean cat = AppUtil.getCatAd(getContext());
            Glide.with(getContext()).load("https://www.mall.example" + cat.getAd_code()).apply(new RequestOptions()
                    .error(R.mipmap.quanqiu_gou)
                    .placeholder(R.mipmap.quanqiu_gou)).into(ad_cater);
            ad_cater.setOnClickListener(v -> {
                // An ad link of "javascript:void(0);" marks a banner with no destination, so the
                // tap is ignored.
                if (!"javascript:void(0);".equals(cat.getAd_link())) {
                    AppUtil.tranUi(getContext(), WebActivity.class, bundle -> {
                        bundle.putString("url", cat.getAd_link());
                    });
                }
            });
        }
        // The title comes from the same first top menu that supplies the grid entries, keeping
        // header and items consistent.
        if (cateTreeBean.getTmenu() != null && !cateTreeBean.getTmenu().isEmpty()) {
            titleName.setText(cateTreeBean.getTmenu().get(0).getName());
        }
        cateradapter.addHeaderView(inflate);
        cateradapter.setOnItemClickListener((adapter, view1, position) -> {
            // A tap only shows the clicked position as text, e.g. "2", in a centred long toast.
            UiUtil.showLongToastCenter(getContext(), position + "");
        });
        caterList.setAdapter(cateradapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the grid field so the fragment holds no view after its view is destroyed.
        ButterKnife.reset(this);
    }
}
