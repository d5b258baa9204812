/*
 * Handles a tap on the refresh icon. It resets the icon's rotation to zero and spins it one full
 * turn over 500 ms, then reports action code 25 with no payload to the holder's listener, if one
 * is set.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final RefreshableCommentEmptyHolder owner;

    RefreshClickListener(RefreshableCommentEmptyHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.refreshButton.setRotation(0.0f);
        this.owner.refreshButton.animate().rotation(360.0f).setDuration(500);
        if (this.owner.listener != null) {
            this.owner.listener.onItemAction(view, 25, null);
        }
    }
}
