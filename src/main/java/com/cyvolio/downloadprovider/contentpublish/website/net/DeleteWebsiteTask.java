package com.cyvolio.downloadprovider.contentpublish.website.net;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

/**
 * Deletes one published link; the callback hears the result on the main thread.
 */
public class DeleteWebsiteTask implements Runnable {
    final WebsiteApi api;
    final String resourceId;
    final PaymentBaseItem.ActionCallback callback;

    public DeleteWebsiteTask(WebsiteApi api, String resourceId, PaymentBaseItem.ActionCallback callback) {
        this.api = api;
        this.resourceId = resourceId;
        this.callback = callback;
    }

    @Override
    public void run() {
        api.delete(resourceId, callback);
    }
}
