package com.cyvolio.downloadprovider.pushmessage.bean;

import org.json.JSONObject;

/**
 * A push whose custom part names the gcid it is about.
 */
public class VipSharePushMessageInfo extends BasePushMessageInfo {
    private String gcid = "";

    public String getGcid() {
        return gcid;
    }

    public static VipSharePushMessageInfo parse(PushOriginalInfo originalInfo) {
        VipSharePushMessageInfo info = new VipSharePushMessageInfo();
        JSONObject customMsg = originalInfo.getCustomMsgJO();
        BasePushMessageInfo.parseBaseInfo(info, originalInfo);
        info.gcid = customMsg.optString("gcId");
        info.putReportExtra("gcid", info.gcid);
        return info;
    }
}
