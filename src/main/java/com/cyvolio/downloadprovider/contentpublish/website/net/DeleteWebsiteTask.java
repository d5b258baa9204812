package com.cyvolio.downloadprovider.contentpublish.website.net;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

/**
 * Deletes one published link off the main thread and reports back on the main thread.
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
        boolean deleted;
        String error = null;
        try {
            deleted = api.delete(resourceId);
        } catch (Exception e) {
            deleted = false;
            error = e.getMessage();
        }
        final boolean ok = deleted;
        final String message = error != null ? error : "delete fail";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(message);
                }
            }
        });
    }
}
