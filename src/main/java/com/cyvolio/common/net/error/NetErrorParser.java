package com.cyvolio.common.net.error;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cyvolio.common.net.NetErrorInfo;

/** Turns a Volley error into a code and message: the HTTP status when there was a response. */
public class NetErrorParser {
    protected NetErrorParser() {
    }

    public static NetErrorInfo parse(VolleyError error) {
        if (error == null) {
            return new NetErrorInfo(NetErrorInfo.CODE_UNKNOWN, "unknown error");
        }
        if (error.networkResponse != null) {
            return new NetErrorInfo(error.networkResponse.statusCode, "http status " + error.networkResponse.statusCode);
        }
        if (error instanceof TimeoutError) {
            return new NetErrorInfo(NetErrorInfo.CODE_TIMEOUT, "timeout");
        }
        if (error instanceof NoConnectionError) {
            return new NetErrorInfo(NetErrorInfo.CODE_NO_CONNECTION, "no connection");
        }
        if (error instanceof ParseError) {
            return new NetErrorInfo(NetErrorInfo.CODE_PARSE, "parse error");
        }
        String msg = error.getMessage();
        return new NetErrorInfo(NetErrorInfo.CODE_UNKNOWN, msg == null ? error.getClass().getSimpleName() : msg);
    }
}
