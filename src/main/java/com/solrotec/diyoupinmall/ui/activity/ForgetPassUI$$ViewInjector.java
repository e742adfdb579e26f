/*
 * Binds ForgetPassUI's nine annotated view fields: inject finds each view by layout id through the
 * ButterKnife finder and casts it to the field's type, and reset sets the same fields back to
 * null. It must run after setContentView, because findRequiredView fails for an id missing from
 * the current layout and uses the quoted description to name the field.
 */
package com.solrotec.diyoupinmall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrotec.diyoupinmall.R;

public class ForgetPassUI$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solrotec.diyoupinmall.ui.activity.ForgetPassUI target, Object source) {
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
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.next_bt, "field 'nextBt'");
    target.nextBt = (android.widget.TextView) view;
    // codeImg is the view that ForgetPassUI fills with the verification picture and listens on for
    // taps that reload it.
    view = finder.findRequiredView(source, R.id.code_img, "field 'codeImg'");
    target.codeImg = (android.widget.ImageView) view;
  }

  public static void reset(com.solrotec.diyoupinmall.ui.activity.ForgetPassUI target) {
    target.leftBack = null;
    target.title = null;
    target.rightText = null;
    target.rightImg = null;
    target.clockImg = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.nextBt = null;
    target.codeImg = null;
  }
}
