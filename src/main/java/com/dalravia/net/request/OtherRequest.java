package com.dalravia.net.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A request with any method (HEAD, PUT, DELETE, PATCH ...). The body is requestBody, else content
 * as text; without either, the params go into the query string.
 */
public class OtherRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    private final RequestBody requestBody;
    private final String content;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        super(method, url, tag, params, headers, id);
        this.requestBody = requestBody;
        this.content = content;
    }

    @Override
    protected String requestUrl() {
        return requestBody == null && content == null ? appendParams(url, params) : url;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (requestBody != null) {
            return requestBody;
        }
        if (content != null) {
            return RequestBody.create(MEDIA_TYPE_PLAIN, content);
        }
        // These methods must carry a body, so an empty one is sent.
        if ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)
                || "PROPPATCH".equals(method) || "REPORT".equals(method)) {
            return RequestBody.create(null, new byte[0]);
        }
        return null;
    }
}
