package com.dalravia.net.request;

import com.dalravia.net.OkHttpUtils;
import com.dalravia.net.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A built request, ready to run on the client given to OkHttpUtils.initClient.
 */
public class RequestCall {
    private final OkHttpRequest okHttpRequest;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    /**
     * Runs the request asynchronously. The response is parsed on OkHttp's thread; onResponse or
     * onError then runs on the main thread. A non-2xx code is an IOException with the code in its
     * message; OkHttp's own exceptions are passed on unchanged.
     */
    public <T> void execute(final Callback<T> callback) {
        final int id = okHttpRequest.getId();
        final Call call;
        try {
            call = OkHttpUtils.getOkHttpClient().newCall(okHttpRequest.generateRequest());
        } catch (final RuntimeException e) {
            // A bad URL or header: reported like a failed call, without a Call.
            if (callback != null) {
                OkHttpUtils.runOnMain(() -> callback.onError(null, e, id));
            }
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(c, e, callback, id);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(c, new IOException("request failed, response's code is : "
                                + response.code()), callback, id);
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.runOnMain(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    sendError(c, e, callback, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void sendError(final Call call, final Exception e, final Callback<?> callback, final int id) {
        if (callback != null) {
            OkHttpUtils.runOnMain(() -> callback.onError(call, e, id));
        }
    }
}
