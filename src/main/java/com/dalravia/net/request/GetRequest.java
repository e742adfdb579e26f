/*
 * A GET whose params become query-string pairs through appendParams and which sends no body.
 */
package com.dalravia.net.request;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * GET with the params in the query string.
 */
public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super("GET", url, tag, params, headers, id);
    }

    @Override
    protected String requestUrl() {
        return appendParams(url, params);
    }

    @Override
    protected RequestBody generateRequestBody() {
        // A body must be null here, since OkHttp rejects one for GET.
        return null;
    }
}
