/*
 * Binds ShoppingCartFragment's four view fields to their widgets by id, casting each to its field
 * type, and reset nulls them again. The fragment calls inject after inflating and reset in
 * onDestroyView. A missing id makes the required lookup fail.
 */
package com.solrotec.diyoupinmall.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrotec.diyoupinmall.R;

public class ShoppingCartFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShoppingCartFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.no_container, "field 'noContainer'");
    target.noContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
    target.webContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.to_go, "field 'toGo'");
    target.toGo = (TextView) view;
  }

  public static void reset(ShoppingCartFragment target) {
    target.title = null;
    target.noContainer = null;
    target.webContainer = null;
    target.toGo = null;
  }
}
