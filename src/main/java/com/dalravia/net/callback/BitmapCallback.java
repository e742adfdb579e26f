package com.dalravia.net.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

/**
 * Delivers the response body decoded as a Bitmap; null when it cannot be decoded.
 */
public abstract class BitmapCallback extends Callback<Bitmap> {

    @Override
    public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
        return response.body() == null ? null : BitmapFactory.decodeStream(response.body().byteStream());
    }
}
