/*
 * Request whose result is the response body decoded as UTF-8 text; the constructors only forward
 * the method code, URL, headers and listener to Request.
 */
package com.zenriro.common.okhttpclient.request;

import com.zenriro.common.okhttpclient.NetworkResponse;
import com.zenriro.common.okhttpclient.Response;
import com.zenriro.common.okhttpclient.exception.okexception.OkServerException;
import com.zenriro.common.okhttpclient.util.LogcatUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 默认返回的是String ， 也可以 继承这个类，自己解析
 * 
 */
public abstract class StringRequest extends Request<String> {

    private static final String TAG = "StringRequest";

    public StringRequest(int method, String url, Response.Listener<String> listener) {
        super(method, url, listener);
    }

    public StringRequest(int method, String url) {
        super(method, url);
    }

    public StringRequest(int method) {
        super(method);
    }

    public StringRequest(String url) {
        super(url);
    }

    public StringRequest(int method, String url, Map<String, String> header) {
        super(method, url, header);
    }

    public StringRequest(int method, String url, Map<String, String> header,
                         Response.Listener<String> listener) {
        super(method, url, header, listener);

    }

    @Override
    public String parseNetworkResponse(NetworkResponse response) {

        LogcatUtil.i(TAG, "\u8bf7\u6c42\u6210\u529f\uff0c\u5f00\u59cb\u89e3\u6790\u7ed3\u679c", null);
        try {
            byte[] s = response.getDataByte();

            // A null body becomes an OkServerException carrying the status code, which the catch
            // below logs before the method returns null.
            if (s == null) {
                throw new OkServerException(response.getStatusCode(), "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u5931\u8d25");
            }

            // The decoded text is logged in full before it is returned.
            String json = new String(s, "utf-8");
            LogcatUtil.i(TAG, "\u7ed3\u679c\u662f" + json, null);
            return json;

        } catch (OkServerException oe) {
            LogcatUtil.e(TAG,
                    "\u670d\u52a1\u7aef\u8fd4\u56de\u5931\u8d25\uff1a" + "errorCode=" + oe.getStatusCode() + "errorMsg="
                            + oe.getErrorMessage(), oe);
            // A failure comes back as null, so it cannot be taken for a normal body.
            return null;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is required on every Java platform, so this branch is not expected to run; if
            // it does, the exception's text becomes the result string.
            e.printStackTrace();
            return e.toString();
        }
    }

}
