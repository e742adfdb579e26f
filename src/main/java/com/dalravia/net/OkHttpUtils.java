package com.dalravia.net;

import android.os.Handler;
import android.os.Looper;

import com.dalravia.net.builder.GetBuilder;
import com.dalravia.net.builder.PostFormBuilder;
import com.dalravia.net.builder.PostJsonBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point for requests. Every request runs on the client given to initClient, so it carries
 * that client's cookie jar; results are delivered on the main thread.
 */
public class OkHttpUtils {

    private static volatile OkHttpClient sClient;

    private OkHttpUtils() {
    }

    /**
     * Keeps the application's client; later requests use it.
     */
    public static OkHttpClient initClient(OkHttpClient client) {
        sClient = client;
        return client;
    }

    /**
     * The client from initClient, or a plain one when none was given.
     */
    public static OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            synchronized (OkHttpUtils.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient();
                }
            }
        }
        return sClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostJsonBuilder postJson() {
        return new PostJsonBuilder();
    }

    /**
     * Runs the task on the Android main thread.
     */
    public static void runOnMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
