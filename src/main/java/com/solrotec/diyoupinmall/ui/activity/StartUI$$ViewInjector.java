/*
 * Binds StartUI's viewPager and startImage fields to the views with those ids in source, casting
 * each to its widget type. reset nulls both fields so the activity no longer holds them.
 */
package com.solrotec.diyoupinmall.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solrotec.diyoupinmall.R;

public class StartUI$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solrotec.diyoupinmall.ui.activity.StartUI target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.start_image, "field 'startImage'");
    target.startImage = (ImageView) view;
  }

  public static void reset(com.solrotec.diyoupinmall.ui.activity.StartUI target) {
    target.viewPager = null;
    target.startImage = null;
  }
}
