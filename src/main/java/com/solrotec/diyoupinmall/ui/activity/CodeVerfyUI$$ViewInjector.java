/*
 * Binds CodeVerfyUI's annotated view fields: inject looks up each view by its layout id through
 * the ButterKnife finder and casts it to the field's type, and reset clears the same nine fields.
 * inject must run after the layout is set, because findRequiredView fails for a view missing from
 * the layout and uses the quoted field description to name it.
 */
package com.solrotec.diyoupinmall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrotec.diyoupinmall.R;

public class CodeVerfyUI$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solrotec.diyoupinmall.ui.activity.CodeVerfyUI target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back, "field 'leftBack'");
    target.leftBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.clock_img, "field 'clockImg'");
    target.clockImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.submit_bt, "field 'submitBt'");
    target.submitBt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = (android.widget.TextView) view;
    // The cast expects the layout's getCodeBt element to be a CodeButton; any other view type
    // fails here with a ClassCastException.
    view = finder.findRequiredView(source, R.id.getCodeBt, "field 'getCodeBt'");
    target.getCodeBt = (com.solrotec.diyoupinmall.widget.CodeButton) view;
  }

  /**
   * Sets every field that inject assigned back to null, so the activity holds no view references
   * after reset.
   */
  public static void reset(com.solrotec.diyoupinmall.ui.activity.CodeVerfyUI target) {
    target.leftBack = null;
    target.title = null;
    target.rightText = null;
    target.rightImg = null;
    target.clockImg = null;
    target.codeEt = null;
    target.submitBt = null;
    target.phoneTv = null;
    target.getCodeBt = null;
  }
}
