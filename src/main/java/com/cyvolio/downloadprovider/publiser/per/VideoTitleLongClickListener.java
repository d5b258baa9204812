/*
 * Long press on a video's title opens the title menu instead of the item menu; returning true
 * keeps the press from also acting as a click.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

final class VideoTitleLongClickListener implements View.OnLongClickListener {
    final PublishVideoViewHolder holder;

    VideoTitleLongClickListener(PublishVideoViewHolder publishVideoViewHolder) {
        this.holder = publishVideoViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.holder.operationHelper.showTitleMenu();
        return true;
    }
}
