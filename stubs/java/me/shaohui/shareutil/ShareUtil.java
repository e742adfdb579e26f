// Stand-in for the share helper: hands the title, summary, link and thumbnail to WeChat with an
// ACTION_SEND intent and reports success once WeChat has been started.
package me.shaohui.shareutil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import me.shaohui.shareutil.share.ShareListener;

public final class ShareUtil {

    static final String WECHAT_PACKAGE = "com.tencent.mm";

    private ShareUtil() {
    }

    /** True when WeChat is installed; every platform here is a WeChat one. */
    @SuppressWarnings("deprecation")
    public static boolean isInstalled(int platform, Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void shareMedia(Context context, int platform, String title, String summary,
                                  String targetUrl, Bitmap thumb, ShareListener listener) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {title, summary, targetUrl}) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(WECHAT_PACKAGE)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text.toString())
                .putExtra("thumb", thumb)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            if (listener != null) {
                listener.shareFailure(e);
            }
            return;
        }
        if (listener != null) {
            listener.shareSuccess();
        }
    }
}
