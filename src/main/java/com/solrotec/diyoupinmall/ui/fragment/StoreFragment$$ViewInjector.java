/*
 * Binds the views of the store page layout to the matching fields of StoreFragment, and clears
 * those fields again. inject looks up each view by its resource id in the given source, casts it
 * to the field's declared type and assigns it. reset sets the same fields back to null.
 * StoreFragment calls inject through ButterKnife.inject when it creates its view and calls reset
 * from onDestroyView, so the fields hold views only between those two calls.
 */
package com.solrotec.diyoupinmall.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrotec.diyoupinmall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The fields it writes are package-private in StoreFragment, which is why this class sits in the
 * same package.
 */
public class StoreFragment$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so each id must exist in the inflated layout. A
   * missing view makes the whole injection fail instead of leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final StoreFragment target, Object source) {
    View view;
    // The quoted text names the field so a failed lookup reports which binding broke.
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_img, "field 'headerImg'");
    // The cast has to match the view class declared in the layout XML. Changing a field's type
    // without changing the layout gives a ClassCastException here.
    target.headerImg = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) view;
    view = finder.findRequiredView(source, R.id.reg_time, "field 'regTime'");
    target.regTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.level_icon, "field 'levelIcon'");
    target.levelIcon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.level_name, "field 'levelName'");
    target.levelName = (TextView) view;
    view = finder.findRequiredView(source, R.id.shouru, "field 'shouru'");
    target.shouru = (TextView) view;
    view = finder.findRequiredView(source, R.id.to_get_money, "field 'toGetMoney'");
    target.toGetMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.get_money, "field 'getMoney'");
    target.getMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.fendians, "field 'fendians'");
    target.fendians = (TextView) view;
    view = finder.findRequiredView(source, R.id.jifens, "field 'jifens'");
    target.jifens = (TextView) view;
    view = finder.findRequiredView(source, R.id.shouru_more_bt, "field 'shouruMoreBt'");
    target.shouruMoreBt = (TextView) view;
    view = finder.findRequiredView(source, R.id.benqi_dingdan, "field 'benqiDingdan'");
    target.benqiDingdan = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.dairuzhang, "field 'dairuzhang'");
    target.dairuzhang = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.shouru_bt, "field 'shouruBt'");
    target.shouruBt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tuiguang_bt, "field 'tuiguangBt'");
    target.tuiguangBt = (TextView) view;
    view = finder.findRequiredView(source, R.id.yaoqing_chuangke, "field 'yaoqingChuangke'");
    target.yaoqingChuangke = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.yaoqing_yundian, "field 'yaoqingYundian'");
    target.yaoqingYundian = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tuiguang_haibao, "field 'tuiguangHaibao'");
    target.tuiguangHaibao = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.shangcheng_wuliao, "field 'shangchengWuliao'");
    target.shangchengWuliao = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_fendian, "field 'myFendian'");
    target.myFendian = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.my_jifen, "field 'myJifen'");
    target.myJifen = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.xueyuan, "field 'xueyuan'");
    target.xueyuan = (RelativeLayout) view;
  }

  /**
   * Nulls every field that inject set, so the fragment keeps no reference to a destroyed view
   * hierarchy. Any field added to inject needs a matching line here.
   */
  public static void reset(StoreFragment target) {
    target.tag = null;
    target.headerImg = null;
    target.userName = null;
    target.regTime = null;
    target.levelIcon = null;
    target.levelName = null;
    target.shouru = null;
    target.toGetMoney = null;
    target.getMoney = null;
    target.fendians = null;
    target.jifens = null;
    target.shouruMoreBt = null;
    target.benqiDingdan = null;
    target.dairuzhang = null;
    target.shouruBt = null;
    target.tuiguangBt = null;
    target.yaoqingChuangke = null;
    target.yaoqingYundian = null;
    target.tuiguangHaibao = null;
    target.shangchengWuliao = null;
    target.myFendian = null;
    target.myJifen = null;
    target.xueyuan = null;
  }
}
