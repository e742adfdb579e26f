/*
 * Shows a list of product categories beside a container that holds the goods of the selected
 * category. After the view is created, it wires the search button to open a web page, sets up the
 * list and adapter, and asks the category DAO to load the categories. The result comes back
 * through onRequestSuccess, which sorts the categories, selects and shows the first one, and then
 * fills the adapter. Tapping a category swaps the container's child fragment for one built from
 * that category. View fields are bound in onCreateView and cleared in onDestroyView.
 */
package com.solrotec.diyoupinmall.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FragmentUtils;
import com.dalravia.liabary.recyclerviewUtil.ItemDecorations;
import com.dalravia.liabary.util.RunerLinearManager;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.adapter.CaterNameAdapter;
import com.solrotec.diyoupinmall.base.BaseFragment;
import com.solrotec.diyoupinmall.dao.CategoryListDao;
import com.solrotec.diyoupinmall.dao.HomeDao;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.ui.activity.WebActivity;

import java.util.Collections;

/**
 * * 分类业务
 */
public class ClassifyFragment extends BaseFragment {

    @InjectView(R.id.cater_name)
    RecyclerView caterName;
    @InjectView(R.id.goods_container)
    LinearLayout goodsContainer;
    @InjectView(R.id.search_bt)
    RelativeLayout searchBt;
    private HomeDao homeDao;
    private CategoryListDao categoryListDao;
    private CaterNameAdapter caterNameAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_classify_layout, container, false);
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeDao = new HomeDao(getContext(), this);
        searchBt.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.mall.example/mobile/Goods/ajaxSearch.html");
            transUi(WebActivity.class, bundle);

        });

        categoryListDao = new CategoryListDao(getContext(), this);
        caterName.setLayoutManager(new RunerLinearManager(getContext()));
        // The adapter starts with no data; the categories are supplied only after the request
        // below succeeds.
        caterNameAdapter = new CaterNameAdapter(null);
        caterName.addItemDecoration(ItemDecorations.vertical(getContext())
                .type(0, R.drawable.item_decoration_shape)
                .create());
        caterNameAdapter.setR_itemChildClickCallBack((position, cateTreeBean, childId) -> {
            // Each tap creates a fresh goods fragment and replaces whatever is in goods_container,
            // so one category's goods show at a time.
            FragmentUtils.replace(getChildFragmentManager(), ClassifyGoodsFragment.getInstance(cateTreeBean), R.id.goods_container);
        });
        caterName.setAdapter(caterNameAdapter);
        // The load is asynchronous; its outcome arrives in onRequestSuccess under the code that
        // NetInter.index maps to getCatergras.
        categoryListDao.getCategoryList();

    }

    @Override
    public void onRequestSuccess(int what, JSONObject json) {
        super.onRequestSuccess(what, json);
        switch (NetInter.index(what)) {
            case getCatergras:
                // Sorts ascending by sort_order parsed as an integer, e.g. "3", "1", "2" becomes
                // 1, 2, 3; a value that is not a number makes parseInt throw
                // NumberFormatException.
                Collections.sort(categoryListDao.getCateTreeBeans(), (o1, o2) -> Integer.parseInt(o1.getSort_order()) - Integer.parseInt(o2.getSort_order()));
                // The first category after sorting is shown and marked selected by default, before
                // the name list is filled. With no categories the name list stays empty.
                if (!categoryListDao.getCateTreeBeans().isEmpty()) {
                    categoryListDao.getCateTreeBeans().get(0).setSelected(true);
                    FragmentUtils.replace(getChildFragmentManager(), ClassifyGoodsFragment.getInstance(categoryListDao.getCateTreeBeans().get(0)), R.id.goods_container);
                }
                caterNameAdapter.setNewData(categoryListDao.getCateTreeBeans());
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so the fragment keeps no references to a destroyed view hierarchy.
        ButterKnife.reset(this);
    }
}
