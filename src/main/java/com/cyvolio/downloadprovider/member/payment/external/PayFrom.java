package com.cyvolio.downloadprovider.member.payment.external;

/**
 * The entry points of the pay pages; the text is the "from" label sent with the order and its reports.
 */
public enum PayFrom {
    BIRD_TIP("bird_tip"),
    BXBB_SPEEDUP_TRIAL("bxbb_speedup_trial"),
    DOWNLOAD_LIST_SPEEDUP("download_list_speedup"),
    DOWNLOAD_TASK_FREE_TRIAL("download_task_free_trial"),
    DOWNLOAD_TASK_LIST("download_task_list"),
    DOWNLOAD_TASK_PRIVATE_SPACE("download_task_private_space"),
    DOWNLOAD_TASK_SUPER_SPEEDUP("download_task_super_speedup"),
    PERSONAL_CENTER_RENEW_TIP("personal_center_renew_tip"),
    TEAM_SPEED_BANNER("team_speed_banner"),
    USERCENTER_YELLOW_BAR("usercenter_yellow_bar"),
    USER_PROFILE_DYNAMIC_MSG("user_profile_dynamic_msg"),
    VIP_RENEW_REMIND("vip_renew_remind"),
    VIP_ROOM("vip_room");

    private final String text;

    PayFrom(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** Entries from a red-packet offer, which show no campaign of their own. */
    public boolean isFromRedPacket() {
        return text.contains("red_packet");
    }
}
