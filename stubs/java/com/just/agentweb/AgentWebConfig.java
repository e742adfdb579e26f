// Stand-in for AgentWeb's cookie helpers, backed by android.webkit.CookieManager.
package com.just.agentweb;

import android.webkit.CookieManager;

public final class AgentWebConfig {

    private AgentWebConfig() {
    }

    public static void removeAllCookies() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    public static void syncCookie(String url, String cookie) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        manager.setCookie(url, cookie);
        manager.flush();
    }
}
