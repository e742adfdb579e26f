/*
 * Holds one request's method, URL, tag, params, headers and id, and turns them into an
 * okhttp3.Request. Subclasses supply the body through generateRequestBody and may rewrite the URL
 * through requestUrl; generateRequest calls both each time it runs. build wraps this object in a
 * RequestCall, which later calls generateRequest and getId.
 */
package com.dalravia.net.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request's settings; turns them into an okhttp3.Request.
 */
public abstract class OkHttpRequest {
    protected final String url;
    protected final Object tag;
    protected final Map<String, String> params;
    protected final Map<String, String> headers;
    protected final int id;
    protected final String method;

    protected OkHttpRequest(String method, String url, Object tag, Map<String, String> params,
                            Map<String, String> headers, int id) {
        this.method = method;
        this.url = url;
        this.tag = tag;
        // The maps are stored as given, not copied.
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    /**
     * The body to send, or null for a method without one.
     */
    protected abstract RequestBody generateRequestBody();

    /**
     * The URL to call; subclasses may add the params to it.
     */
    protected String requestUrl() {
        return url;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public int getId() {
        return id;
    }

    /**
     * Builds the okhttp3.Request; throws IllegalArgumentException for a bad URL.
     */
    public Request generateRequest() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        // OkHttp's url() throws IllegalArgumentException for an unparseable URL; RequestCall
        // catches it and reports it through onError.
        Request.Builder builder = new Request.Builder().url(requestUrl()).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // Entries with a null key or value are skipped rather than passed to OkHttp.
                if (e.getKey() != null && e.getValue() != null) {
                    builder.addHeader(e.getKey(), e.getValue());
                }
            }
        }
        // method() rejects a body that does not fit the method, such as a non-null body on GET.
        return builder.method(method, generateRequestBody()).build();
    }

    /**
     * Appends the params to the query string, after "&" when the url already has a "?".
     */
    protected static String appendParams(String url, Map<String, String> params) {
        // Nothing to add, so the url, even null, comes back unchanged.
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // E.g. "a/b" becomes "a/b?x=1", "a/b?k=v" becomes "a/b?k=v&x=1", and "a/b?" or "a/b?k=v&"
        // get the pairs with no extra separator.
        if (url.indexOf('?') < 0) {
            sb.append('?');
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            sb.append('&');
        }
        boolean first = true;
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A skipped key leaves first unchanged, so no stray "&" appears; a null value becomes
            // "x=" through encode.
            if (e.getKey() == null) {
                continue;
            }
            if (!first) {
                sb.append('&');
            }
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            first = false;
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            // Form encoding: a space becomes "+" and "&" becomes "%26".
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support.
            throw new AssertionError(e);
        }
    }
}
