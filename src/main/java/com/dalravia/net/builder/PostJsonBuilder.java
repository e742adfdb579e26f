package com.dalravia.net.builder;

import com.dalravia.net.request.PostJsonRequest;
import com.dalravia.net.request.RequestCall;

/**
 * POST with a JSON body: the raw json when given, otherwise a JSON object of the params.
 */
public class PostJsonBuilder extends OkHttpRequestBuilder<PostJsonBuilder> {
    private String json;

    public PostJsonBuilder json(String json) {
        this.json = json;
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostJsonRequest(url, tag, params, headers, json, id).build();
    }
}
