/*
 * Share-panel listener that reports to both the page and share statistics. Each item click reports
 * the chosen target. Completion calls back the page under value with the result code keyed
 * "result", then reports the outcome. Choosing copy-URL also shows a copy-success notice built
 * from the share info.
 */
package com.cyvolio.downloadprovider.web.base.core;

import android.os.Bundle;

import com.cyvolio.downloadprovider.download.share.ShareBundleHandler;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

final class WbShareCopyListener implements ShareListener {
    final DefaultJsInterface jsInterface;
    final String shareExtra;
    final String shareSourceTitle;
    final String shareSourceUrl;
    final String shareTarget;
    final String value;

    /**
     * Argument order is target, source URL, source title, extra, callback id;
     * WbShareReportListener uses a different order, so each caller must match its own constructor.
     */
    WbShareCopyListener(DefaultJsInterface defaultJsInterface, String str, String str2, String str3, String str4, String str5) {
        this.jsInterface = defaultJsInterface;
        this.shareTarget = str;
        this.shareSourceUrl = str2;
        this.shareSourceTitle = str3;
        this.shareExtra = str4;
        this.value = str5;
    }

    @Override
    public final void onShareComplete(int i, ShareOperationType shareOperationType, ShareInfo shareInfo) {
        this.jsInterface.callbackWithOneParam(this.value, "result", i);
        // The result code fills both result slots of the report, and the source title goes where
        // WbShareReportListener passes shareFrom.
        DefaultJsInterface.reportWbShareResult(this.shareTarget, shareOperationType.getReportShareTo(), i, i, this.shareSourceUrl, this.shareSourceTitle, this.shareExtra);
    }

    @Override
    public final void onShareItemClick(ShareOperationType shareOperationType, ShareInfo shareInfo) {
        // This runs before the copy check, so every clicked target is reported, not only copy-URL.
        this.jsInterface.reportWbShareTo(this.shareTarget, shareOperationType.getReportShareTo(), this.shareSourceUrl, this.shareSourceTitle, this.shareExtra);
        if (shareOperationType == ShareOperationType.COPY_URL) {
            Bundle bundle = new Bundle();
            // ShareBundleHandler.show reads these keys; the content is the formatted share title
            // and the from field is copied from the share info.
            bundle.putString("bundle_key_title", "复制成功");
            bundle.putString("bundle_key_content", ShareUtils.formatShareTitle(shareInfo));
            bundle.putString("bundle_key_description", "粘贴到");
            bundle.putString("bundle_key_from", shareInfo.from);
            ShareBundleHandler.show(bundle);
        }
    }
}
