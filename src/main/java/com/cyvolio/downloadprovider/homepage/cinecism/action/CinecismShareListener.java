/*
 * Bridges share-panel callbacks back to the owning block. Item taps are reported, and a URL copy
 * also becomes a bundle for the copy-prompt handler. Completed shares are reported and forwarded.
 * It reads the owner's data and listener fields on every call, so both must be set before sharing
 * starts.
 */
package com.cyvolio.downloadprovider.homepage.cinecism.action;

import android.os.Bundle;

import com.cyvolio.downloadprovider.download.share.ShareBundleHandler;
import com.cyvolio.downloadprovider.homepage.recommend.report.CinecismShareReporter;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

final class CinecismShareListener implements ShareListener {
    final CinecismBlock owner;

    CinecismShareListener(CinecismBlock owner) {
        this.owner = owner;
    }

    @Override
    public final void onShareComplete(int resultCode, ShareOperationType type, ShareInfo shareInfo) {
        // Result code 0 is treated as success; only then is the share reported and the owner's
        // success hook run.
        if (resultCode == 0) {
            new CinecismShareReporter().report(this.owner.data.resId, 8, this.owner.data.cinecismInfo.id);
            CinecismBlock.onShareSuccess(this.owner);
        }
        // Forwarded for every result code, success or not.
        this.owner.listener.onShareResult(resultCode, type);
    }

    @Override
    public final void onShareItemClick(ShareOperationType type, ShareInfo shareInfo) {
        this.owner.listener.reportShare(type, this.owner.data.resId, type.getReportShareTo());
        // Every tap is reported above; only URL copy also builds a bundle.
        if (type == ShareOperationType.COPY_URL) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_key_title", "复制成功");
            bundle.putString("bundle_key_content", ShareUtils.formatShareTitle(shareInfo));
            bundle.putString("bundle_key_description", "粘贴到");
            bundle.putString("bundle_key_from", shareInfo.from);
            bundle.putInt("bundle_key_copy_from_type", 1);
            bundle.putInt("bundle_key_module_from_type", 4);
            bundle.putString("bundle_key_content_type_for_home_tab", "cinecism");
            ShareBundleHandler.handle(bundle);
        }
    }
}
