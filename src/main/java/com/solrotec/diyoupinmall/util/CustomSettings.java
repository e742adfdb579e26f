/*
 * Plugs into AgentWeb's settings as a subclass whose two overrides only delegate to the base
 * implementation, so behaviour matches AgentWebSettingsImpl.
 */
package com.solrotec.diyoupinmall.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;

class CustomSettings extends AgentWebSettingsImpl {


    @Override
    public WebSettings getWebSettings() {

        return super.getWebSettings();

    }

    @Override
    public IAgentWebSettings toSetting(WebView view) {

        return super.toSetting(view);
    }
}
