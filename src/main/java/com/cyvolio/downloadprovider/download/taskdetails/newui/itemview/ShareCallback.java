/*
 * Receives share results and share-item clicks for ShareVipViewHolder. A finished share is
 * reported with its target, result text, origin and task fields, and result code 0 also runs the
 * holder's success handling. Clicking the copy-URL item builds a bundle with a title, the
 * formatted share title, a description and the origin, and hands it to ShareBundleHandler.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.os.Bundle;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.share.ShareBundleHandler;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

final class ShareCallback implements com.cyvolio.downloadprovidershare.ShareListener {
    final ShareVipViewHolder holder;

    ShareCallback(ShareVipViewHolder shareVipViewHolder) {
        this.holder = shareVipViewHolder;
    }

    @Override
    public final void onShareComplete(int i, ShareOperationType shareOperationType, ShareInfo shareInfo) {
        // With no task bound, nothing is reported and success handling is skipped, even when i is
        // 0.
        if (this.holder.taskInfo != null) {
            String reportShareTo = shareOperationType.getReportShareTo();
            String resultToString = ShareManager.resultToString(i);
            // The flag is 1 only when a host exists and its isShareATime() returns true. A missing
            // host gives 0.
            int isShareEnabled = (this.holder.host == null || !this.holder.host.isShareATime()) ? 0 : 1;
            DownloadReporter.reportShare(reportShareTo, resultToString, shareInfo.from, this.holder.taskInfo.mGCID, this.holder.taskInfo.mTitle, this.holder.taskInfo.getTaskDownloadUrl(), isShareEnabled);
            // Only code 0 reaches onShareSuccess; every other code is just reported.
            if (i == 0) {
                ShareVipViewHolder.onShareSuccess(this.holder);
            }
        }
    }

    @Override
    public final void onShareItemClick(ShareOperationType shareOperationType, ShareInfo shareInfo) {
        // All other operation types fall through with no action.
        if (shareOperationType == ShareOperationType.COPY_URL) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_key_title", "复制成功");
            bundle.putString("bundle_key_content", ShareUtils.formatShareTitle(shareInfo));
            bundle.putString("bundle_key_description", "粘贴到");
            bundle.putString("bundle_key_from", shareInfo.from);
            ShareBundleHandler.handleBundle(bundle);
        }
    }
}
