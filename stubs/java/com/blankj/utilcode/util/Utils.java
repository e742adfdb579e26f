// Stand-in for the blankj utilcode library: keeps the application so the other utils can reach a
// context.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    static Application app() {
        if (app == null) throw new IllegalStateException("Utils.init(Application) was not called");
        return app;
    }
}
