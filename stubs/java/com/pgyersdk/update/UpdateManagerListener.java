// Stand-in for the update-check callback of the update service.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** Reads the offer, a JSON object with "downloadURL" and "releaseNote". */
    public static AppBean getAppBeanFromString(String result) {
        AppBean bean = new AppBean();
        try {
            JSONObject offer = new JSONObject(result);
            bean.setDownloadURL(offer.optString("downloadURL"));
            bean.setReleaseNote(offer.optString("releaseNote"));
        } catch (JSONException e) {
            // not an offer: the bean stays empty
        }
        return bean;
    }

    /** Hands the package's address to the system, which downloads it. */
    public static void startDownloadTask(Activity activity, String downloadUrl) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
    }
}
