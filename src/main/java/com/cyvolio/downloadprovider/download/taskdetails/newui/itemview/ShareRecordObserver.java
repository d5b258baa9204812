package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import com.cyvolio.downloadprovider.download.share.ShareRecordManager;
import com.cyvolio.downloadprovider.download.share.status.ShareStatus;
import com.cyvolio.downloadprovider.download.taskdetails.newui.DownloadDetailsActivity;

import java.util.Map;

/**
 * After a share the row's page reloads once the share records change, then stops listening.
 */
final class ShareRecordObserver implements ShareRecordManager.Observer {
    final ShareVipViewHolder holder;

    ShareRecordObserver(ShareVipViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRecordsChanged(Map<Long, ShareStatus> records) {
        ShareRecordManager.getInstance().removeObserver(this);
        DownloadDetailsActivity activity = DownloadDetailsActivity.from(holder.shareVipContainer.getContext());
        if (activity != null) {
            activity.refresh();
        }
    }
}
