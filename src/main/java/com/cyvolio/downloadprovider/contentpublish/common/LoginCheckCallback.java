/*
 * Turns a login result into the AdResult form that PublishActionCallback reads.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import com.cyvolio.downloadprovider.ad.common.RequestCallback;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.common.report.AdResult;

final class LoginCheckCallback extends com.cyvolio.downloadprovider.member.login.account.LoginResultCallback {

    final ContentPublishBaseActivity activity;
    private final RequestCallback callback;

    LoginCheckCallback(ContentPublishBaseActivity editActivity, RequestCallback callback) {
        this.activity = editActivity;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean suc, int requestId, Object data) {
        // Always reports through onSuccess, even when the login fails; a failure carries code -1
        // and "login fail", which the wrapped callback shows as a toast. requestId and data are
        // ignored.
        callback.onSuccess(suc ? new AdResult<>(true, null) :
                new AdResult<>(false, AdErrorInfo.create(-1, "login fail")));
    }
}
