/*
 * Sends a POST whose body is JSON marked application/json with UTF-8: the json string as given, or
 * the params serialized by fastjson.
 */
package com.dalravia.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST with a JSON body: the raw json when given, otherwise a JSON object made from the params.
 */
public class PostJsonRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private final String json;

    public PostJsonRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                           String json, int id) {
        super("POST", url, tag, params, headers, id);
        this.json = json;
    }

    @Override
    protected RequestBody generateRequestBody() {
        String body = json;
        // Without json, params {a=1} become {"a":"1"} and null params become {}; a given json
        // string is sent without checking.
        if (body == null) {
            body = params == null ? new JSONObject().toJSONString() : JSON.toJSONString(params);
        }
        return RequestBody.create(MEDIA_TYPE_JSON, body);
    }
}
