package com.zenriro.common.okhttpclient.request;

import com.zenriro.common.okhttpclient.Response;

import java.util.Map;

/** A POST whose body is given bytes of a media type (JSON unless set). */
public abstract class RawDataRequest<T> extends Request<T> {
    public static final String DEFAULT_MEDIA_TYPE = "application/json; charset=utf-8";
    private byte[] rawData;
    private String mediaType = DEFAULT_MEDIA_TYPE;

    public RawDataRequest(String url, byte[] rawData, Map<String, String> headers, Response.Listener<T> listener) {
        super(POST, url, listener);
        this.rawData = rawData != null ? rawData : new byte[0];
        setHeader(headers);
    }

    public byte[] getRawData() {
        return rawData;
    }

    public String getMediaType() {
        return mediaType;
    }

    /** null keeps the default. */
    public void setMediaType(String mediaType) {
        if (mediaType != null && !mediaType.isEmpty()) {
            this.mediaType = mediaType;
        }
    }
}
