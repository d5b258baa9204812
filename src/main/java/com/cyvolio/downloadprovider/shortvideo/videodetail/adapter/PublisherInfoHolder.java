/*
 * Wraps the publisher info view inside an item layout. The constructor finds the view, hands it
 * the adapter's item action listener, gives it a white background and shows its divider. bindData
 * stores the user and follow info and passes both to the view unchanged, nulls included, so the
 * view alone decides what to display.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.FollowInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.widget.ShortMoviePublisherInfoView;

public final class PublisherInfoHolder {
    private View root;
    public ShortMoviePublisherInfoView publisherInfoView;
    private ShortMovieDetailAdapter.OnItemActionListener listener;

    private VideoUserInfo userInfo = null;
    private FollowInfo followInfo = null;

    public PublisherInfoHolder(View layout, ShortMovieDetailAdapter.OnItemActionListener listener) {
        root = layout;
        this.listener = listener;
        publisherInfoView = root.findViewById(R.id.short_movie_publisher_info_view);
        publisherInfoView.setListener(this.listener);
        publisherInfoView.setBackgroundColor(layout.getContext().getResources().getColor(com.cyvolio.common.R.color.white));
        publisherInfoView.setDividerVisibility(View.VISIBLE);
    }

    public final void bindData(VideoUserInfo videoUserInfo, FollowInfo followInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("bindData. (videoUserInfo == null): ")
                .append(videoUserInfo == null)
                .append(" (followInfo == null)")
                .append(followInfo == null);
        this.userInfo = videoUserInfo;
        this.followInfo = followInfo;

        // The stored fields and the view are updated together on every bind, so a rebind fully
        // replaces the earlier user and follow info.
        publisherInfoView.setData(this.userInfo, this.followInfo);
    }
}
