// Stand-in for the update service: never finds an update and says so on the main thread.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PgyUpdateManager {

    private static boolean forced;

    private PgyUpdateManager() {
    }

    public static void setIsForced(boolean isForced) {
        forced = isForced;
    }

    public static boolean isForced() {
        return forced;
    }

    public static void register(Activity activity, UpdateManagerListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onNoUpdateAvailable);
        }
    }
}
