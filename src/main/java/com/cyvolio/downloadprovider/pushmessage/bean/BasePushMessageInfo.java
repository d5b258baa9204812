package com.cyvolio.downloadprovider.pushmessage.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * What every push notification shows: title, text, big picture, plus the fields reports carry.
 */
public class BasePushMessageInfo {
    private String messageId = "";
    private int type = PushResult.NONE;
    private String title = "";
    private String desc = "";
    private String bigPic = "";
    private final Map<String, String> reportExtras = new HashMap<>();

    /** Fills the common fields from the original message. */
    public static void parseBaseInfo(BasePushMessageInfo info, PushOriginalInfo originalInfo) {
        info.messageId = originalInfo.getMessageId();
        info.type = originalInfo.getType();
        info.title = originalInfo.getTitle();
        info.desc = originalInfo.getDesc();
        String bigPic = originalInfo.getCustomMsgJO().optString(PushResult.BIG_PIC_NEW);
        info.bigPic = bigPic.isEmpty() ? originalInfo.getCustomMsgJO().optString(PushResult.BIG_PIC) : bigPic;
        info.putReportExtra("messageid", info.messageId);
        info.putReportExtra("type", String.valueOf(info.type));
    }

    public void putReportExtra(String key, String value) {
        reportExtras.put(key, value == null ? "" : value);
    }

    public Map<String, String> getReportExtras() {
        return reportExtras;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getBigPic() {
        return bigPic;
    }
}
