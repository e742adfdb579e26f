package com.solrotec.diyoupinmall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import mallstub.MallServer;

/** Shared by the tests that talk to the mall stand-in: start it fresh and wait for replies on the main looper. */
public final class MallTestSupport {

    private MallTestSupport() {
    }

    /** Starts the stand-in (once per JVM) and drops its sessions, codes and changed records. */
    public static void freshServer() {
        MallServer.start();
        MallServer.reset();
    }

    /** Runs the main looper until the condition holds; replies arrive from OkHttp's threads. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    public static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app started, created and resumed. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (it == null || !cls.getName().equals(it.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + " to start, got " + it);
        }
        return Robolectric.buildActivity(cls, it).setup().get();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Every visible text under the view, in layout order. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }
}
