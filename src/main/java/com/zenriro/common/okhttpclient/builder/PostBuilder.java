/*
 * Same as the get builder, but creates its StringRequest with method code 1.
 */
package com.zenriro.common.okhttpclient.builder;

import com.zenriro.common.okhttpclient.request.StringRequest;

public class PostBuilder extends BaseBuilder {
    public PostBuilder() {
        request = new StringRequest(1) {
            @Override
            public void initParams() {

            }
        };
    }
}
