package com.cyvolio.downloadprovider.download.tasklist.list.vipcard;

import com.cyvolio.downloadprovider.member.touch.MemberTouch;

/**
 * The VIP business card of the download list: the renew touch it currently shows (null when none).
 */
public final class TaskVipBusinessCard {
    public static MemberTouch touch;

    private TaskVipBusinessCard() {
    }
}
