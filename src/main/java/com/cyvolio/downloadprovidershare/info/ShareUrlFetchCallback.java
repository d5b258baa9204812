/*
 * Completes a ShareTaskData share from a fetched URL string, the callback type FetchBirdKeyTask
 * reports to. A null or empty value means failure. Otherwise the URL becomes shareUrl as is and
 * success is reported.
 */
package com.cyvolio.downloadprovidershare.info;

import android.text.TextUtils;

import com.cyvolio.downloadprovidershare.ShareCore;
import com.cyvolio.downloadprovidershare.ShareLinkService;

final class ShareUrlFetchCallback implements ShareLinkService.StringCallback {
    final ShareTaskData taskData;
    final ShareCore.ShareOperationCallback callback;

    ShareUrlFetchCallback(ShareTaskData ShareTaskData, ShareCore.ShareOperationCallback opCallback) {
        taskData = ShareTaskData;
        callback = opCallback;
    }

    @Override
    public void onResult(String url) {
        if (TextUtils.isEmpty(url)) {
            callback.onComplete(false, taskData);
        } else {
            taskData.shareUrl = url;
            callback.onComplete(true, taskData);
        }
    }
}
