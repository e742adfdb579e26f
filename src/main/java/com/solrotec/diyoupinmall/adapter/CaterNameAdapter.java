/*
 * Lists categories as titles and makes the tapped one the sole selected entry, shown in red. The
 * change is reported through the inherited child-click callback.
 */
package com.solrotec.diyoupinmall.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.base.RunerBaseAdapter;
import com.solrotec.diyoupinmall.bean.CateTreeBean;

import java.util.List;

/**
 * 分类页面 分类适配器
 */
public class CaterNameAdapter extends RunerBaseAdapter<CateTreeBean, BaseViewHolder> {

    public CaterNameAdapter(@Nullable List<CateTreeBean> data) {
        super(R.layout.item_cater_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateTreeBean item) {
        // Both colors are set on every bind because rows are recycled and would otherwise keep an
        // earlier row's color.
        if (item.isSelected())
            helper.setTextColor(R.id.cater_title, ContextCompat.getColor(mContext, R.color.text_color_red));
        else helper.setTextColor(
                R.id.cater_title, ContextCompat.getColor(mContext, R.color.text_color_normal));

        helper.setText(R.id.cater_title, item.getName());
        helper.getView(R.id.cater_title).setOnClickListener(view -> {
            // A tap on the title that is already selected does nothing; otherwise every entry is
            // cleared before the tapped one is set.
            if (!item.isSelected()) {
                for (CateTreeBean cateTreeBean : getData()) {
                    cateTreeBean.setSelected(false);
                }
                item.setSelected(true);
                // The action code is always 0, and the callback runs before the posted redraw.
                r_itemChildClickCallBack.onClickCall(helper.getPosition(), item, 0);
                view.post(() -> {
                    CaterNameAdapter.this.notifyDataSetChanged();
                });
            }

        });
    }
}
