/*
 * Binds the goods fragment's single grid list to the view with id cater_list, cast to
 * RecyclerView; reset sets that field back to null when the view is torn down.
 */
package com.solrotec.diyoupinmall.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solrotec.diyoupinmall.R;

public class ClassifyGoodsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solrotec.diyoupinmall.ui.fragment.ClassifyGoodsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cater_list, "field 'caterList'");
    target.caterList = (RecyclerView) view;
  }

  public static void reset(com.solrotec.diyoupinmall.ui.fragment.ClassifyGoodsFragment target) {
    target.caterList = null;
  }
}
