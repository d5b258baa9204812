package com.cyvolio.downloadprovider.homepage.album.request;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

/**
 * Sends an album delete from a pool thread.
 */
public final class AlbumDeleteTask implements Runnable {
    final AlbumRequest request;
    final String albumId;
    final PaymentBaseItem.ActionCallback callback;

    public AlbumDeleteTask(AlbumRequest request, String albumId, PaymentBaseItem.ActionCallback callback) {
        this.request = request;
        this.albumId = albumId;
        this.callback = callback;
    }

    @Override
    public void run() {
        request.delete(albumId, callback);
    }
}
