/*
 * Long press elsewhere on a website card opens the item menu; returning true consumes the press so
 * no click follows it.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

final class WebsiteItemLongClickListener implements View.OnLongClickListener {
    final PublishWebsiteViewHolder holder;

    WebsiteItemLongClickListener(PublishWebsiteViewHolder publishWebsiteViewHolder) {
        this.holder = publishWebsiteViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.holder.operationHelper.showItemMenu();
        return true;
    }
}
