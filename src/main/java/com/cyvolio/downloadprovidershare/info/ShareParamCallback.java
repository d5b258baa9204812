/*
 * Receives the result of the background share-params task for a ShareTaskData. A null or empty
 * result reports failure. Otherwise shareUrl becomes whatever ShareTaskData.parseShareUrl derives
 * from the result, and success is reported.
 */
package com.cyvolio.downloadprovidershare.info;

import android.text.TextUtils;

import com.cyvolio.downloadprovidershare.ShareCore;
import com.cyvolio.downloadprovidershare.ShareTaskRunner;

final class ShareParamCallback implements ShareTaskRunner.ShareResultCallback {
    final ShareTaskData taskData;
    final ShareCore.ShareOperationCallback callback;

    ShareParamCallback(ShareTaskData data, ShareCore.ShareOperationCallback cb) {
        taskData = data;
        callback = cb;
    }

    @Override
    public void onResult(String result) {
        if (TextUtils.isEmpty(result)) {
            callback.onComplete(false, taskData);
        } else {
            taskData.shareUrl = ShareTaskData.parseShareUrl(taskData, result);
            callback.onComplete(true, taskData);
        }
    }
}
