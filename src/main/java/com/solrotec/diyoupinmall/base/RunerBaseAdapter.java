/*
 * Base for list adapters built on BaseQuickAdapter that adds a replaceable item-child click
 * callback; the constructors only pass their arguments on to the superclass.
 */
package com.solrotec.diyoupinmall.base;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalravia.liabary.util.R_ItemChildClickCallBack;

import java.util.List;

public abstract class RunerBaseAdapter<T,K extends BaseViewHolder> extends BaseQuickAdapter<T,K> {


    /**
     * Starts as a lambda that ignores its three arguments, so calling it before
     * setR_itemChildClickCallBack does nothing.
     */
    public R_ItemChildClickCallBack<T> r_itemChildClickCallBack=(position,t,index)->{};
    public RunerBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public RunerBaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public RunerBaseAdapter(@Nullable List<T> data) {
        super(data);
    }


    public void setR_itemChildClickCallBack(R_ItemChildClickCallBack<T> r_itemChildClickCallBack) {
        this.r_itemChildClickCallBack = r_itemChildClickCallBack;
    }
}
