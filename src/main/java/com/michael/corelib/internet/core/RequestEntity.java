package com.michael.corelib.internet.core;

import android.os.Bundle;

/**
 * What a request sends: the basic parameters (with "method", the target URL, and "httpMethod"), the header
 * parameters and the body's content type.
 */
public class RequestEntity {
    private Bundle basicParams;
    private Bundle headerParams = new Bundle();
    private String contentType = "application/x-www-form-urlencoded";

    public Bundle getBasicParams() {
        return basicParams;
    }

    public void setBasicParams(Bundle params) {
        this.basicParams = params;
    }

    public Bundle getHeaderParams() {
        return headerParams;
    }

    public String getContentType() {
        return contentType;
    }
}
