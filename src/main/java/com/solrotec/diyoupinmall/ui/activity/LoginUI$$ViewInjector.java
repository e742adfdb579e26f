/*
 * Binds and unbinds LoginUI's fourteen injected views. inject looks up each view in source by its
 * id with ButterKnife's findRequiredView, which fails with the quoted field description when the
 * id is missing. It then casts the view to the field's declared type, so a layout using a
 * different widget type fails at the cast. reset sets every one of those fields back to null.
 */
package com.solrotec.diyoupinmall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrotec.diyoupinmall.R;

@SuppressWarnings("ALL")
public class LoginUI$$ViewInjector {
  /**
   * The field order follows LoginUI's declarations. Each cast must match the widget type that the
   * login layout uses for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.solrotec.diyoupinmall.ui.activity.LoginUI target, Object source) {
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
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (EditText) view;
    view = finder.findRequiredView(source, R.id.pass_et, "field 'passEt'");
    target.passEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.show_pass, "field 'showPass'");
    target.showPass = (ImageView) view;
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.code_img, "field 'codeImg'");
    target.codeImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.regesiter, "field 'regesiter'");
    target.regesiter = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.forget_pass, "field 'forgetPass'");
    target.forgetPass = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.submit_bt, "field 'submitBt'");
    target.submitBt = (TextView) view;
    view = finder.findRequiredView(source, R.id.auto_login, "field 'autoLogin'");
    target.autoLogin = (LinearLayout) view;
  }

  /**
   * Clears exactly the fourteen fields that inject set, so no view reference is kept after
   * unbinding.
   */
  public static void reset(com.solrotec.diyoupinmall.ui.activity.LoginUI target) {
    target.leftBack = null;
    target.title = null;
    target.rightText = null;
    target.rightImg = null;
    target.clockImg = null;
    target.username = null;
    target.passEt = null;
    target.showPass = null;
    target.codeEt = null;
    target.codeImg = null;
    target.regesiter = null;
    target.forgetPass = null;
    target.submitBt = null;
    target.autoLogin = null;
  }
}
