package com.cyvolio.downloadprovidershare.operation;

import com.cyvolio.downloadprovidershare.R;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.dialog.CooperationShareData;

/**
 * The standard operations of the share panel.
 */
public final class ShareOperations {
    private ShareOperations() {
    }

    /** Copy the link. */
    public static CooperationShareData defaultOperation() {
        return new CooperationShareData("复制链接", R.drawable.share_copy_url_icon, ShareOperationType.COPY_URL);
    }

    /** Report the content. */
    public static CooperationShareData extraOperation() {
        return new CooperationShareData("举报", R.drawable.share_report_icon, ShareOperationType.REPORT);
    }
}
