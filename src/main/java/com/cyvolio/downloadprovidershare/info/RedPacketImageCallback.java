/*
 * Completes a red-packet share once the dialog yields an image. A failure or a null bitmap reports
 * false. Otherwise the bitmap is stored on the parent's share info and success goes through the
 * parent's callback.
 */
package com.cyvolio.downloadprovidershare.info;

import android.graphics.Bitmap;

import com.cyvolio.downloadprovidershare.redpacket.RedPacketDialog;

final class RedPacketImageCallback implements RedPacketDialog.ImageCallback {
    final RedPacketCallback parent;

    RedPacketImageCallback(RedPacketCallback callback) {
        parent = callback;
    }

    @Override
    public void onImageResult(boolean ok, Bitmap image) {
        if (!ok || image == null) {
            parent.callback.onComplete(false, parent.shareInfo);
        } else {
            parent.shareInfo.image = image;
            parent.callback.onComplete(true, parent.shareInfo);
        }
    }
}
