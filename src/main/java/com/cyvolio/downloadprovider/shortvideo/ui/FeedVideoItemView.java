package com.cyvolio.downloadprovider.shortvideo.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.downloadprovider.homepage.recommend.fans.BaseExposureRecyViewFragment;
import com.cyvolio.downloadprovider.player.core.VideoPlayerManager;
import com.cyvolio.downloadprovider.player.xmp.PlayItem;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;

/**
 * A video row of a feed list: cover, title and author; a click opens the video's detail page and
 * the list's player can start it in place.
 */
public class FeedVideoItemView<T> extends LinearLayout implements BaseExposureRecyViewFragment.AutoPlayable {
    protected final VideoPlayerManager playerManager;
    protected final ImageView coverView;
    protected final TextView titleView;
    protected final TextView authorView;
    protected int position = -1;
    protected BaseVideoInfo videoInfo;
    protected VideoUserInfo userInfo;
    private VideoReportStrategy reportStrategy = new VideoReportStrategy();

    public FeedVideoItemView(Context context, VideoPlayerManager playerManager) {
        super(context);
        this.playerManager = playerManager;
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int height = context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setBackgroundColor(0xFF333333);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setMaxLines(2);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        authorView = new TextView(context);
        authorView.setTextSize(12);
        authorView.setGravity(Gravity.CENTER_VERTICAL);
        addView(authorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoInfo != null) {
                    reportStrategy.reportClick(videoInfo, position);
                    openDetail(videoInfo, userInfo, false, ShortMovieDetailActivity.From.FEED_FLOW, isPlaying());
                }
            }
        });
    }

    /** True when the row sits inside another page's list rather than the main feed. */
    public boolean isEmbedded() {
        return false;
    }

    public void bindData(int position, BaseVideoInfo videoInfo, VideoUserInfo userInfo, VideoReportStrategy strategy) {
        this.position = position;
        this.videoInfo = videoInfo;
        this.userInfo = userInfo;
        this.reportStrategy = strategy != null ? strategy : new VideoReportStrategy();
        titleView.setText(videoInfo == null ? "" : videoInfo.getTitle());
        authorView.setText(userInfo == null ? "" : userInfo.getNickname());
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getCoverUrl())) {
            Glide.with(getContext()).load(videoInfo.getCoverUrl()).into(coverView);
        } else {
            coverView.setImageDrawable(null);
        }
    }

    public VideoReportStrategy getReportStrategy() {
        return reportStrategy;
    }

    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying(position);
    }

    /** Opens the video's detail page; fromComment is true when it was opened from the comment entry. */
    public void openDetail(BaseVideoInfo baseVideoInfo, VideoUserInfo videoUserInfo, boolean fromComment,
                           ShortMovieDetailActivity.From from, boolean isPlaying) {
        if (isPlaying && playerManager != null) {
            playerManager.stop();
        }
        ShortMovieDetailActivity.start(getContext(), from, baseVideoInfo.getVideoId(), baseVideoInfo.getGcid(),
                baseVideoInfo.getTitle(), baseVideoInfo.getDuration(), baseVideoInfo.getLikeCount(),
                baseVideoInfo.getCoverUrl(), baseVideoInfo.getPlayUrl());
    }

    @Override
    public boolean canAutoPlay() {
        return playerManager != null && videoInfo != null && !TextUtils.isEmpty(videoInfo.getPlayUrl()) && !isPlaying();
    }

    @Override
    public void autoPlay() {
        PlayItem item = new PlayItem(videoInfo.getVideoId(), videoInfo.getPlayUrl(), videoInfo.getTitle());
        item.autoPlay = true;
        playerManager.play(position, item);
        reportStrategy.reportPlay(videoInfo, position);
    }
}
