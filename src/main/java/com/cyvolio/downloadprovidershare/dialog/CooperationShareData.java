package com.cyvolio.downloadprovidershare.dialog;

import com.cyvolio.downloadprovidershare.ShareOperationType;

/**
 * One target in the share panel: its label, its icon (a drawable or an image address) and what
 * tapping it does.
 */
public class CooperationShareData {
    public final String title;
    public final String iconUrl;
    public final int iconRes;
    public final ShareOperationType type;

    public CooperationShareData(String title, String iconUrl, ShareOperationType type) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.iconRes = 0;
        this.type = type;
    }

    public CooperationShareData(String title, int iconRes, ShareOperationType type) {
        this.title = title;
        this.iconUrl = null;
        this.iconRes = iconRes;
        this.type = type;
    }
}
