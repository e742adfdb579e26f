// Stand-in for the update service: offers the update set in the system property "pgyer.update"
// (see UpdateManagerListener.getAppBeanFromString) and otherwise reports none, on the main thread.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PgyUpdateManager {

    private PgyUpdateManager() {
    }

    /** The app's own update dialog can't be dismissed, which is all forcing asks here. */
    public static void setIsForced(boolean isForced) {
    }

    private static UpdateManagerListener registered;

    public static void register(Activity activity, UpdateManagerListener listener) {
        String offer = System.getProperty("pgyer.update");
        registered = listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (registered != listener) {
                    return;
                } else if (offer == null) {
                    listener.onNoUpdateAvailable();
                } else {
                    listener.onUpdateAvailable(offer);
                }
            });
        }
    }

    /** Drops the registered listener; a check still on its way reports nothing. */
    public static void unregister() {
        registered = null;
    }
}
