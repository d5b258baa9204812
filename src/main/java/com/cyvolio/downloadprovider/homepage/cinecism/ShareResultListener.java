/*
 * Handles the share panel for the detail. When a share completes, a result of 0 is sent to
 * CinecismShareReporter. Then, for any result, the shown share count goes up by one, the result is
 * logged, and a TextHolder event carrying the resource id is posted on the default EventBus. When
 * a panel item is clicked, REPORT opens the report screen and any other item logs a share click.
 * COPY_URL also shows a copy confirmation built from a Bundle.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import android.os.Bundle;

import com.cyvolio.downloadprovider.download.share.ShareBundleHandler;
import com.cyvolio.downloadprovider.homepage.recommend.report.CinecismShareReporter;
import com.cyvolio.downloadprovider.model.TextHolder;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

import org.greenrobot.eventbus.EventBus;

final class ShareResultListener implements ShareListener {
    final CinecismDetailActivity activity;

    ShareResultListener(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onShareComplete(int i, ShareOperationType shareOperationType, ShareInfo shareInfo) {
        String str = "";
        str = shareOperationType.getReportShareTo();
        // Only result 0 goes to CinecismShareReporter; the count update, result log and event run
        // for every result.
        if (i == 0) {
            new CinecismShareReporter().reportShare(this.activity.cinecismId, 8, this.activity.cinecismInfo.resourceId);
        }
        new StringBuilder("mCinecismInfo.getShareCount()  ").append(this.activity.cinecismInfo.shareCount);
        // The shown count is the stored shareCount plus one; for example, 5 becomes 6.
        CinecismDetailActivity.updateShareCount(this.activity, this.activity.cinecismInfo.shareCount + 1);
        CinecismReporter.reportShareResult(shareInfo.from, str, ShareManager.resultToString(i), i, this.activity.cinecismId, this.activity.cinecismType);
        EventBus.getDefault().post(new TextHolder(this.activity.cinecismInfo.resourceId));
    }

    @Override
    public final void onShareItemClick(ShareOperationType shareOperationType, ShareInfo shareInfo) {
        String str = "";
        if (shareOperationType == ShareOperationType.REPORT) {
            // Reporting needs the loaded info for its resource id, so the click does nothing when
            // the info is unavailable.
            if (this.activity.isInfoUnavailable()) {
                return;
            }
            ReportActivity.start(this.activity, 8, this.activity.cinecismId, this.activity.cinecismInfo.resourceId, "other");
        } else {
            str = shareOperationType.getReportShareTo();
            CinecismReporter.reportShareClick(shareInfo.from, str, this.activity.cinecismId, this.activity.cinecismType);
        }
        // COPY_URL also takes the else branch above, so it is logged as a share click before the
        // confirmation is shown.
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
