/*
 * Receives the result of an album delete request. On success it shows a toast, queues a status
 * update in AlbumPublishManager when one is held, removes the card from the list and notifies the
 * publisher operator. On failure it only shows a toast.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.contentpublish.album.AlbumPublishManager;
import com.cyvolio.downloadprovider.contentpublish.album.AlbumPublishManagerHolder;
import com.cyvolio.downloadprovider.contentpublish.album.StatusUpdateRunnable;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class AlbumDeleteResultCallback implements PaymentBaseItem.ActionCallback {
    final AlbumDeleteListener listener;

    AlbumDeleteResultCallback(AlbumDeleteListener albumDeleteListener) {
        this.listener = albumDeleteListener;
    }

    @Override
    public final void onSuccess() {
        XLToast.showToast("删除成功");
        AlbumPublishManagerHolder publishHolder = AlbumPublishManagerHolder.Instance.getInstance();
        // The id is read from the holder's bound album and must parse as a decimal int, or
        // Integer.valueOf throws NumberFormatException.
        int intValue = Integer.valueOf(this.listener.holder.albumInfo.id).intValue();
        // The status update is skipped when no publish manager has been set on the shared holder.
        if (publishHolder.publishManager != null) {
            AlbumPublishManager publishManager = (AlbumPublishManager) publishHolder.publishManager;
            ThreadPools.execute(new StatusUpdateRunnable(publishManager, intValue));
        }
        this.listener.holder.actionHandler.removeItem(this.listener.holder.currentItem);
        this.listener.holder.publisherOperator.onAction(13, null);
    }

    @Override
    public final void onFailure(String str) {
        XLToast.showToast("删除失败");
    }
}
