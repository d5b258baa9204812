package com.cyvolio.downloadprovider.member.login.ui;

/**
 * The places a login is started from; the text is the "from" label sent with login statistics and
 * used by the real-name check to pick its verify mode.
 */
public enum LoginFrom {
    ALBUM_DETAIL_DISCUSS("album_detail_discuss"),
    ALBUM_DETAIL_FOLLOW("album_detail_follow"),
    AWARD_NEWUSER("award_newuser"),
    BASE_PAY("base_pay"),
    CINECISM_MOVIE_DETAIL_RECOMMEND("cinecism_movie_detail_recommend"),
    COLLECT_TAB_CLOUD("collect_tab_cloud"),
    DETAIL_SHARE_FOR_VIP("detail_share_for_vip"),
    DL_CENTER_TASKDETAIL_REC_ACCOUNT("dl_center_taskdetail_rec_account"),
    DL_USER_DISCUSS_DEFAULT("dl_user_discuss_default"),
    FEED_FOLLOW("feed_follow"),
    FIND_KUAINIAO("find_kuainiao"),
    FOLLOW_TAB("follow_tab"),
    FORCE_LOGIN("force_login"),
    MAIN_TAB_LOGIN_GUIDE("main_tab_login_guide"),
    MESSAGE_CENTER("message_center"),
    PAY_FLOAT("pay_float"),
    PAY_PAGE("pay_page"),
    PERSONAL_FOLLOW("personal_follow"),
    POST_DETAIL_COMMENT("post_detail_comment"),
    POST_DETAIL_FAV("post_detail_fav"),
    PRIVATE_SPACE("private_space"),
    SELF_LOGIN("self_login"),
    SELF_LOGIN_VIDEO("self_login_video"),
    SHORTVIDEO_RECORD_PUBLISH("shortvideo_record_publish"),
    TASK_CENTER("task_center"),
    BROWSER_WEBSITE_SHARE("browser_website_share"),
    CINECISM_DETAIL_DISCUSS("cinecism_detail_discuss"),
    COLLECT_SUCCESS_PUBLIC("collect_success_public"),
    DL_USER_DISCUSS("dl_user_discuss"),
    HOME_QUICK_COMMENT("home_quick_comment"),
    LINK_DETAIL_DISCUSS("link_detail_discuss"),
    MAINTAB_LOGINED("maintab_logined"),
    NEWS_DETAIL_DISCUSS("news_detail_discuss"),
    PERSONAL_COMMUNITY_CHAT("personal_community_chat"),
    PERSONAL_COMMUNITY_REPLY("personal_community_reply"),
    PERSONAL_TAB_PUBLISH("personal_tab_publish"),
    SHORTVIDEO_USERCENTER_REPLY("shortvideo_usercenter_reply"),
    VIDEO_DETAIL_USER_DISCUSS("video_detail_user_discuss"),
    VIDEO_DETAIL_USER_DISCUSS_DEFAULT("video_detail_user_discuss_default"),
    UNKNOWN("unknown");

    private final String text;

    LoginFrom(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }

    /** The entry whose text (or name) is the given string; UNKNOWN for anything else. */
    public static LoginFrom enumValueOf(String text) {
        if (text != null) {
            for (LoginFrom from : values()) {
                if (from.text.equals(text) || from.name().equals(text)) {
                    return from;
                }
            }
        }
        return UNKNOWN;
    }
}
