/*
 * Describes a request whose annotations declare a POST to the video.home.category method with
 * url-encoded parameters and a HotListResp result. The constructor's value is sent as the required
 * "num" parameter, and getApiVersion reports "2.1".
 */
package com.cyvolio.video.home.modle.net.request;

import com.michael.corelib.internet.core.annotations.HttpMethod;
import com.michael.corelib.internet.core.annotations.RequiredParam;
import com.michael.corelib.internet.core.annotations.RestMethodUrl;
import com.michael.corelib.internet.core.annotations.UrlEncodedParam;
import com.cyvolio.video.common.modle.net.BaseRequest;
import com.cyvolio.video.home.modle.bean.HotListResp;

@HttpMethod("POST")
@RestMethodUrl("video.home.category")
@UrlEncodedParam(true)
public class HotListRequest extends BaseRequest<HotListResp> {

    @RequiredParam("num")
    private int num;

    public HotListRequest(int _num) {
        num = _num;
    }

    @Override
    public String getApiVersion() {
        return "2.1";
    }
}
