/*
 * Stores and reads app-wide flags and a cached ad through the Prefs helper, and starts activities
 * with a filled Bundle. The login, first-run and new-user flags are kept as the strings "1" and
 * "0". Each setter writes one of these, and each getter compares or parses the stored string, so a
 * value stored in another form makes the parsing getters throw NumberFormatException.
 */
package com.solrotec.diyoupinmall.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.dalravia.liabary.util.Prefs;
import com.solrotec.diyoupinmall.bean.HomeAdBean;

import org.apache.commons.lang3.StringUtils;

public class AppUtil {

    public interface BundleCall {
        void callBundle(Bundle bundle);
    }

    /**
     * The callback fills the Bundle before the Intent is built, so b must not be null; all extras
     * are attached in one putExtras call.
     */
    public static void tranUi(Context mContext, Class activi, BundleCall b) {
        Bundle bundle = new Bundle();
        b.callBundle(bundle);
        Intent it = new Intent(mContext, activi);
        it.putExtras(bundle);
        mContext.startActivity(it);
    }

    public static void setUserIsLogin(Context c, boolean islgoin){
        if(islgoin){
            Prefs.with(c).writeSync("isLogin","1");
        }else {
            // Logging out blanks the stored cookie value with commit() before the login flag
            // becomes "0"; the key is set to an empty string, not removed.
            SharedPreferences cookiePrefs =c.getSharedPreferences("mall_cookie_", Context.MODE_PRIVATE);
            cookiePrefs.edit().putString("mall_cookie_uscs","").commit();
            Prefs.with(c).writeSync("isLogin","0");
        }
    }

    public static void setFrist(Context c, boolean islgoin){
        if(islgoin){
            Prefs.with(c).writeSync("first","1");
        }else {
            Prefs.with(c).writeSync("first","0");
        }
    }
    public  static  void  setNewUser(Context c,boolean isNew) {
        if(isNew){
            Prefs.with(c).writeSync("new","1");
        }else {
            Prefs.with(c).writeSync("new","0");
        }
    }
    public  static  boolean isNewUser(Context c){
        int newUser = Integer.parseInt(Prefs.with(c).read("new", "0"));
        return  newUser==1;
    }

    public  static void  setCatAd(Context c , HomeAdBean bean){
        // A null bean is ignored, so the previously cached ad stays in place.
        if(bean!=null) {
            Prefs.with(c).write("catAd", JSON.toJSONString(bean));
        }
    }
    public  static HomeAdBean getCatAd(Context c){
        String catAd = Prefs.with(c).read("catAd");
        if(StringUtils.isNotEmpty(catAd)){
            return JSON.parseObject(catAd,HomeAdBean.class);
        }
        return null;
    }

    public static boolean isFirst(Context c) {
        // An unset flag reads as "1", so a fresh install counts as first run; isNewUser defaults
        // to "0" instead.
        String first = Prefs.with(c).read("first", "1");
        int i = Integer.parseInt(first);
        return i==1;

    }
    public static boolean isLogin(Context c) {
        String first = Prefs.with(c).read("isLogin", "0");
         return !"0".equals(first);
    }

}
