/*
 * Turns a long press on the big card into edit mode for the card's holder.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable.bigcard;

import android.view.View;

final class ContainerLongClickListener implements View.OnLongClickListener {
    final DLBigCardPlayerContainerView container;

    ContainerLongClickListener(DLBigCardPlayerContainerView dLBigCardPlayerContainerView) {
        this.container = dLBigCardPlayerContainerView;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returns false when the holder is already editing, so the press is not consumed;
        // otherwise it enters edit mode and consumes the press.
        if (this.container.taskItemViewHolder.isEditMode()) {
            return false;
        }
        this.container.taskItemViewHolder.enterEditMode();
        return true;
    }
}
