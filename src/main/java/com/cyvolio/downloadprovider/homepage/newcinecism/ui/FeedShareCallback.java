/*
 * Handles share-panel callbacks for a feed item. Every completed share is reported with the item's
 * id, movie id, author id, share target and the "cinecism" source, and an event carrying the item
 * id is posted on the default EventBus when the result code is 0. Item clicks either open the
 * report flow through the holder or, for copying a link, hand a bundle to ShareBundleHandler;
 * other operation types do nothing here.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.os.Bundle;

import com.cyvolio.downloadprovider.download.share.ShareBundleHandler;
import com.cyvolio.downloadprovider.model.TextHolder;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

import org.greenrobot.eventbus.EventBus;

final class FeedShareCallback implements ShareListener {
    final CinecismFeedViewHolder viewHolder;

    FeedShareCallback(CinecismFeedViewHolder cinecismFeedViewHolder) {
        this.viewHolder = cinecismFeedViewHolder;
    }

    @Override
    public final void onShareComplete(int i, ShareOperationType shareOperationType, ShareInfo shareInfo) {
        CinecismReport.reportFieldShare(this.viewHolder.info.id, this.viewHolder.info.movieId,
                this.viewHolder.info.authorId, shareOperationType.getReportShareTo(), "cinecism");
        // Other result codes are still reported but post no event.
        if (i == 0) {
            EventBus.getDefault().post(new TextHolder(this.viewHolder.info.id));
        }
    }

    @Override
    public final void onShareItemClick(ShareOperationType shareOperationType, ShareInfo shareInfo) {
        if (shareOperationType == ShareOperationType.REPORT) {
            CinecismFeedViewHolder.openReport(this.viewHolder);
        }
        if (shareOperationType == ShareOperationType.COPY_URL) {
            // Title and description are fixed texts; content is the formatted share title and from
            // is copied from the share info.
            Bundle bundle = new Bundle();
            bundle.putString("bundle_key_title", "复制成功");
            bundle.putString("bundle_key_content", ShareUtils.formatShareTitle(shareInfo));
            bundle.putString("bundle_key_description", "粘贴到");
            bundle.putString("bundle_key_from", shareInfo.from);
            ShareBundleHandler.handle(bundle);
        }
    }
}
