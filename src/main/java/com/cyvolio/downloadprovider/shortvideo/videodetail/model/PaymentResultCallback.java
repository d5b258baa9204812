/*
 * Receives the result of a video info request and forwards it to the owning model's listener. A
 * successful call must deliver a CinecismApi.VideoInfoResult, whose media info and movie score go
 * to onVideoInfoResult with status "ok". A failure goes to onError with code 14 and the raw error
 * message. Unlike the comment callbacks, it calls the listener directly instead of posting to the
 * handler.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismApi;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class PaymentResultCallback implements PaymentBaseItem.PaymentCallback {
    final CommentModel owner;
    PaymentResultCallback(CommentModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object object) {
        CinecismApi.VideoInfoResult data = (CinecismApi.VideoInfoResult) object;
        String tag = this.owner.tag;
        new StringBuilder("data=").append(data);
        // A null result, a result that is not ok, or a missing listener is dropped with no error
        // reported.
        if (data != null && data.isOk() && this.owner.listener != null) {
            this.owner.listener.onVideoInfoResult("ok", data.mediaInfo, data.movieScore);
        }
    }

    @Override
    public final void onFailure(final String errorMessage) {
        String tag = this.owner.tag;
        if (this.owner.listener != null) {
            final int failureCode = 14;
            this.owner.listener.onError(failureCode, errorMessage);
        }
    }
}
