// Stand-in for the blankj utilcode library: short toasts on the application context from any
// thread; a new toast replaces the one still showing.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Toast current;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        Runnable show = () -> {
            if (current != null) current.cancel();
            current = Toast.makeText(Utils.app(), text == null ? "null" : text, Toast.LENGTH_SHORT);
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
