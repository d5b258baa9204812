/*
 * Shows one cinecism entry of a personal feed. The constructor inflates the row layout and caches
 * its views. bind fills in the publish time, the publisher's name and portrait, and the cinecism
 * body, then sets a click listener carrying the feed info. The source string passed to the
 * constructor is stored on the holder.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.bumptech.glide.request.RequestOptions;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.common.util.DurationFormatter;
import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.per.model.CinecismFeedInfo;
import com.cyvolio.downloadprovider.publiser.per.view.DynamicCinecismView;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

public final class CinecismViewHolder extends BaseViewHolder<CinecismFeedInfo> {
    private DynamicCinecismView cinecismView;
    private TextView publisherName;
    private ImageView publisherIcon;
    private TextView updateTimeView;
    String source;

    CinecismViewHolder(ViewGroup viewGroup, String str) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_history_dynamic_like_cinecism_item, viewGroup, false));
        View root = this.itemView;
        this.updateTimeView = (TextView) root.findViewById(R.id.tv_update_time_right);
        this.publisherIcon = (ImageView) this.itemView.findViewById(R.id.publisher_icon);
        this.publisherName = (TextView) this.itemView.findViewById(R.id.publisher_name);
        // The publisher header is made non-clickable, and the right-side update time is made
        // visible (0 is View.VISIBLE).
        this.itemView.findViewById(R.id.publisher_layout).setClickable(false);
        this.updateTimeView.setVisibility(0);
        this.cinecismView = (DynamicCinecismView) root.findViewById(R.id.dynamic_cinecism_view);
        this.source = str;
    }

    @Override
    public final void bind(PersonalItem<CinecismFeedInfo> personalItem) {
        CinecismFeedInfo feedInfo = personalItem.data;
        this.updateTimeView.setText(DurationFormatter.format(feedInfo.publishTime));
        CinecismInfo cinecismInfo = feedInfo.cinecismInfo;
        // With a null userInfo the name and icon views are left as they were, and only the time
        // and the cinecism body are updated.
        if (feedInfo.userInfo != null) {
            VideoUserInfo videoUserInfo = feedInfo.userInfo;
            this.publisherName.setText(videoUserInfo.getNickname());
            // The portrait is loaded as a bitmap, center-cropped, and its decoded resource is
            // cached on disk. The default icon shows while loading, on a failed load, and when the
            // URL is null.
            Glide.with(this.itemView.getContext()).asBitmap().load(videoUserInfo.getPortraitUrl())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.drawable.choiceness_icon_default)
                    .error(R.drawable.choiceness_icon_default).fallback(R.drawable.choiceness_icon_default)).into(this.publisherIcon);
        }
        this.cinecismView.bindInfo(cinecismInfo);
        // A new listener is made on each bind so that a click uses the feed info of the item now
        // shown.
        this.itemView.setOnClickListener(new CinecismItemClickListener(this, feedInfo));
    }
}
