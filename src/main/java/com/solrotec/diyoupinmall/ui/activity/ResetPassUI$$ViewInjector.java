/*
 * Binds ResetPassUI's eight view fields to views looked up by id in source through the ButterKnife
 * finder, and later clears them. inject casts each found view to its field's widget type, so an id
 * that holds a different widget in the layout fails with a ClassCastException. reset nulls the
 * same eight fields that inject assigned.
 */
package com.solrotec.diyoupinmall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrotec.diyoupinmall.R;

public class ResetPassUI$$ViewInjector {
  /**
   * findRequiredView gets a description naming the field, which appears in its error when the id
   * is absent from source. Each id is resolved in turn, so a missing id stops binding partway
   * through.
   */
  public static void inject(ButterKnife.Finder finder, final com.solrotec.diyoupinmall.ui.activity.ResetPassUI target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back, "field 'leftBack'");
    target.leftBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.clock_img, "field 'clockImg'");
    target.clockImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.new_pass_et, "field 'newPassEt'");
    target.newPassEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.pass_confirm_et, "field 'passConfirmEt'");
    target.passConfirmEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = (TextView) view;
  }

  public static void reset(com.solrotec.diyoupinmall.ui.activity.ResetPassUI target) {
    target.leftBack = null;
    target.title = null;
    target.rightText = null;
    target.rightImg = null;
    target.clockImg = null;
    target.newPassEt = null;
    target.passConfirmEt = null;
    target.btnCommit = null;
  }
}
