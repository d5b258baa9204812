package com.cyvolio.video.common.modle.bean;

/**
 * Outcome of one request: the HTTP-like status (200 on success, the request layer's error code
 * otherwise) and the parsed data.
 */
public class NetResponse<T> {
    public int statusCode;
    public T data;
    public String message;

    @Override
    public String toString() {
        return "NetResponse{statusCode=" + statusCode + ", data=" + data + ", message=" + message + '}';
    }
}
