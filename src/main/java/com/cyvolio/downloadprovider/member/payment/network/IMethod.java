package com.cyvolio.downloadprovider.member.payment.network;

import com.android.volley.Request;

/**
 * HTTP methods of BaseHttpRequest, with Volley's method codes.
 */
public enum IMethod {
    GET(Request.Method.GET),
    POST(Request.Method.POST),
    PUT(Request.Method.PUT),
    DELETE(Request.Method.DELETE);

    public final int volleyMethod;

    IMethod(int volleyMethod) {
        this.volleyMethod = volleyMethod;
    }
}
