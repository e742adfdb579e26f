/*
 * Binds the home screen's views into the fragment's package-private fields. inject looks up each
 * id in the given source, casts the view to the field's type and stores it. reset clears the same
 * six fields when the view is torn down, so the fragment stops holding detached views.
 */
package com.solrotec.diyoupinmall.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrotec.diyoupinmall.R;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solrotec.diyoupinmall.ui.fragment.HomeFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and its message names the quoted
    // field, so a layout missing any of these ids fails here at bind time instead of later.
    view = finder.findRequiredView(source, R.id.datas_list, "field 'datasList'");
    target.datasList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = (TextView) view;
    view = finder.findRequiredView(source, R.id.message_num, "field 'messageNum'");
    target.messageNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchBar = view;
    view = finder.findRequiredView(source, R.id.search_caintainer, "field 'searchCaintainer'");
    target.searchCaintainer = (LinearLayout) view;
  }

  public static void reset(com.solrotec.diyoupinmall.ui.fragment.HomeFragment target) {
    target.datasList = null;
    target.swipeRefresh = null;
    target.area = null;
    target.messageNum = null;
    target.searchBar = null;
    target.searchCaintainer = null;
  }
}
