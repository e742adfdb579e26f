package com.dalravia.net.builder;

import com.dalravia.net.request.PostFormRequest;
import com.dalravia.net.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * POST of form fields; becomes multipart once a file is added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {
    private final List<PostFormRequest.FileInput> files = new ArrayList<>();

    @Override
    public PostFormBuilder addParams(String key, String val) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    /**
     * Adds a file part under the form field name, sent with the given file name.
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new PostFormRequest.FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostFormRequest(url, tag, params, headers, files, id).build();
    }
}
