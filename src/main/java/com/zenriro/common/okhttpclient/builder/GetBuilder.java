/*
 * Builder whose request is a StringRequest with method code 0 and an empty initParams, so the
 * result arrives as a decoded string.
 */
package com.zenriro.common.okhttpclient.builder;

import com.zenriro.common.okhttpclient.request.StringRequest;

public class GetBuilder extends BaseBuilder {

    public GetBuilder() {
        request = new StringRequest(0) {
            @Override
            public void initParams() {

            }
        };
    }
}
