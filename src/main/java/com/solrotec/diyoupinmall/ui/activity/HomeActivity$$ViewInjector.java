/*
 * Binds and unbinds HomeActivity's only injected view: inject finds the view with
 * android.R.id.tabhost in source, failing with the field description if it is absent, and casts it
 * into tabhost; reset clears it to null.
 */
package com.solrotec.diyoupinmall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalravia.liabary.widget.TabFragmentHost;

@SuppressWarnings("ALL")
public class HomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solrotec.diyoupinmall.ui.activity.HomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'tabhost'");
    target.tabhost = (TabFragmentHost) view;
  }

  public static void reset(com.solrotec.diyoupinmall.ui.activity.HomeActivity target) {
    target.tabhost = null;
  }
}
