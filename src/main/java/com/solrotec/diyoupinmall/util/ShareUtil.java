/*
 * Shares a page link through a share library: it checks with isInstalled, pulls the title,
 * description and image address out of the link's path, and fetches the image if one is given,
 * otherwise using the app logo. It then calls shareMedia. Every outcome reaches UmShareCall as one
 * code: -1 not installed, 1 cancelled, 2 shared, 3 failed.
 */
package com.solrotec.diyoupinmall.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalravia.net.OkHttpUtils;
import com.dalravia.net.callback.BitmapCallback;
import com.solrotec.diyoupinmall.R;

import java.net.URLDecoder;

import me.shaohui.shareutil.share.ShareListener;

import okhttp3.Call;

import org.apache.commons.lang3.StringUtils;

public class ShareUtil {
    public interface UmShareCall {
        void call(int resultCode, String url);
    }

    public static void share(Activity activity, String url, int shareType, UmShareCall umShareCall) {
        try {
            boolean installed = me.shaohui.shareutil.ShareUtil.isInstalled(4, activity);
            if(!installed){
                umShareCall.call(-1,url);
            }else {
                // Share data is carried in the url as ".../title/<value>/des/<value>/img/<value>"
                String[] urlInfos = url.split("/");
                String title="";
                String des="";
                String img="";

                // Each key takes the next segment, decoded as UTF-8. For "x/title/Hi%21/des/Nice"
                // this gives title "Hi!", des "Nice" and an empty img, so the logo is shared. A
                // repeated key keeps its last value.
                for (int i=0;i<(urlInfos.length);i++) {
                    String inf = urlInfos[i];
                    if("title".equals(inf)){
                        title = URLDecoder.decode(urlInfos[i + 1], "utf-8");
                    }
                    if("des".equals(inf)){
                        des = URLDecoder.decode(urlInfos[i + 1], "utf-8");
                    }
                    if("img".equals(inf)){
                         img = URLDecoder.decode(urlInfos[i + 1], "utf-8");
                    }
                }
                final Bitmap  bmp= BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo);
                if(StringUtils.isEmpty(img)){
                    downLoad(shareType, activity, title, des, url,bmp,umShareCall);
                }else {
                    // These copies exist for the anonymous callback, because title and des are
                    // reassigned above and so cannot be captured directly.
                    String finalTitle = title;
                    String finalDes = des;
                    OkHttpUtils.get().url(img).build().execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed image download still shares, falling back to the logo
                            // bitmap.
                            downLoad(shareType, activity, finalTitle, finalDes, url,bmp,umShareCall);
                        }

                        @Override
                        public void onResponse(Bitmap response, int id) {
                           downLoad(shareType, activity, finalTitle, finalDes, url,response,umShareCall);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any failure here, such as a bad encoding or a missing value, is reported as a failed
            // share (3), so the caller still gets a result.
            e.printStackTrace();
            umShareCall.call(3,url);
        }
    }

    private static void downLoad(int shareType, Activity activity, String finalTitle, String finalDes, String url,Bitmap bmp, UmShareCall umShareCall) {
        // The listener's three outcomes map to codes 2, 3 and 1. umShareCall must be non-null,
        // since every path calls it.
        me.shaohui.shareutil.ShareUtil.shareMedia(activity, shareType, finalTitle, finalDes, url,bmp, new ShareListener() {
            @Override
            public void shareSuccess() {
                umShareCall.call(2,url);
            }
            @Override
            public void shareFailure(Exception e){
                umShareCall.call(3,url);
            }
            @Override
            public void shareCancel() {
                umShareCall.call(1,url);
            }
        });
    }

}
