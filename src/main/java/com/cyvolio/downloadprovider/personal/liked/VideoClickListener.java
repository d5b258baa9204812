/*
 * Forwards a tap on a liked-video row to the holder's itemListener as action 6, passing the
 * ShortVideoInfo captured when the row was bound.
 */
package com.cyvolio.downloadprovider.personal.liked;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.recommend.data.ShortVideoInfo;

final class VideoClickListener implements View.OnClickListener {
    final VideoViewHolder holder;
    final ShortVideoInfo item;

    VideoClickListener(VideoViewHolder videoViewHolder, ShortVideoInfo videoInfo) {
        this.holder = videoViewHolder;
        this.item = videoInfo;
    }

    @Override
    public final void onClick(View view) {
        this.holder.itemListener.onAction(6, this.item);
    }
}
