/*
 * Tells the owning model's listener that the request for the callback's stored id succeeded; it is
 * skipped when no listener is set.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

final class IdSuccessRunnable implements Runnable {
    final LongIdCallback parent;
    IdSuccessRunnable(LongIdCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (this.parent.owner.listener != null) {
            this.parent.owner.listener.onIdRequestSucceeded(this.parent.id);
        }
    }
}
