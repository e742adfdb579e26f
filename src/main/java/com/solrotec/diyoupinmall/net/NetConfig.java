/*
 * Holds the app's fixed server addresses as string constants: a base address, a mobile browser
 * user-agent string, and page addresses each made by appending a path to BASE_URL. All fields are
 * static final and computed once when the class is initialised, so nothing here changes at run
 * time. Constants whose path ends in '/id/' are prefixes that only form a full page address after
 * a value is appended; the others are complete pages, most ending in '.html'.
 */
package com.solrotec.diyoupinmall.net;

public class NetConfig {
    /**
     * Every other constant here, and NetInter.getUrl, concatenates onto this value, so changing it
     * moves every address at once; it has no trailing slash, which is why each path below starts
     * with '/'.
     */
    public final static String BASE_URL = "https://www.mall.example";
    /**
     * A mobile browser user-agent value whose last token, 'native/app', follows the standard
     * browser tokens; unlike the rest, it is not combined with BASE_URL.
     */
    public final static String UA_STR = "Mozilla/5.0 (iPhone; CPU iPhone OS 12_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/16B91 native/app";

    /**
     * A prefix, not a full page: the value ends in '/id/', so a caller must append an id to get a
     * list page; zhuanqu_url, goodInfo, sample_goods_list and pinpais end the same way.
     */
    public final static String fenlei_list = BASE_URL + "/Mobile/Goods/goodsList/id/";

    public final static String zhuanqu_url = BASE_URL + "/Mobile/Goods/goodsList/id/";
    public final static String goodInfo = BASE_URL + "/Mobile/Goods/goodsInfo/id/";
    /**
     * These list constants differ only in the fixed id written after '/id/'; unlike the prefixes,
     * they are complete and need nothing appended.
     */
    public final static String meiri_xinpin = BASE_URL + "/Mobile/Goods/goodsList/id/1081";
    public final static String wanghong_lingshi = BASE_URL + "/Mobile/Goods/goodsList/id/1328";
    public final static String xinren_zhuanxiang = BASE_URL + "/Mobile/Goods/goodsList/id/1115";
    public final static String xianshi_miaosha = BASE_URL + "/Mobile/Goods/goodsList/id/1116";
    public final static String fengding_99 = BASE_URL + "/Mobile/Goods/goodsList/id/1080";
    public final static String weishang_baokuan = BASE_URL + "/Mobile/Goods/goodsList/id/1082";
    public final static String yaoqing = BASE_URL + "/Mobile/Goods/goodsList/id/1117";
    public final static String sample_goods_list = BASE_URL + "/mobile/Goods/goodsList/id/";
    public final static String shoru_more_url = BASE_URL + "/mobile/Shop/inCome.html";
    public final static String to_pay = BASE_URL + "/Mobile/User/order_list/type/WAITPAY.html";
    public final static String to_receive = BASE_URL + "/Mobile/User/wait_receive/type/WAITRECEIVE.html";
    public final static String to_commit = BASE_URL + "/Mobile/User/comment/status/0.html";
    public final static String to_refuse = BASE_URL + "/Mobile/User/return_goods_list/type/1.html";
    public final static String all_orders = BASE_URL + "/Mobile/User/order_list.html";
    public final static String liulan_jilu = BASE_URL + "/Mobile/User/visit_log.html";
    public final static String wode_pingjia = BASE_URL + "/Mobile/User/comment/status/1.html";
    public final static String collect_index = BASE_URL + "/Mobile/User/collect_list.html";

    public final static String shangcheng_wuliao = BASE_URL + "/mobile/Goods/goodsList/id/12.html";

    public final static String share_get_hongBao = BASE_URL + "/mobile/Shop/share/id/3";
    public final static String addess_manage = BASE_URL + "/Mobile/User/address_list.html";

    public final static String messageIndex = BASE_URL + "/Mobile/User/message.html";

    public final static String userInfo = BASE_URL + "/Mobile/User/userinfo.html";

    public final static String shouru_url = BASE_URL + "/mobile/Shop/ordIncome.html";
    public final static String huiyuan_shengji = BASE_URL + "/Mobile/User/level_add.html";
    public final static String lingquan_zhongxin = BASE_URL + "/Mobile/Activity/coupon_list.html";
    public final static String yu_e = BASE_URL + "/Mobile/User/account.html";
    public final static String chongzhi_zhongxin = BASE_URL + "/mobile/User/mobilemoney";
    public final static String jifens = BASE_URL + "/Mobile/Shop/intDetails/name/user.html";
    public final static String youhui_quan = BASE_URL + "/Mobile/User/coupon.html";
    public final static String cart_url = BASE_URL + "/mobile/Cart/cart/";
    public final static String yaoqing_yundian = BASE_URL + "/mobile/Shop/share/id/2.html";
    public final static String yaoqing_chuangke = BASE_URL + "/mobile/Shop/share/id/1.html";
    public final static String tuiguang_haibao = BASE_URL + "/mobile/Shop/share/id/3.html";
    public final static String tuiguang_more = BASE_URL + "/mobile/shop/promotion.html";
    public final static String kaidian = BASE_URL + "/Mobile/User/level_add";
    public final static String shouru_detail = BASE_URL + "/mobile/Shop/incDetails.html";
    /**
     * dai_ru_zhang holds the same address as shouru_url, as woyaoKaidian does kaidian's; each is a
     * separate constant, so changing one of a pair leaves the other unchanged.
     */
    public final static String dai_ru_zhang = BASE_URL + "/mobile/Shop/ordIncome.html";
    public final static String fendian = BASE_URL + "/mobile/shop/branch.html";
    public final static String jifen = BASE_URL + "/mobile/shop/integral.html";
    public final static String level = BASE_URL + "/mobile/User/level_add.html";
    public final static String woyaoKaidian = BASE_URL + "/Mobile/User/level_add";
    public final static String xiaodi_xueyuan = BASE_URL + "/mobile/Distribut/must_see.html";
    public final static String pin_tuan_haohuo = BASE_URL + "/mobile/Activity/group_list";
    public final static String Search = BASE_URL + "/mobile/Goods/ajaxSearch.html";
    public final static String pinpais = BASE_URL + "/Mobile/Goods/goodsList/id/";


}
