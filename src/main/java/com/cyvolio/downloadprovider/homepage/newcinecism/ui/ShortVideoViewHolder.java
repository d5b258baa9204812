package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismConstants;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismViewModel;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.SortableItem;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedVideoItemModel;

/**
 * A feed row holding one short video card (sort key 5): binds the row's video to the card, and
 * the first feed row also shows the section header.
 */
public final class ShortVideoViewHolder extends CinecismViewHolder {
    final CinecismShortVideoView videoView;

    public ShortVideoViewHolder(CinecismShortVideoView videoView, CinecismViewModel viewModel) {
        super(videoView, viewModel);
        this.videoView = videoView;
        videoView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void bind(SortableItem sortableItem, int position) {
        super.bind(sortableItem, position);
        if (sortableItem != null && sortableItem.payload instanceof FeedVideoItemModel) {
            this.videoView.setFeedVideoModel(position, (FeedVideoItemModel) sortableItem.payload);
            this.videoView.setIsFirstElement(position == CinecismConstants.maxRetryCount);
            this.videoView.loadImages();
        }
    }
}
