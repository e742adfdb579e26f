// Stand-in for the AgentWeb web-view wrapper: a plain android.webkit.WebView placed in a parent,
// with a main-frame error view, history back, lifecycle and a JavaScript call helper.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {

    public enum SecurityType { STRICT_CHECK }

    private final WebView webView;
    private final IAgentWebSettings settings = new AgentWebSettingsImpl();
    private View errorView;
    private boolean mainFrameFailed;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private AgentWeb(Builder b) {
        webView = new WebView(b.activity);
        settings.toSetting(webView);
        webView.setWebViewClient(new ErrorAwareClient(b.client != null ? b.client : new WebViewClient()));
        b.parent.addView(webView, b.params != null ? b.params
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.errorLayout != 0 && b.errorLayout != -1) {
            errorView = LayoutInflater.from(b.activity).inflate(b.errorLayout, b.parent, false);
            errorView.setVisibility(View.GONE);
            b.parent.addView(errorView);
            View reload = b.reloadId == -1 ? errorView : errorView.findViewById(b.reloadId);
            if (reload != null) {
                reload.setOnClickListener(v -> webView.reload());
            }
        }
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
        return this;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    /** Goes one page back in the history; false when there is no earlier page. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    private void showError(boolean failed) {
        if (errorView != null) {
            errorView.setVisibility(failed ? View.VISIBLE : View.GONE);
            webView.setVisibility(failed ? View.GONE : View.VISIBLE);
        }
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            webView.destroy();
        }
    }

    public class JsAccessEntrace {
        /** Runs method('p1','p2',...) in the page. */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; params != null && i < params.length; i++) {
                if (i > 0) js.append(',');
                String p = params[i] == null ? "" : params[i];
                js.append('\'').append(p.replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r")).append('\'');
            }
            String script = js.append(')').toString();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                webView.evaluateJavascript(script, null);
            } else {
                webView.post(() -> webView.evaluateJavascript(script, null));
            }
        }
    }

    /** Forwards to the app's client and tracks main-frame failures for the error view. */
    private class ErrorAwareClient extends WebViewClient {
        private final WebViewClient app;

        ErrorAwareClient(WebViewClient app) {
            this.app = app;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return app.shouldOverrideUrlLoading(view, request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return app.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mainFrameFailed = false;
            app.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            showError(mainFrameFailed);
            app.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            app.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request == null || request.isForMainFrame()) {
                mainFrameFailed = true;
                showError(true);
            }
            app.onReceivedError(view, request, error);
        }
    }

    /** The builder chain: with(..).setAgentWebParent(..).closeIndicator()...createAgentWeb(). */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private WebViewClient client;
        private int errorLayout;
        private int reloadId = -1;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /**
         * No progress bar exists here whether or not this is called, while AgentWeb shows one
         * unless it is closed.
         */
        public Builder closeIndicator() {
            return this;
        }

        public Builder setMainFrameErrorView(int layoutRes, int reloadViewId) {
            errorLayout = layoutRes;
            reloadId = reloadViewId;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        /**
         * The choice is ignored here, whereas AgentWeb uses it to decide how links that would open
         * another app are handled.
         */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            this.client = client;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
