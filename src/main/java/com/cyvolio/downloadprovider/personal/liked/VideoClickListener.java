package com.cyvolio.downloadprovider.personal.liked;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.recommend.model.VideoInfo;

final class VideoClickListener implements View.OnClickListener {
    final VideoViewHolder holder;
    final VideoInfo item;

    VideoClickListener(VideoViewHolder videoViewHolder, VideoInfo videoInfo) {
        this.holder = videoViewHolder;
        this.item = videoInfo;
    }

    @Override
    public final void onClick(View view) {
        this.holder.itemListener.onAction(6, this.item);
    }
}
