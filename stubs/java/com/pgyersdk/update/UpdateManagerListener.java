// Stand-in for the update-check callback of the update service.
package com.pgyersdk.update;

import com.pgyersdk.javabean.AppBean;

public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** The stand-in service never reports an update, so there is nothing to read into the bean. */
    public static AppBean getAppBeanFromString(String result) {
        return new AppBean();
    }
}
