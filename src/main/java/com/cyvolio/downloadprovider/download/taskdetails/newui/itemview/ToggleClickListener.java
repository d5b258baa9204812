/*
 * Forwards each click to handleClick on the ShareVipViewHolder it was built with.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final ShareVipViewHolder holder;

    ToggleClickListener(ShareVipViewHolder shareVipViewHolder) {
        this.holder = shareVipViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.handleClick();
    }
}
