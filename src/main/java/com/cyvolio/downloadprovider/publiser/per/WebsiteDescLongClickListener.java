/*
 * Long press on a website's description opens the operation helper's title menu; returning true
 * stops the press from also being handled as a click.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

final class WebsiteDescLongClickListener implements View.OnLongClickListener {
    final PublishWebsiteViewHolder holder;

    WebsiteDescLongClickListener(PublishWebsiteViewHolder publishWebsiteViewHolder) {
        this.holder = publishWebsiteViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.holder.operationHelper.showTitleMenu();
        return true;
    }
}
