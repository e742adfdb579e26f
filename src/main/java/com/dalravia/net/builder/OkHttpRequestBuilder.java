package com.dalravia.net.builder;

import com.dalravia.net.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common request settings; every setter returns the concrete builder so chains can go on with
 * builder-specific calls.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    public T id(int id) {
        this.id = id;
        return self();
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /**
     * Replaces the headers with a copy of the map; null clears them.
     */
    public T headers(Map<String, String> headers) {
        this.headers = headers == null ? null : new LinkedHashMap<>(headers);
        return self();
    }

    /**
     * Replaces the params with a copy of the map; null clears them.
     */
    public T params(Map<String, String> params) {
        this.params = params == null ? null : new LinkedHashMap<>(params);
        return self();
    }

    public T addHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return self();
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public abstract RequestCall build();
}
