/*
 * Binds the category fragment's three view fields by looking up each required id in the given
 * source and casting the result to that field's widget type. reset nulls the same fields so the
 * fragment drops its view references once its view is gone.
 */
package com.solrotec.diyoupinmall.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.solrotec.diyoupinmall.R;

public class ClassifyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solrotec.diyoupinmall.ui.fragment.ClassifyFragment target, Object source) {
    View view;
    // The quoted field description is what findRequiredView reports if the id is not found in the
    // source.
    view = finder.findRequiredView(source, R.id.cater_name, "field 'caterName'");
    target.caterName = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.goods_container, "field 'goodsContainer'");
    target.goodsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search_bt, "field 'searchBt'");
    target.searchBt = (RelativeLayout) view;
  }

  public static void reset(com.solrotec.diyoupinmall.ui.fragment.ClassifyFragment target) {
    target.caterName = null;
    target.goodsContainer = null;
    target.searchBt = null;
  }
}
