package com.dalravia.liabary.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast helpers.
 */
public class UiUtil {

    private UiUtil() {
    }

    public static void showLongToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the fragment's context; does nothing once the fragment is detached.
     */
    public static void showLongToast(Fragment fragment, String msg) {
        if (fragment != null) {
            showLongToast(fragment.getContext(), msg);
        }
    }

    /**
     * A long toast in the middle of the screen.
     */
    public static void showLongToastCenter(Context context, String msg) {
        if (context != null) {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
