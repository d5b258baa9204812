package com.cyvolio.downloadprovider.pushmessage.bean;

import org.json.JSONObject;

/**
 * A push whose custom part names the mediaId it is about.
 */
public class CinecismPushMessageInfo extends BasePushMessageInfo {
    private String mediaId = "";

    public String getMediaId() {
        return mediaId;
    }

    public static CinecismPushMessageInfo parse(PushOriginalInfo originalInfo) {
        CinecismPushMessageInfo info = new CinecismPushMessageInfo();
        JSONObject customMsg = originalInfo.getCustomMsgJO();
        BasePushMessageInfo.parseBaseInfo(info, originalInfo);
        info.mediaId = customMsg.optString("media_id");
        info.putReportExtra("mediaid", info.mediaId);
        return info;
    }
}
