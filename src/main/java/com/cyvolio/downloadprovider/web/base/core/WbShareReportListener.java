/*
 * Share-panel listener like WbShareCopyListener, plus a report entry. Choosing report opens
 * ReportActivity for the shared source, and choosing copy-URL shows the copy-success notice. Every
 * click is then reported to share statistics. Completion calls back the page with the result code
 * and reports the outcome.
 */
package com.cyvolio.downloadprovider.web.base.core;

import android.os.Bundle;

import com.cyvolio.downloadprovider.download.share.ShareBundleHandler;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

final class WbShareReportListener implements ShareListener {
    final DefaultJsInterface jsInterface;
    final String shareExtra;
    final String shareFrom;
    final String shareSourceId;
    final String shareSourceTitle;
    final String shareSourceUrl;
    final String shareTarget;
    final String value;

    /**
     * Argument order is source URL, source title, source id, target, from, extra, callback id;
     * swapping strings here silently mislabels reports.
     */
    WbShareReportListener(DefaultJsInterface defaultJsInterface, String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        this.jsInterface = defaultJsInterface;
        this.shareSourceUrl = str;
        this.shareSourceTitle = str2;
        this.shareSourceId = str3;
        this.shareTarget = str4;
        this.shareFrom = str5;
        this.shareExtra = str6;
        this.value = str7;
    }

    @Override
    public final void onShareComplete(int i, ShareOperationType shareOperationType, ShareInfo shareInfo) {
        this.jsInterface.callbackWithOneParam(this.value, "result", i);
        // Reports pass shareFrom where WbShareCopyListener passes the title, and the result code
        // fills both result slots.
        DefaultJsInterface.reportWbShareResult(this.shareTarget, shareOperationType.getReportShareTo(), i, i, this.shareSourceUrl, this.shareFrom, this.shareExtra);
    }

    @Override
    public final void onShareItemClick(ShareOperationType shareOperationType, ShareInfo shareInfo) {
        if (shareOperationType == ShareOperationType.REPORT) {
            // Opens the report screen with the page's context and the source URL, title and id;
            // the title and id are used only on this path.
            ReportActivity.start(this.jsInterface.getContext(), 1, this.shareSourceUrl, this.shareSourceTitle, this.shareSourceId);
        } else if (shareOperationType == ShareOperationType.COPY_URL) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_key_title", "复制成功");
            bundle.putString("bundle_key_content", ShareUtils.formatShareTitle(shareInfo));
            bundle.putString("bundle_key_description", "粘贴到");
            bundle.putString("bundle_key_from", shareInfo.from);
            ShareBundleHandler.show(bundle);
        }
        // This runs after either branch, so the click is reported after the report screen starts
        // or the notice shows, unlike WbShareCopyListener, which reports first.
        this.jsInterface.reportWbShareTo(this.shareTarget, shareOperationType.getReportShareTo(), this.shareSourceUrl, this.shareFrom, this.shareExtra);
    }
}
