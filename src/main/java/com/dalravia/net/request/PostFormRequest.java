/*
 * Builds the body of a form POST from the params and any file parts. With no files the params
 * become an application/x-www-form-urlencoded FormBody; with at least one file every param and
 * file becomes a part of a multipart/form-data body. The URL is used as given, since requestUrl is
 * not overridden.
 */
package com.dalravia.net.request;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST of url-encoded form fields, or multipart/form-data when files are present.
 */
public class PostFormRequest extends OkHttpRequest {
    private final List<FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                           List<FileInput> files, int id) {
        super("POST", url, tag, params, headers, id);
        this.files = files;
    }

    @Override
    protected RequestBody generateRequestBody() {
        // A null and an empty list both take the plain-form path.
        if (files == null || files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey() != null) {
                        // Null keys are skipped and null values are sent as empty strings, in the
                        // params map's order.
                        builder.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                    }
                }
            }
            return builder.build();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null) {
                    // Text parts get the same null handling as the plain form.
                    builder.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
        }
        // File parts follow all text parts, in the order they were added.
        for (FileInput f : files) {
            // The part's content type comes from the sent file name, not the file on disk; OkHttp
            // reads the file when the body is written.
            builder.addFormDataPart(f.key, f.filename,
                    RequestBody.create(MediaType.parse(guessMimeType(f.filename)), f.file));
        }
        return builder.build();
    }

    private static String guessMimeType(String name) {
        // Uses Java's built-in extension table, e.g. "a.png" gives image/png; an unknown extension
        // or a null name falls back to application/octet-stream.
        String type = name == null ? null : URLConnection.getFileNameMap().getContentTypeFor(name);
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * A file part: form field name, sent file name and the file.
     */
    public static class FileInput {
        public final String key;
        public final String filename;
        public final File file;

        public FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
