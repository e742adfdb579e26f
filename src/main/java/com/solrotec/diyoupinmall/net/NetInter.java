/*
 * Lists the server endpoints the app calls, each constant pairing a path relative to
 * NetConfig.BASE_URL with a Chinese description and a request code. Request codes run from 101 to
 * 124 with no repeats, so a code names exactly one constant even where paths repeat, as with the
 * four constants sharing the getAdData path. Screens get a request code in their response
 * callbacks and map it back to a constant with index.
 */
package com.solrotec.diyoupinmall.net;

import org.jetbrains.annotations.Nullable;

public enum NetInter {

    getHomeData("/Mobile/Index/index", "获得首页的数据", 101)
    , getCatergras("/mobile/goods/categoryList", "获得商品的分类", 102)
    , getMessageCode("/Home/Api/send_validate_code", "获取短信验证码", 103)
    , getVerifyCode("/Mobile/User/verify/", "获得验证码图片", 104)
    , doLogin("/mobile/user/do_login", "登录", 105)
    , userReg("/mobile/user/reg", "注册", 106)
    , getPassWord("/mobile/user/forget_pwd", "找回密码", 107)
    , resetPass("/mobile/user/password", "重置密码", 108)
    , forgetSetPass("/mobile/user/password", "设置密码-找回密码", 109)
    , verifyCode("/Home/api/check_validate_code", "验证验证码", 110)
    , forget_set_pass("/mobile/user/set_pwd", "设置密码-找回密码", 111)

    , categorList("/mobile/Goods/goodsList", "获取分类", 112)
    , userIndexInfo("/mobile/user/index", "获得用户主页的内容", 113)
    , userMessage("/mobile/user/message", "获得用户的message", 114)
    , adList("/Home/Api/getAdData", "获得首页的广告", 115)
    , adThreeList("/Home/Api/getAdData", "获得首页三栏（shu）的广告", 123)
    , pinpais("/Home/Api/getBrandList?limit=8", "获得品牌列表", 116)
    , indexGoddsGet("/mobile/index/ajaxGetMore", "获得首页的商品列表", 117)
    , xiaodianInfo("/mobile/distribut/index", "获得小店的详细信息", 118)
    , lastPidAd("/Home/Api/getAdData", "首页广告", 119)
    , sign("/mobile/user/userSign", "用户签到", 120)
    , isLogin("/mobile/shop/login", "用户是否登录", 121)
    , getCartList("/mobile/cart/ajaxCartList", "获得购物车列表", 122)
    , catAd("/Home/Api/getAdData", "获得分类广告", 124)
    ;

    private String url;
    private String des;
    private int requestCode;

    /**
     * Builds the absolute address on every call by prefixing BASE_URL; the pinpais path already
     * carries a query string.
     */
    public String getUrl() {
        return NetConfig.BASE_URL + url;
    }

    public String getDes() {
        return des;
    }

    public int getRequestCode() {
        return requestCode;
    }

    private NetInter(String url, String des, int requestCode) {
        this.url = url;
        this.des = des;
        this.requestCode = requestCode;
    }


    /**
     * Linear scan over values() that returns the first constant with that code, e.g. index(110)
     * gives verifyCode; any code outside 101 to 124 gives null.
     */
    @Nullable
    public static NetInter index(int requestCode) {
        for (NetInter inter : NetInter.values()) {
            if (inter.getRequestCode() == requestCode) {
                return inter;
            }
        }
        return null;
    }

}
