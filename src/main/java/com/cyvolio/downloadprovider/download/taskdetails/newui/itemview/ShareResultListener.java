/*
 * Share callbacks for the task details screen. When a share completes, it reports the share
 * target, the result text, the share source, the task's GCID, title and download URL, and whether
 * the player is playing. It reads the host's task and player fields at the moment of the call.
 * Picking the copy-URL item shows a confirmation built from a Bundle.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.os.Bundle;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.share.ShareBundleHandler;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

final class ShareResultListener implements ShareListener {
    final TaskDetailsHost host;

    ShareResultListener(TaskDetailsHost taskDetailsHost) {
        this.host = taskDetailsHost;
    }

    @Override
    public final void onShareComplete(int i, ShareOperationType shareOperationType, ShareInfo shareInfo) {
        // With no task on the host, nothing is reported.
        if (this.host.taskInfo != null) {
            String reportShareTo = shareOperationType.getReportShareTo();
            String resultToString = ShareManager.resultToString(i);
            // 1 when a player exists and is playing, else 0; a null controller counts as not
            // playing.
            int i2 = (this.host.vodPlayerController != null && this.host.vodPlayerController.isPlaying()) ? 1 : 0;
            DownloadReporter.reportShareResult(reportShareTo, resultToString, shareInfo.from, this.host.taskInfo.mGCID, this.host.taskInfo.mTitle, this.host.taskInfo.getTaskDownloadUrl(), i2);
        }
    }

    @Override
    public final void onShareItemClick(ShareOperationType shareOperationType, ShareInfo shareInfo) {
        // Only the copy-URL action shows a confirmation. Its content is the formatted share title,
        // and its from key carries the share source.
        if (shareOperationType == ShareOperationType.COPY_URL) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_key_title", "复制成功");
            bundle.putString("bundle_key_content", ShareUtils.formatShareTitle(shareInfo));
            bundle.putString("bundle_key_description", "粘贴到");
            bundle.putString("bundle_key_from", shareInfo.from);
            ShareBundleHandler.show(bundle);
        }
    }
}
