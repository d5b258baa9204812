package com.cyvolio.downloadprovider.pushmessage.bean;

import org.json.JSONObject;

/**
 * A push whose custom part names the fileName it is about.
 */
public class FailTaskResumeMessageInfo extends BasePushMessageInfo {
    private String fileName = "";

    public String getFileName() {
        return fileName;
    }

    public static FailTaskResumeMessageInfo parse(PushOriginalInfo originalInfo) {
        FailTaskResumeMessageInfo info = new FailTaskResumeMessageInfo();
        JSONObject customMsg = originalInfo.getCustomMsgJO();
        BasePushMessageInfo.parseBaseInfo(info, originalInfo);
        info.fileName = customMsg.optString("file_name");
        info.putReportExtra("filename", info.fileName);
        return info;
    }
}
