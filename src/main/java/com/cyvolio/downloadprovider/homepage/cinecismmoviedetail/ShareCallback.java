/*
 * Reacts to share sheet choices on the movie detail page. Only copying the link does anything
 * here. It builds a Bundle with a fixed title, the formatted share title, a fixed description and
 * the share's source, and passes it to ShareBundleHandler.show.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.os.Bundle;

import com.cyvolio.downloadprovider.download.share.ShareBundleHandler;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

final class ShareCallback implements ShareListener {
    final CinecismMovieDetailActivityNew activity;

    ShareCallback(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareItemClick(ShareOperationType shareOperationType, ShareInfo shareInfo) {
        // Every other share option is left to the share component, with no extra feedback from
        // this listener.
        if (shareOperationType == ShareOperationType.COPY_URL) {
            Bundle obtain = new Bundle();
            obtain.putString("bundle_key_title", "复制成功");
            obtain.putString("bundle_key_content", ShareUtils.formatShareTitle(shareInfo));
            obtain.putString("bundle_key_description", "粘贴到");
            obtain.putString("bundle_key_from", shareInfo.from);
            ShareBundleHandler.show(obtain);
        }
    }

    /**
     * Share results of every kind are ignored.
     */
    @Override
    public final void onShareComplete(int i, ShareOperationType shareOperationType, ShareInfo shareInfo) {
    }
}
