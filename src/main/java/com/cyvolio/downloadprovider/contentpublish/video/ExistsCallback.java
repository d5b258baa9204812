/*
 * Terminal callback of the check chain, fed by the server existence request that ExistsChecker
 * sends. This is the only place where the listener receives the picked file as a success.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewListener;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class ExistsCallback implements PaymentBaseItem.PaymentCallback {
    final VideoPublishChecks.ExistsChecker checker;
    final PreviewListener callback;
    final VideoFile file;

    ExistsCallback(VideoPublishChecks.ExistsChecker existsChecker, PreviewListener previewListener, VideoFile videoFile) {
        this.checker = existsChecker;
        this.callback = previewListener;
        this.file = videoFile;
    }

    @Override
    public final void onSuccess(Object exists) {
        // False means the server has no file with this gcid, so the file may be published.
        if (!((Boolean) exists)) {
            this.callback.onSuccess(this.file);
        } else {
            this.callback.onFail(PreviewInfo.create(-1, BrothersApplication.getInstance().getString(R.string.media_pick_video_exists)));
        }
    }

    /**
     * Every failure, including the no-network case raised by ExistsChecker, gives the generic
     * selection-failure text; errorMessage is not passed on.
     */
    @Override
    public final void onFailure(String errorMessage) {
        this.callback.onFail(PreviewInfo.create(-1, BrothersApplication.getInstance().getString(R.string.media_pick_select_fail)));
    }
}
