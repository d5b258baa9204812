package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.share.VipShareInviteDialog;

/**
 * The invite-sent dialog: "details" opens the share details of the row's task.
 */
final class InviteDialogListener implements VipShareInviteDialog.Listener {
    final ShareVipViewHolder holder;

    InviteDialogListener(ShareVipViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        DownloadReporter.reportDialogClick("other", "invite_sent", "detail");
        holder.openShareDetail();
    }

    @Override
    public void onCancel() {
        DownloadReporter.reportDialogClick("other", "invite_sent", "close");
    }
}
