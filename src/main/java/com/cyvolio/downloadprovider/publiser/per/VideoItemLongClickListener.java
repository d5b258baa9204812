/*
 * Long press on a video card opens the operation helper's item menu; returning true consumes the
 * press so no click follows.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

final class VideoItemLongClickListener implements View.OnLongClickListener {
    final PublishVideoViewHolder holder;

    VideoItemLongClickListener(PublishVideoViewHolder publishVideoViewHolder) {
        this.holder = publishVideoViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.holder.operationHelper.showItemMenu();
        return true;
    }
}
