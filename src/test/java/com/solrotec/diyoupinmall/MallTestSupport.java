package com.solrotec.diyoupinmall;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalravia.net.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import mallstub.MallServer;
import okhttp3.OkHttpClient;

/** Shared by the tests that talk to the mall stand-in: start it fresh and wait for replies on the main looper. */
public final class MallTestSupport {

    private MallTestSupport() {
    }

    /** Starts the stand-in (once per JVM) and drops its sessions, codes and changed records. */
    public static void freshServer() {
        MallServer.start();
        MallServer.reset();
    }

    /** Lets the test's requests end inside the test, so no late reply reaches the next one. */
    public static void settle() {
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        await("requests to end", () -> client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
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
        await("toast " + text + " (latest: " + ShadowToast.getTextOfLatestToast() + ")", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app started, created and resumed. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (it == null || !cls.getName().equals(it.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + " to start, got " + it);
        }
        return Robolectric.buildActivity(cls, it).setup().get();
    }

    /** Logs the user in through LoginUI with the captcha of the app's own session. */
    public static void logIn(String mobile, String pass) {
        logIn(Robolectric.setupActivity(com.solrotec.diyoupinmall.ui.activity.LoginUI.class), mobile, pass);
    }

    /** Logs the user in on an open LoginUI. */
    public static void logIn(Activity a, String mobile, String pass) {
        String code = captcha(a, null);
        type(a, R.id.username, mobile);
        type(a, R.id.pass_et, pass);
        type(a, R.id.code_et, code);
        a.findViewById(R.id.submit_bt).performClick();
        awaitToast("用户登录成功");
        assertTrue(MallServer.isLoggedIn(mobile));
    }

    /** Waits for a captcha image other than old and returns the code the stand-in drew on it. */
    public static String captcha(Activity a, Drawable old) {
        ImageView img = a.findViewById(R.id.code_img);
        String code = null;
        // Another first request may have replaced the stored session meanwhile; a tap asks again under it.
        for (int i = 0; code == null && i < 3; i++) {
            Drawable before = i == 0 ? old : img.getDrawable();
            if (i > 0) {
                img.performClick();
            }
            await("captcha image", () -> img.getDrawable() != null && img.getDrawable() != before);
            code = MallServer.captcha(a.getSharedPreferences("mall_cookie_", 0).getString("mall_cookie_PHPSESSID", null));
        }
        return code;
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
