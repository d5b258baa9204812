/*
 * Inflates the liked-video row layout once, keeps its child views, and on each bind fills them
 * from a PersonalItem<ShortVideoInfo>. Each bind sets a new VideoClickListener, which calls back
 * through this holder's itemListener. Unlike the cinecism row, the avatar URL and the publisher
 * name come straight from the video, so the avatar is always requested.
 */
package com.cyvolio.downloadprovider.personal.liked;

import com.bumptech.glide.request.RequestOptions;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.common.util.DurationFormatter;
import com.cyvolio.downloadprovider.homepage.recommend.data.ShortVideoInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.common.CommentActionListener;
import com.cyvolio.downloadprovider.publiser.per.BaseViewHolder;
import com.cyvolio.downloadprovider.publiser.per.PersonalItem;

public final class VideoViewHolder extends BaseViewHolder<ShortVideoInfo> {
    /**
     * Package-visible so VideoClickListener can call it. When it is null, no row click is wired.
     */
    CommentActionListener itemListener;
    private TextView likeCountView;
    private TextView nameView;
    private TextView playCountView;
    private View playRecordLayout;
    private View rootView;
    private ImageView avatarView;
    private ImageView posterView;
    private TextView timeView;
    private TextView titleView;

    public VideoViewHolder(ViewGroup viewGroup, CommentActionListener commentActionListener) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.liked_video_item_layout, viewGroup, false));
        itemListener = commentActionListener;
        rootView = itemView;
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        posterView = (ImageView) itemView.findViewById(R.id.iv_poster);
        titleView = (TextView) itemView.findViewById(com.cyvolio.downloadprovider.ad.R.id.tv_title);
        avatarView = (ImageView) itemView.findViewById(R.id.iv_publisher_avatar);
        nameView = (TextView) itemView.findViewById(R.id.tv_publisher_name);
        playCountView = (TextView) itemView.findViewById(R.id.tv_play);
        likeCountView = (TextView) itemView.findViewById(R.id.tv_like);
        playRecordLayout = itemView.findViewById(R.id.rl_play_record_title_layout);
    }

    @Override
    public final void bind(PersonalItem<ShortVideoInfo> personalItem) {
        if (personalItem == null || personalItem.data == null) {
            throw new IllegalArgumentException("itemData should be LikedVideoInfo type");
        }
        ShortVideoInfo videoInfo = personalItem.data;
        // A new listener is made per bind so a reused row reports its current video.
        if (itemListener != null) {
            rootView.setOnClickListener(new VideoClickListener(this, videoInfo));
        }
        String str;
        // showDate drives both the time text and the play-record header. For example, a timestamp
        // of 1500 becomes 1500000 before it is formatted.
        if (videoInfo.showDate) {
            timeView.setVisibility(View.VISIBLE);
            playRecordLayout.setVisibility(View.VISIBLE);
            // timestamp is in seconds
            timeView.setText(DurationFormatter.formatTime(videoInfo.timestamp * 1000));
        } else {
            timeView.setVisibility(View.GONE);
            playRecordLayout.setVisibility(View.GONE);
        }
        str = videoInfo.posterUrl;
        // An empty poster URL starts no load, so the view keeps its previous drawable.
        if (!TextUtils.isEmpty(str)) {
            Glide.with(posterView.getContext()).load(str).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.choiceness_icon_default).fallback(R.drawable.choiceness_icon_default).placeholder(R.drawable.choiceness_icon_default)).into(posterView);
        }
        str = videoInfo.avatarUrl;
        // The avatar request runs for every item. For a null URL, Glide shows the fallback
        // drawable in place of an old avatar.
        Glide.with(itemView.getContext()).load(str).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).circleCrop().placeholder(R.drawable.choiceness_icon_default).error(R.drawable.choiceness_icon_default).fallback(R.drawable.choiceness_icon_default)).into(avatarView);
        str = videoInfo.title;
        if (TextUtils.isEmpty(str)) {
            // An empty title is shown as four spaces.
            titleView.setText("    ");
        } else {
            titleView.setText(str);
        }
        str = videoInfo.publisherName;
        nameView.setText(str);
        // The name is set even when it is empty, but then it is hidden.
        nameView.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
        long j = videoInfo.playCount;
        playCountView.setText(CountFormatter.format(j, "w"));
        // Counts of zero or below hide the view. For example, likeCount 0 gives GONE and 3 gives
        // VISIBLE.
        playCountView.setVisibility(j > 0 ? View.VISIBLE : View.GONE);
        j = videoInfo.likeCount;
        likeCountView.setText(CountFormatter.format(j, "w"));
        likeCountView.setVisibility(j > 0 ? View.VISIBLE : View.GONE);
    }
}
