/*
 * Binds cart entries to rows and turns each row's taps into calls on the inherited child-click
 * callback, passing the row position, the entry and an action code. Selection lives on each
 * CartBean. The check button flips it itself, while quantity, detail and delete taps only report
 * their code and leave any change to the callback's receiver. setAllSelected and isAllChecked
 * write and read that same flag across the list.
 */
package com.solrotec.diyoupinmall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.base.RunerBaseAdapter;
import com.solrotec.diyoupinmall.bean.CartBean;

import java.util.List;

public class CartAdapter extends RunerBaseAdapter<CartBean, BaseViewHolder> {

    /**
     * Action codes sent as the callback's third argument, one per tappable control in a row.
     */
    public static final int JIAN = 1;
    public static final int ADD = 2;
    public static final int DETAIL = 3;
    public static final int CHECK_CLICK = 4;
    public static final int DELETE = 5;

    public CartAdapter(@Nullable List<CartBean> data) {
        super(R.layout.item_cart_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartBean item) {
        helper.setImageResource(R.id.check_img, item.isSelected() ? R.mipmap.check_box : R.mipmap.checkbox_unsel);
        helper.getView(R.id.check_bt).setOnClickListener(view -> {
            item.setSelected(!item.isSelected());
            // Posting defers the redraw and the callback to the view's message queue until the
            // click handler returns; the flag is already flipped by the time the callback runs.
            view.post(() -> {
                CartAdapter.this.notifyDataSetChanged();
                r_itemChildClickCallBack.onClickCall(helper.getPosition(), item, CHECK_CLICK);
            });
        });
        helper.setText(R.id.num, item.getNum() + "");

        helper.getView(R.id.add).setOnClickListener(view -> {
            r_itemChildClickCallBack.onClickCall(helper.getPosition(), item, ADD);
        });

        helper.getView(R.id.jian).setOnClickListener(view -> {
            r_itemChildClickCallBack.onClickCall(helper.getPosition(), item, JIAN);
        });

        helper.getView(R.id.good_img).setOnClickListener(view -> {
            r_itemChildClickCallBack.onClickCall(helper.getPosition(), item, DETAIL);
        });

        helper.getView(R.id.delete_bt).setOnClickListener(view -> {
            r_itemChildClickCallBack.onClickCall(helper.getPosition(), item, DELETE);
        });
    }

    public void setAllSelected(boolean isSelected){
        if(getData()!=null){
            for(CartBean bean:getData()){
                bean.setSelected(isSelected);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns false at the first unselected entry; an empty or null list counts as all checked.
     */
    public boolean isAllChecked(){
        if(getData()!=null){
            for(CartBean bean:getData()){
                if(!bean.isSelected())return false;
            }
            return true;
        }
        return true;
    }
}
