/*
 * Binds and unbinds RegisterUI's twelve injected views. inject looks up each one in source with
 * findRequiredView, which fails with the quoted field description when the id is missing. It then
 * casts the view to the field's type, including the CodeButton used for the send-code button.
 * reset clears every one of those fields to null.
 */
package com.solrotec.diyoupinmall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.widget.CodeButton;

@SuppressWarnings("ALL")
public class RegisterUI$$ViewInjector {
  /**
   * Field order follows RegisterUI's declarations. code_bt must be a CodeButton in the layout or
   * the cast fails.
   */
  public static void inject(ButterKnife.Finder finder, final com.solrotec.diyoupinmall.ui.activity.RegisterUI target, Object source) {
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
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.pass_et, "field 'passEt'");
    target.passEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.confirm_et, "field 'confirmEt'");
    target.confirmEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.tuijainren_id_ed, "field 'tuijainrenIdEd'");
    target.tuijainrenIdEd = (EditText) view;
    view = finder.findRequiredView(source, R.id.code_bt, "field 'codeBt'");
    target.codeBt = (CodeButton) view;
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.regist_bt, "field 'registBt'");
    target.registBt = (TextView) view;
  }

  /**
   * Clears exactly the twelve fields that inject assigned.
   */
  public static void reset(com.solrotec.diyoupinmall.ui.activity.RegisterUI target) {
    target.leftBack = null;
    target.title = null;
    target.rightText = null;
    target.rightImg = null;
    target.clockImg = null;
    target.phoneEt = null;
    target.passEt = null;
    target.confirmEt = null;
    target.tuijainrenIdEd = null;
    target.codeBt = null;
    target.codeEt = null;
    target.registBt = null;
  }
}
