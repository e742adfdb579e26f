package com.dalravia.net.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of a request. parseNetworkResponse runs off the main thread; onError and onResponse run
 * on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Turns a successful response into the result; an exception here goes to onError.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
