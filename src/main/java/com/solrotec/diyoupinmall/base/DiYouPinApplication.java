/*
 * Sets up app-wide libraries when the process starts and builds the shared OkHttp client, whose
 * cookie jar keeps cookies in SharedPreferences. attachBaseContext runs before onCreate, so
 * MultiDex is installed before any setup code here runs. onCreate first sets up the utility,
 * logging and share libraries, then builds the client and passes it to OkHttpUtils.initClient. The
 * cookie jar writes every response cookie to the preferences file. It rebuilds cookies from that
 * file only for requests to the host of NetConfig.BASE_URL.
 */
package com.solrotec.diyoupinmall.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.dalravia.net.OkHttpUtils;
import com.solrotec.diyoupinmall.net.NetConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.shaohui.shareutil.ShareConfig;
import me.shaohui.shareutil.ShareManager;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class DiYouPinApplication extends MultiDexApplication {

    /**
     * Used both as the preferences file name and as the key prefix for each stored cookie; for
     * example, a cookie named sid is stored under the key mall_cookie_sid.
     */
    public static final String COOKIE_PREFS = "mall_cookie_";

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        ShareConfig config = ShareConfig.instance()
                .wxId("YOUR_WX_APP_ID");
        ShareManager.init(config);

        SharedPreferences cookiePrefs = getSharedPreferences(COOKIE_PREFS, MODE_PRIVATE);
        // Computed once at startup and compared by exact host equality, so a subdomain of this
        // host counts as a different host and gets no cookies.
        String mallHost = HttpUrl.get(NetConfig.BASE_URL).host();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                        for (Cookie cookie : list) {
                            // Only name and value are kept, keyed by name, so a later cookie with
                            // the same name overwrites the earlier one whatever host sent it;
                            // expiry and path are not stored.
                            cookiePrefs.edit().putString(COOKIE_PREFS + cookie.name(), cookie.value()).commit();
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl httpUrl) {

                        List<Cookie> list = new ArrayList<>();
                        // The stored cookies go only to the mall's own host, never to image or
                        // other third-party hosts.
                        if (!httpUrl.host().equals(mallHost)) {
                            return list;
                        }
                        Map<String, ?> cookiesResult = cookiePrefs.getAll();
                        for (String key : cookiesResult.keySet()) {
                            // Skips preference keys without the prefix; substring then strips its
                            // 12 characters, so mall_cookie_sid becomes sid again.
                            if (key.contains(COOKIE_PREFS)) {
                                String cookieValue = (String) cookiesResult.get(key);
                                String cookieKey = key.substring(COOKIE_PREFS.length());
                                Cookie.Builder builder = new Cookie.Builder();
                                Cookie cookie = builder
                                        .name(cookieKey)
                                        .value(cookieValue)
                                        .domain("{}")
                                        .build();
                                list.add(cookie);

                            }
                        }
                        StringBuilder cookies_print = new StringBuilder();
                        for (Cookie repalceCookie : list) {
                            cookies_print.append(repalceCookie.name()).append(":").append(repalceCookie.value()).append("\n");
                        }
                        if(list==null){
                            return new ArrayList<Cookie>();
                        }
                        return list;

                    }
                }).build();
        // The cookie jar only applies to requests made through this client instance.
        OkHttpUtils.initClient(okHttpClient);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
