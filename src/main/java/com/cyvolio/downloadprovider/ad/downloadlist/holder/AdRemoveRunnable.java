/*
 * Removes the holder's list item from its host. The item is read when the posted runnable runs,
 * not when it was created.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.holder;

final class AdRemoveRunnable implements Runnable {
    final BaseAdViewHolder viewHolder;

    AdRemoveRunnable(BaseAdViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        this.viewHolder.host.removeItem(this.viewHolder.listItem);
    }
}
