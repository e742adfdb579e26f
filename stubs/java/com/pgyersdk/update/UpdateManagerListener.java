// Stand-in for the update-check callback; also parses an update result into an AppBean.
package com.pgyersdk.update;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** Reads a JSON result, flat or wrapped in "data"; an unreadable string gives an empty bean. */
    public static AppBean getAppBeanFromString(String result) {
        AppBean bean = new AppBean();
        if (result == null) {
            return bean;
        }
        try {
            JSONObject json = new JSONObject(result);
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                data = json;
            }
            bean.setVersionName(data.optString("versionName", null));
            bean.setVersionCode(data.optString("versionCode", null));
            bean.setDownloadURL(data.optString("downloadURL", null));
            bean.setReleaseNote(data.optString("releaseNote", null));
        } catch (JSONException ignored) {
            // not JSON: leave the bean empty
        }
        return bean;
    }
}
