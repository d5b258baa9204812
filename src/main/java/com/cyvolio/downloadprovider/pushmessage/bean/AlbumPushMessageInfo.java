package com.cyvolio.downloadprovider.pushmessage.bean;

import org.json.JSONObject;

/**
 * A push whose custom part names the albumId it is about.
 */
public class AlbumPushMessageInfo extends BasePushMessageInfo {
    private String albumId = "";

    public String getAlbumId() {
        return albumId;
    }

    public static AlbumPushMessageInfo parse(PushOriginalInfo originalInfo) {
        AlbumPushMessageInfo info = new AlbumPushMessageInfo();
        JSONObject customMsg = originalInfo.getCustomMsgJO();
        BasePushMessageInfo.parseBaseInfo(info, originalInfo);
        info.albumId = customMsg.optString("album_id");
        info.putReportExtra("albumid", info.albumId);
        return info;
    }
}
