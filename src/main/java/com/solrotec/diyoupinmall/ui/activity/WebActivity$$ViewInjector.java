/*
 * Binds WebActivity's webContainer, rebackBt and finishBt fields to the views with those ids in
 * source, casting each to LinearLayout or ImageView. A view of another type at one of these ids
 * fails with a ClassCastException. reset nulls all three fields.
 */
package com.solrotec.diyoupinmall.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solrotec.diyoupinmall.R;

public class WebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solrotec.diyoupinmall.ui.activity.WebActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
    target.webContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.reback_bt, "field 'rebackBt'");
    target.rebackBt = (ImageView) view;
    view = finder.findRequiredView(source, R.id.finish_bt, "field 'finishBt'");
    target.finishBt = (ImageView) view;
  }

  public static void reset(com.solrotec.diyoupinmall.ui.activity.WebActivity target) {
    target.webContainer = null;
    target.rebackBt = null;
    target.finishBt = null;
  }
}
