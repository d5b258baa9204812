/*
 * Shows a toast for the server's answer to a video delete. On success it also has the holder's
 * itemActionHandler drop the bound item, then calls actionListener with action code 13 and no
 * data.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class VideoDeleteCallback implements PaymentBaseItem.PaymentCallback {
    final VideoDeleteAction action;

    VideoDeleteCallback(VideoDeleteAction videoDeleteAction) {
        this.action = videoDeleteAction;
    }

    @Override // com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentCallback
    public final void onFailure(String str) {
        XLToast.showToast("视频删除失败");
    }

    @Override // com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentCallback
    public final void onSuccess(Object obj) {
        XLToast.showToast("视频删除成功");
        this.action.holder.itemActionHandler.onItemDeleted(this.action.holder.item);
        this.action.holder.actionListener.onAction(13, null);
    }
}
