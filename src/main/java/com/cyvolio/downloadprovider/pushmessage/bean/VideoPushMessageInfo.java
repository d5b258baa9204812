/*
 * Turns a raw push payload into a video message: BasePushMessageInfo.parseBaseInfo fills the
 * shared fields, then the video id and gcId are read from the custom JSON.
 */
package com.cyvolio.downloadprovider.pushmessage.bean;

import org.json.JSONObject;

public class VideoPushMessageInfo extends BasePushMessageInfo {
   /**
    * Starts empty rather than null until parse sets it.
    */
   private String videoId = "";
   private String gcId = "";

   public String getVideoId() {
      return this.videoId;
   }

   public void setVideoId(String videoId) {
      this.videoId = videoId;
   }

   public String getGcId() {
      return this.gcId;
   }

   public void setGcId(String gcId) {
      this.gcId = gcId;
   }

   public static VideoPushMessageInfo parse(PushOriginalInfo originalInfo) {
      VideoPushMessageInfo info = new VideoPushMessageInfo();
      JSONObject customMsg = originalInfo.getCustomMsgJO();
      BasePushMessageInfo.parseBaseInfo(info, originalInfo);
      // optString returns an empty string for a missing key, so both ids stay non-null.
      info.setVideoId(customMsg.optString("video_id"));
      info.setGcId(customMsg.optString("gcId"));
      // Also attaches the video id to the report data under "videoid".
      info.putReportExtra("videoid", info.getVideoId());
      return info;
   }
}
