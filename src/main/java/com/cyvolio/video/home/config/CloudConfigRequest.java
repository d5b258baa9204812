/*
 * Describes the config call video.config.get at API version 1.0, sent as a POST with URL-encoded
 * parameters, whose reply is read into CloudConfigResp.
 */
package com.cyvolio.video.home.config;

import com.michael.corelib.internet.core.annotations.HttpMethod;
import com.michael.corelib.internet.core.annotations.RestMethodUrl;
import com.michael.corelib.internet.core.annotations.UrlEncodedParam;
import com.cyvolio.video.common.modle.net.BaseRequest;

@HttpMethod("POST")
@UrlEncodedParam(true)
@RestMethodUrl("video.config.get")
public class CloudConfigRequest extends BaseRequest<CloudConfigResp> {
    @Override
    public String getApiVersion() {
        return "1.0";
    }
}
