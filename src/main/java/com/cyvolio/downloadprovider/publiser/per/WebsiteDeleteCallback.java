/*
 * Turns the website delete result into a toast. On success it also removes the holder's item
 * through itemActionHandler and calls actionListener with code 13 and no data, as the video delete
 * does.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class WebsiteDeleteCallback implements PaymentBaseItem.ActionCallback {
    final WebsiteDeleteAction action;

    WebsiteDeleteCallback(WebsiteDeleteAction websiteDeleteAction) {
        this.action = websiteDeleteAction;
    }

    @Override // com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.ActionCallback
    public final void onFailure(String str) {
        XLToast.showToast("删除失败");
    }

    @Override // com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.ActionCallback
    public final void onSuccess() {
        XLToast.showToast("删除成功");
        this.action.holder.itemActionHandler.onItemDeleted(this.action.holder.item);
        this.action.holder.actionListener.onAction(13, null);
    }
}
