/*
 * Continues the publish flow once an asynchronous check finishes: a successful result calls the
 * activity's onPublishReady, and any other result shows its error message as a toast.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.ad.common.RequestCallback;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.common.report.AdResult;

final class PublishActionCallback implements RequestCallback {
    final ContentPublishBaseActivity activity;

    PublishActionCallback(ContentPublishBaseActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onSuccess(Object data) {
        // data must be an AdResult, as LoginCheckCallback sends; any other type throws
        // ClassCastException here.
        AdResult<Boolean, AdErrorInfo> result = (AdResult<Boolean, AdErrorInfo>) data;
        if (result.success) {
            activity.onPublishReady();
        } else {
            XLToast.showToast(result.error.message);
        }
    }

    @Override
    public final void onFailure(int code, String msg) {
        XLToast.showToast(msg);
    }
}
