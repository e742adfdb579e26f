// Stand-in for the update service: never finds an update and says so on the main thread.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PgyUpdateManager {

    private PgyUpdateManager() {
    }

    /** No update is ever offered, so there is nothing to force. */
    public static void setIsForced(boolean isForced) {
    }

    public static void register(Activity activity, UpdateManagerListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onNoUpdateAvailable);
        }
    }
}
