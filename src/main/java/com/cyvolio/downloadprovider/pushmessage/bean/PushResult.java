/*
 * Collects the shared push-message constants: integer codes that name a message's kind, and the
 * string keys used to read fields from a message's JSON payload. VideoPushMessageInfo.parse reads
 * the "video_id" and "gcId" keys named here.
 */
package com.cyvolio.downloadprovider.pushmessage.bean;

import java.io.Serializable;

public class PushResult implements Serializable {
   /**
    * Pins the serialization version so it does not follow the default value computed from the
    * class's members.
    */
   private static final long serialVersionUID = 3830974144002906381L;
   /**
    * Type codes 1 to 30 form one block, OTHER_TYPE sits at 1000, and codes from 2000 upward form a
    * separate block headed by LOCAL_TYPE.
    */
   public static final int VIDEO_TYPE = 1;
   public static final int COMMENT_TYPE = 2;
   public static final int LIKE_TYPE = 3;
   public static final int URL_TYPE = 4;
   public static final int LIVE_TYPE = 5;
   public static final int FOLLOW_TYPE = 6;
   public static final int TOPIC_TYPE = 7;
   public static final int FOLLOW_UPDATE_TYPE = 8;
   public static final int VIDEO_UPLOAD_TYPE = 9;
   public static final int VIDEO_REPLY_TYPE = 10;
   public static final int VIDEO_ZAN_TYPE = 11;
   public static final int VIDEO_NOT_DISTURB_TYPE = 12;
   public static final int IM_MESSAGE_TYPE = 13;
   public static final int SILENCE_STARTUP_TYPE = 14;
   public static final int GRAPHICS_LINK_COMMENT_TYPE = 15;
   public static final int GRAPHICS_LINK_LIKE_TYPE = 16;
   public static final int VISIT_TYPE = 17;
   public static final int WEBSITE_COMMENT_TYPE = 18;
   public static final int WEBSITE_LIKE_TYPE = 19;
   public static final int WEBSITE_COLLECT_UPDATE = 20;
   public static final int LIVE_PW_TYPE = 23;
   public static final int SHARE_FOR_VIP = 24;
   public static final int ALBUM_COMMENT_TYPE = 25;
   public static final int ALBUM_LIKE_TYPE = 26;
   public static final int ALBUM_DISCUSS_REPLY_TYPE = 27;
   public static final int FAIL_TASK_RESUME_TYPE = 28;
   public static final int CINECISM_TYPE = 29;
   public static final int ALBUM_TYPE = 30;
   public static final int OTHER_TYPE = 1000;
   public static final int LOCAL_TYPE = 2000;
   public static final int OFFLINE_DOWNLOAD_DONE = 2001;
   public static final int UNFINISH_DOWNLOAD_NOTICE = 2002;
   public static final int UNPLAY_NOTICE = 2003;
   /**
    * -1 equals none of the positive codes above, so a comparison with any of them fails for it.
    */
   public static final int NONE = -1;
   /**
    * From here on the constants are JSON field names rather than codes, and each value is the
    * literal key; GC_ID uses camel case ("gcId") while most others use snake case, such as
    * "video_id", so the exact spelling matters when reading a payload.
    */
   public static final String GC_ID = "gcId";
   public static final String MSG_ID = "messageId";
   public static final String DISPLAY_TYPE = "display_type";
   public static final String TARGET = "target";
   public static final String TITLE = "title";
   public static final String DESC = "desc";
   public static final String BIG_PIC = "big_pic";
   /**
    * This is a separate key from BIG_PIC, so a payload may carry the picture under either name.
    */
   public static final String BIG_PIC_NEW = "big_pic_new";
   public static final String URL = "url";
   public static final String RES_TYPE = "res_type";
   public static final String VIDEO_ID = "video_id";
   public static final String COLLECT_UPDATE_MAIN_URL = "update_main_url";
   public static final String IS_SHORT_VIDEO = "is_short";
   public static final String NOTIFICATION_ID = "notification_id";
   public static final String ROOM_INFO = "room_info";
   public static final String LIVE_INFO = "live_info";
   public static final String RECEIVER_USER_ID = "receiver";
}
