/*
 * Routes page navigation in a WebView: each link is checked against app-specific keywords that
 * open native screens, a share dialog or the login page, and other links load normally. A
 * cart-mode flag set at construction sends every non-cart link to a new WebActivity instead.
 * Payment links are recorded in currentPay for callers to query. Share results go back to the page
 * through the AgentWeb JS bridge once setAgentWeb has been called.
 */
package com.solrotec.diyoupinmall.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.just.agentweb.AgentWeb;
import com.dalravia.liabary.util.UiUtil;
import com.solrotec.diyoupinmall.base.BaseActivity;
import com.solrotec.diyoupinmall.bean.MessageEvent;
import com.solrotec.diyoupinmall.ui.activity.HomeActivity;
import com.solrotec.diyoupinmall.ui.activity.LoginUI;
import com.solrotec.diyoupinmall.ui.activity.WebActivity;
import com.solrotec.diyoupinmall.widget.ShareBottomDialog;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class DiyouClient extends WebViewClient {

    private static final String HOME_MSG = "home_message";

    private  AgentWeb mAgentWeb;
    private BaseActivity mContext;
    /**
     * Starts at -1 and becomes 1 on a WeChat pay link or 2 on an Alipay cashier link; the shown
     * code never resets it, so it keeps the last kind seen.
     */
    private int currentPay=-1;
    private boolean shoppingCar;

    public DiyouClient(BaseActivity context,boolean shopingCart){
        mContext=context;
        shoppingCar=shopingCart;
    }

    public  int getCurrentPay(){
        return  currentPay;
    }
    public void setAgentWeb(AgentWeb mAgentWeb) {
        this.mAgentWeb=mAgentWeb;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // In cart mode, every non-cart link opens in a separate web page
        if(shoppingCar && !containerCartUrl(url)){
            view.stopLoading();
            Bundle bundle = new Bundle();
            bundle.putString("url",url);
            Intent intent =new Intent(mContext, WebActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }else {
            // A url that checkUrl did not consume either stops on the bare scheme link or goes to
            // super, which lets the WebView load it. In cart mode, cart urls also arrive here and
            // checkUrl consumes them as the cart jump home.
            if(!checkUrl(view,url)){
                if(url.equals("www.mall.example://")){
                    view.stopLoading();
                }else {
                    if(url.contains("weixin://wap/pay")){
                        currentPay=1;
                    }else if(url.contains("https://mclient.alipay.com/cashier/mobilepay")){
                        currentPay=2;
                    }
                    return super.shouldOverrideUrlLoading(view,url);
                }
            }
        }
       // Returning true keeps the WebView from loading the url itself, which covers the cart-mode
       // redirect, every link checkUrl consumed and the stopped scheme link.
       return true;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The default WebViewClient implementation passes the request's url to the String
        // overload, so both entry points share the routing above.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    /**
     * Maps ShareUtil result codes to the page: -1 shows a not-installed toast, 1 (cancel) calls
     * shareCallback with "2", and 2 (success) shows a toast and calls it with "1". The null checks
     * let sharing work before setAgentWeb is called.
     */
    private  ShareUtil.UmShareCall  shareCall=(int type,String url)->{
        switch (type)
        {
            case  -1:
                UiUtil.showLongToastCenter(mContext,"未安装微信");
                break;
            case  1:
                if(mAgentWeb!=null){
                    mAgentWeb.getJsAccessEntrace().quickCallJs("shareCallback","2");
                }
                break;
            case  2:
                UiUtil.showLongToastCenter(mContext,"分享成功");
                if(mAgentWeb!=null){
                    mAgentWeb.getJsAccessEntrace().quickCallJs("shareCallback","1");
                }
                break;
        }
    };

    // Handles app-specific links; returns true when the url was consumed
    private boolean checkUrl(WebView view, String url) {
        if(url.contains("forappshare")){
            view.stopLoading();
            ShareBottomDialog dialog = new ShareBottomDialog();
            dialog.setOnShareClickListener((shareType)->{
                ShareUtil.share(mContext,url,shareType,shareCall);
            });
            dialog.show(mContext.getSupportFragmentManager());
            return true;
        }else if(url.contains("forapphome")){
            // Each jump posts a home message whose third argument differs by link (0 home, 1 list,
            // 3 cart, 4 user), then starts HomeActivity.
            EventBus.getDefault().post(new MessageEvent(HOME_MSG,0,0));
            transHome();
           return true;
        }else if(url.contains("forapplist")){
            EventBus.getDefault().post(new MessageEvent(HOME_MSG,0,1));
            transHome();
            return  true;
        }else if(containerCartUrl(url)){
            EventBus.getDefault().post(new MessageEvent(HOME_MSG,0,3));
            transHome();
            return true;
        }else if(url.contains("forappuser")){
            EventBus.getDefault().post(new MessageEvent(HOME_MSG,0,4));
            transHome();
            return true;
        }else if(url.contains("Mobile/User/login")){
            Intent intent =new Intent(mContext, LoginUI.class);
            mContext.startActivity(intent);
            // Finishing the current screen removes this page from the back stack once login opens.
            mContext.finish();
            return true;
        }else if(url.contains("/mobile/User/logout.html")){
            EventBus.getDefault().post(new MessageEvent(HOME_MSG,0,0));
            AppUtil.setUserIsLogin(mContext,false);
            // This branch returns false after going home, so the caller still hands the url to
            // super for loading.
            transHome();
        }
        return false;
    }

    private void transHome() {
        Intent intent = new Intent(mContext,HomeActivity.class);
        mContext.startActivity(intent);
    }

    private boolean containerCartUrl(String url) {
        // A null or empty url is never a cart url. The endsWith test is exact:
        // "...?m=Mobile&c=Cart&a=cart" matches, but "...&a=cart&p=2" does not.
        return  !StringUtils.isEmpty(url)&&(url.contains("forappshoping")||url.endsWith("m=Mobile&c=Cart&a=cart")||url.contains("mobile/Cart/cart/"));
    }


}
