/*
 * Receives the result of the background share-params task for a red-packet share. An empty result
 * fails the share. Otherwise the share URL is parsed from the result, and the share either
 * completes at once or shows a RedPacketDialog. In that case the dialog's image result, through
 * RedPacketImageCallback, completes the share.
 */
package com.cyvolio.downloadprovidershare.info;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.downloadprovidershare.ShareCore;
import com.cyvolio.downloadprovidershare.ShareTaskRunner;
import com.cyvolio.downloadprovidershare.redpacket.RedPacketDialog;

final class RedPacketCallback implements ShareTaskRunner.ShareResultCallback {
    final RedPacketShareInfo shareInfo;
    final ShareCore.ShareOperationCallback callback;
    /**
     * Used only to build the dialog.
     */
    final Context context;

    RedPacketCallback(RedPacketShareInfo info, ShareCore.ShareOperationCallback opCallback, Context ctx) {
        shareInfo = info;
        callback = opCallback;
        context = ctx;
    }

    @Override
    public void onResult(String result) {
        // Covers both a null and an empty result.
        if (TextUtils.isEmpty(result)) {
            callback.onComplete(false, shareInfo);
        } else {
            // shareUrl is set before needsRedPacket is checked and before the dialog receives
            // shareInfo.
            shareInfo.shareUrl = RedPacketShareInfo.parseShareUrl(shareInfo, result);

            if (shareInfo.needsRedPacket()) {
                RedPacketDialog rpDialog = new RedPacketDialog(
                        context, shareInfo,
                        new RedPacketImageCallback(this)
                );
                rpDialog.show();
            } else {
                callback.onComplete(true, shareInfo);
            }
        }
    }
}
