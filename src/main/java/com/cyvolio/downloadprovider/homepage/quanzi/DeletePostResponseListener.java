/*
 * Treats any reply to the delete-post request as success and calls onSuccess without reading the
 * response body.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.android.volley.Response;

final class DeletePostResponseListener implements Response.Listener {
    final DeletePostTask task;

    DeletePostResponseListener(DeletePostTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object response) {
        this.task.callback.onSuccess();
    }
}
