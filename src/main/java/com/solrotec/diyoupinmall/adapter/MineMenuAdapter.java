/*
 * Shows each menu entry's icon and title and hands a row tap to the click action stored on that
 * MineMenuItem, so the adapter itself holds no per-item behavior.
 */
package com.solrotec.diyoupinmall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.bean.MineMenuItem;

import java.util.List;

public class MineMenuAdapter extends BaseQuickAdapter<MineMenuItem, BaseViewHolder> {

    public MineMenuAdapter(@Nullable List<MineMenuItem> data) {
        super(R.layout.item_mine_menu_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenuItem item) {
        helper.setImageResource(R.id.menu_icon,item.getRes());
        helper.setText(R.id.menu_title,item.getItem());
        helper.getView(R.id.menu_layout).setOnClickListener(view -> {
            // Every item needs a non-null click action, since it is invoked without a check.
            item.getMenuItemClick().onClick();
        });
    }
}
