package com.zenriro.common.okhttpclient;

import java.util.Map;

import okio.BufferedSource;

/**
 * 网络响应结果类
 */
public final class NetworkResponse {

    /**
     * The HTTP response data.
     */
    private byte[] mData;

    /**
     * 网络响应状态码
     */
    private final int mStatusCode;

    /**
     * 网络响应的头部数据
     */
    private Map<String, String> mHeaders;

    /**
     * Filled only by the streaming constructor; the byte-array constructor leaves it null.
     */
    private BufferedSource source;

    /**
     * 构造一个响应对象
     *
     * @param statusCode      网络响应状态码
     * @param source          数据源
     */
    public NetworkResponse(int statusCode, BufferedSource source) {
        // Streaming form: mData stays null, so getDataByte() returns null and the body must be
        // read from the source.
        mStatusCode = statusCode;
        this.source = source;
    }

    /**
     * 构造一个响应对象
     *
     * @param statusCode      网络响应状态码
     * @param data            数据
     */
    public NetworkResponse(int statusCode, byte[] data) {
        // Buffered form: source stays null.
        mStatusCode = statusCode;
        mData = data;
    }

    /**
     * 获取数据
     *
     * @return 数据
     */
    public final byte[] getDataByte() {
        return mData;
    }

    /**
     * 获取头部数据
     *
     * @return 头部数据
     */
    public final Map<String, String> getHeaders() {
        // Null until setHeaders is called; neither constructor sets headers.
        return mHeaders;
    }

    public final BufferedSource getSouce() {
        return source;
    }

    /**
     * 获取网络响应状态码
     *
     * @return 网络响应状态码
     */
    public final int getStatusCode() {
        return mStatusCode;
    }

    /**
     * 设置头部数据
     *
     * @param headers 头部数据
     */
    public final void setHeaders(Map headers) {
        this.mHeaders = headers;
    }

}
