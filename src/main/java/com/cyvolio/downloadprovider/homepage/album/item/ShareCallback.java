/*
 * Receives the share dialog's results for the bound album. When a share completes with state 0, it
 * reports the share, raises the local share count, posts a TextHolder event with the album id on
 * the default EventBus, and redraws the counter. The reporter is told of every completion,
 * whatever its state. When the user picks the copy-link option, the listener builds a Bundle
 * describing the copied text and passes it to ShareBundleHandler.
 */
package com.cyvolio.downloadprovider.homepage.album.item;

import android.os.Bundle;

import com.cyvolio.downloadprovider.download.share.ShareBundleHandler;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.recommend.report.CinecismShareReporter;
import com.cyvolio.downloadprovider.model.TextHolder;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

import org.greenrobot.eventbus.EventBus;

final class ShareCallback implements ShareListener {
    final AlbumItemView itemView;

    ShareCallback(AlbumItemView albumItemView) {
        this.itemView = albumItemView;
    }

    @Override
    public final void onShareComplete(int state, ShareOperationType type, ShareInfo shareInfo) {
        // Only state 0 updates the count; any other state goes straight to the reporter call
        // below.
        if (state == 0) {
            new CinecismShareReporter().reportShare(this.itemView.item.albumInfo.id, 10, this.itemView.item.albumInfo.id);
            ChoicenessItem item = this.itemView.item;
            if (item != null) {
                AlbumInfo albumInfo = item.albumInfo;
                // Raises the in-memory count by one, so updateShareCount shows the new value
                // without reloading, for example going from blank at 0 to the formatted value of
                // 1.
                albumInfo.shareCount++;
                EventBus.getDefault().post(new TextHolder(albumInfo.id));
                AlbumItemView.updateShareCount(this.itemView.viewHolder, albumInfo);
            }
        }
        // Runs for every state, including the states that skipped the count update.
        this.itemView.reportStrategy.share(state, type);
    }

    @Override
    public final void onShareItemClick(ShareOperationType type, ShareInfo shareInfo) {
        // Every option chosen in the dialog is reported before any option-specific handling.
        this.itemView.reportStrategy.shareWithContent(type, this.itemView.item.albumInfo.id, type.getReportShareTo());
        // Only the copy-link option builds a bundle; its keys and type values are what
        // ShareBundleHandler reads.
        if (type == ShareOperationType.COPY_URL) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_key_title", "复制成功");
            bundle.putString("bundle_key_content", ShareUtils.formatShareTitle(shareInfo));
            bundle.putString("bundle_key_description", "粘贴到");
            bundle.putString("bundle_key_from", shareInfo.from);
            bundle.putInt("bundle_key_copy_from_type", 1);
            bundle.putInt("bundle_key_module_from_type", 4);
            bundle.putString("bundle_key_content_type_for_home_tab", "news");
            ShareBundleHandler.handle(bundle);
        }
    }
}
