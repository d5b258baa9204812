package com.cyvolio.video.ad2.feedback;

import com.michael.corelib.internet.core.annotations.HttpMethod;
import com.michael.corelib.internet.core.annotations.RequiredParam;
import com.michael.corelib.internet.core.annotations.RestMethodUrl;
import com.michael.corelib.internet.core.annotations.UrlEncodedParam;
import com.cyvolio.video.ad2.AdData;
import com.cyvolio.video.common.modle.net.BaseRequest;

/**
 * Reports the user's feedback on one ad: which ad and network, the reason type picked and the text
 * typed. The answer is not used beyond success or failure, so it is kept as text.
 */
@HttpMethod("POST")
@RestMethodUrl("video.ad.feedback")
@UrlEncodedParam(true)
public class AdFeedbackRequest extends BaseRequest<String> {
    @RequiredParam("adId")
    private String adId;

    @RequiredParam("adSource")
    private String adSource;

    @RequiredParam("positionId")
    private String positionId;

    @RequiredParam("adType")
    private int adType;

    @RequiredParam("content")
    private String content;

    public AdFeedbackRequest(AdData adData, int adType, String content) {
        this.adId = adData == null ? "" : adData.getAdId();
        this.adSource = adData == null ? "" : adData.getAdSource();
        this.positionId = adData == null ? "" : adData.getPositionId();
        this.adType = adType;
        this.content = content == null ? "" : content;
    }
}
