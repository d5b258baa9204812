package com.cyvolio.video.home.modle.net.request;

import com.michael.corelib.internet.core.annotations.HttpMethod;
import com.michael.corelib.internet.core.annotations.RequiredParam;
import com.michael.corelib.internet.core.annotations.RestMethodUrl;
import com.michael.corelib.internet.core.annotations.UrlEncodedParam;
import com.cyvolio.video.common.modle.net.BaseRequest;
import com.cyvolio.video.home.modle.bean.BannerResp;

/**
 * The operation banners of one position (the home page's is "20002").
 */
@HttpMethod("POST")
@RestMethodUrl("video.op.list")
@UrlEncodedParam(true)
public class OpListRequest extends BaseRequest<BannerResp> {
    @RequiredParam("positionId")
    private String positionId;

    public OpListRequest(String positionId) {
        this.positionId = positionId;
    }
}
