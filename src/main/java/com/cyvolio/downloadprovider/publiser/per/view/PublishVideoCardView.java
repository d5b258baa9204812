package com.cyvolio.downloadprovider.publiser.per.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.per.FeedItemView;
import com.cyvolio.downloadprovider.publiser.per.model.PublishVideoFeedInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;

/**
 * Card of a published video: cover, title, play count and a "more" action.
 */
public class PublishVideoCardView extends FeedItemView {
    private final ImageView coverView;
    private final TextView titleView;
    private final TextView playCountView;
    private final TextView moreView;

    public PublishVideoCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        this.coverView = new ImageView(context);
        this.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(this.coverView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (180 * getResources().getDisplayMetrics().density)));
        this.titleView = new TextView(context);
        this.titleView.setMaxLines(2);
        addView(this.titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayoutRow row = new LinearLayoutRow(context);
        this.playCountView = new TextView(context);
        row.addView(this.playCountView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        this.moreView = new TextView(context);
        this.moreView.setText(R.string.publisher_more);
        this.moreView.setGravity(Gravity.END);
        row.addView(this.moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bindActionView(this.moreView);
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final void bind(PublishVideoFeedInfo info) {
        this.feedData = info;
        BaseVideoInfo video = info == null ? null : info.getRelatedVideoInfo();
        if (video == null) {
            this.titleView.setText("");
            this.playCountView.setText("");
            this.coverView.setImageResource(R.drawable.choiceness_icon_default);
            return;
        }
        this.titleView.setText(video.getTitle());
        this.playCountView.setText(getResources().getString(R.string.publisher_play_count, video.getPlayCount()));
        if (TextUtils.isEmpty(video.getCoverUrl())) {
            this.coverView.setImageResource(R.drawable.choiceness_icon_default);
        } else {
            Glide.with(getContext()).load(video.getCoverUrl())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.choiceness_icon_default)).into(this.coverView);
        }
    }

    static final class LinearLayoutRow extends android.widget.LinearLayout {
        LinearLayoutRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }
    }
}
