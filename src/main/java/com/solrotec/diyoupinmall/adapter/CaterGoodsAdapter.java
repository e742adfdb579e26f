/*
 * Shows each subcategory's name and image and, on tap, opens its goods list in WebActivity through
 * AppUtil.tranUi.
 */
package com.solrotec.diyoupinmall.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.base.RunerBaseAdapter;
import com.solrotec.diyoupinmall.bean.SubMenu;
import com.solrotec.diyoupinmall.ui.activity.WebActivity;
import com.solrotec.diyoupinmall.util.AppUtil;

import java.util.List;

public class CaterGoodsAdapter extends RunerBaseAdapter<SubMenu, BaseViewHolder> {

    public CaterGoodsAdapter(@Nullable List<SubMenu> data) {
        super(R.layout.item_cater_goods_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubMenu item) {
        helper.setText(R.id.cater_name,item.getName());
        // The image path from SubMenu is appended directly to the site's base address, so it needs
        // a leading slash.
        Glide.with(mContext).load("https://www.mall.example"+item.getImage()).into((ImageView) helper.getView(R.id.cate_img));
        helper.getView(R.id.cater_container).setOnClickListener(view -> {
            // The page URL is the goods-list path plus the id, so id 12 ends it in /id/12; it is
            // passed under the key "url".
            AppUtil.tranUi(mContext, WebActivity.class,bundle -> bundle.putString("url","https://www.mall.example/Mobile/Goods/goodsList/id/"+item.getId()));
        });
    }
}
