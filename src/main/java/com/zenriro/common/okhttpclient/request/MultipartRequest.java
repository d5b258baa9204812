package com.zenriro.common.okhttpclient.request;

import com.zenriro.common.okhttpclient.ProgressRequestBody;
import com.zenriro.common.okhttpclient.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A multipart form POST: the parameters as fields, and files by field name. */
public abstract class MultipartRequest<T> extends Request<T> {
    private final Map<String, List<String>> filePaths = new HashMap<>();
    private String mediaType = "application/octet-stream";
    private ProgressRequestBody.ProgressListener progressListener;

    public MultipartRequest(String url, Response.Listener<T> listener) {
        super(POST, url, listener);
    }

    public Map<String, List<String>> getFilePaths() {
        return filePaths;
    }

    public String getMediaType() {
        return mediaType;
    }

    public ProgressRequestBody.ProgressListener getProgressListener() {
        return progressListener;
    }
}
