/*
 * Collects GET settings and params; build hands them to GetRequest, which appends the params to
 * the URL.
 */
package com.dalravia.net.builder;

import com.dalravia.net.request.GetRequest;
import com.dalravia.net.request.RequestCall;

import java.util.LinkedHashMap;

/**
 * GET request; params go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {

    @Override
    public GetBuilder addParams(String key, String val) {
        // Created lazily; a LinkedHashMap keeps insertion order, which becomes query order, and a
        // repeated key replaces its earlier value.
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        // Each call builds a fresh request from the current fields.
        return new GetRequest(url, tag, params, headers, id).build();
    }
}
