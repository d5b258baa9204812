package com.cyvolio.downloadprovider.download.tasklist.list.vipcard;

import com.cyvolio.downloadprovider.member.touch.ui.CardListener;

/**
 * Binds the VIP (renew) card rows of one download-list tab: the list they are shown in and who is
 * told when a card is closed.
 */
public class VipCardBinder {
    public final int listType;
    public final CardListener callback;

    public VipCardBinder(int listType, CardListener callback) {
        this.listType = listType;
        this.callback = callback;
    }
}
