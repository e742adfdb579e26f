/*
 * Binds each view field of MineFragment to its widget in an inflated layout, and later clears
 * those fields again. inject looks up every id with findRequiredView, casts the result to the
 * field's declared type and stores it on the target. reset sets the same fields back to null.
 * MineFragment calls inject right after inflating its layout and reset in onDestroyView, so the
 * fields hold widgets only between those two calls.
 */
package com.solrotec.diyoupinmall.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalravia.liabary.widget.MaterialBadgeTextView;
import com.solrotec.diyoupinmall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment$$ViewInjector {
  /**
   * The string passed with each id names the target field for the error message. findRequiredView
   * is a required lookup, so a layout lacking any of these ids makes inject fail rather than leave
   * a field null. Each cast must match the widget class the layout uses for that id; otherwise a
   * ClassCastException stops injection partway, with the earlier fields already set.
   */
  public static void inject(ButterKnife.Finder finder, final MineFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_list, "field 'menuList'");
    target.menuList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.header_img, "field 'headerImg'");
    target.headerImg = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.setting, "field 'setting'");
    target.setting = (ImageView) view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) view;
    view = finder.findRequiredView(source, R.id.collect_num, "field 'collectNum'");
    target.collectNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.message_num, "field 'messageNum'");
    target.messageNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.sign_num, "field 'signNum'");
    target.signNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.to_pay_num, "field 'toPayNum'");
    target.toPayNum = (MaterialBadgeTextView) view;
    view = finder.findRequiredView(source, R.id.to_receive_num, "field 'toReceiveNum'");
    target.toReceiveNum = (MaterialBadgeTextView) view;
    view = finder.findRequiredView(source, R.id.to_comment_num, "field 'toCommentNum'");
    target.toCommentNum = (MaterialBadgeTextView) view;
    view = finder.findRequiredView(source, R.id.to_refuse_num, "field 'toRefuseNum'");
    target.toRefuseNum = (MaterialBadgeTextView) view;
    view = finder.findRequiredView(source, R.id.yu_e_num, "field 'yuENum'");
    target.yuENum = (TextView) view;
    view = finder.findRequiredView(source, R.id.conpoun_num, "field 'conpounNum'");
    target.conpounNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.intergration_num, "field 'intergrationNum'");
    target.intergrationNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.to_pay_bt, "field 'toPayBt'");
    target.toPayBt = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.to_receive_bt, "field 'toReceiveBt'");
    target.toReceiveBt = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.to_comment_bt, "field 'toCommentBt'");
    target.toCommentBt = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.to_refuse_bt, "field 'toRefuseBt'");
    target.toRefuseBt = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.collect_bt, "field 'collectBt'");
    target.collectBt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.msg_bt, "field 'msgBt'");
    target.msgBt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sign_bt, "field 'signBt'");
    target.signBt = (LinearLayout) view;
    // allOrdersBt and zijiinManageBt are declared as plain View, so they take no cast and the
    // layout may use any view class for these two ids.
    view = finder.findRequiredView(source, R.id.all_orders_bt, "field 'allOrdersBt'");
    target.allOrdersBt = view;
    view = finder.findRequiredView(source, R.id.zijiin_manage_bt, "field 'zijiinManageBt'");
    target.zijiinManageBt = view;
    view = finder.findRequiredView(source, R.id.message_bt, "field 'messageBt'");
    target.messageBt = (ImageView) view;
    view = finder.findRequiredView(source, R.id.yu_e_bt, "field 'yuEBt'");
    target.yuEBt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.youhuiquan_bt, "field 'youhuiquanBt'");
    target.youhuiquanBt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.jifen_bt, "field 'jifenBt'");
    target.jifenBt = (LinearLayout) view;
  }

  /**
   * Nulls the same 27 fields that inject sets, in the same order. Code that reads them after
   * onDestroyView sees null, which is why MineFragment checks userName and signNum before filling
   * views from a late reply.
   */
  public static void reset(MineFragment target) {
    target.menuList = null;
    target.headerImg = null;
    target.setting = null;
    target.userName = null;
    target.collectNum = null;
    target.messageNum = null;
    target.signNum = null;
    target.toPayNum = null;
    target.toReceiveNum = null;
    target.toCommentNum = null;
    target.toRefuseNum = null;
    target.yuENum = null;
    target.conpounNum = null;
    target.intergrationNum = null;
    target.toPayBt = null;
    target.toReceiveBt = null;
    target.toCommentBt = null;
    target.toRefuseBt = null;
    target.collectBt = null;
    target.msgBt = null;
    target.signBt = null;
    target.allOrdersBt = null;
    target.zijiinManageBt = null;
    target.messageBt = null;
    target.yuEBt = null;
    target.youhuiquanBt = null;
    target.jifenBt = null;
  }
}
