/*
 * Share-sheet callbacks for the album page that send statistics and react to certain share
 * options. onShareComplete bumps the local share count and sends a share report on success, then
 * logs the result event for every outcome. onShareItemClick opens the report screen for REPORT, or
 * logs the chosen target for any other option, and for COPY_URL it also passes a bundle to
 * ShareBundleHandler. Every event is filled through statData.fillCommonParams, so it carries
 * whatever album and author the activity has loaded.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.os.Bundle;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.download.share.ShareBundleHandler;
import com.cyvolio.downloadprovider.homepage.recommend.report.CinecismShareReporter;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

final class AlbumShareListener implements ShareListener {
    final AlbumDetailActivity activity;

    AlbumShareListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareComplete(int errorCode, ShareOperationType operationType, ShareInfo shareInfo) {
        String shareTo = operationType.getReportShareTo();
        // Only errorCode 0 counts as success. The count is raised locally, for example from 7 to
        // 8, and updateShareCount shows the new value without fetching it again.
        if (errorCode == 0) {
            activity.albumInfo.shareCount = activity.albumInfo.shareCount + 1;
            activity.updateShareCount();
            CinecismShareReporter reporter = new CinecismShareReporter();
            reporter.report(activity.albumId, 10, activity.albumInfo.id);
        }

        // The result event is sent for every errorCode, with the raw code next to its string form
        // from ShareManager.
        String result = ShareManager.resultToString(errorCode);
        AlbumStatReporter statData = activity.statData;
        String from = shareInfo.from;

        StatEvent event = StatEventFactory.create("android_newsalbum_detail", "newsalbum_detail_share_result");
        statData.fillCommonParams(event);
        event.add("from", from);
        event.add("to", shareTo);
        event.add("result", result);
        event.add("errorcode", errorCode);
        StatReporter.report(event);
    }

    @Override
    public final void onShareItemClick(ShareOperationType operationType, ShareInfo shareInfo) {
        if (operationType == ShareOperationType.REPORT) {
            // REPORT needs the loaded albumInfo for its id, so when data is missing the click
            // returns here and logs no stat at all.
            if (activity.isDataMissing()) {
                return;
            }

            ReportActivity.start(activity, 10, activity.albumId, activity.albumInfo.id, "other");
            activity.statData.reportClick("more_jubao");
        } else {
            String shareTo = operationType.getReportShareTo();
            AlbumStatReporter statData = activity.statData;
            String from = shareInfo.from;

            StatEvent event = StatEventFactory.create("android_newsalbum_detail", "newsalbum_detail_share_to");
            statData.fillCommonParams(event);
            event.add("from", from);
            event.add("to", shareTo);
            StatReporter.report(event);
        }

        // This check is separate from the branch above, so COPY_URL first logs the share_to event
        // and then has its copy bundle handled.
        if (operationType == ShareOperationType.COPY_URL) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_key_title", "复制成功");
            bundle.putString("bundle_key_content", ShareUtils.formatShareTitle(shareInfo));
            bundle.putString("bundle_key_description", "粘贴到");
            bundle.putString("bundle_key_from", shareInfo.from);
            bundle.putInt("bundle_key_copy_from_type", 1);
            bundle.putInt("bundle_key_module_from_type", 2);
            ShareBundleHandler.handle(bundle);
        }
    }
}
