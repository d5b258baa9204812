package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.cyvolio.common.net.HostRedirect;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMediaInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import java.io.Serializable;

/**
 * Short-video detail page: the video's cover and player, its title and publisher. Opened from the
 * feeds, search, liked videos, chat replies and the film pages with a ShortMovieParams.
 */
public class ShortMovieDetailActivity extends BaseActivity {
    static final String EXTRA_PARAMS = "short_movie_params";

    ShortMovieParams params;
    String statFrom;
    View playerLayout;
    ImageView coverView;
    VideoView videoView;
    TextView titleText;
    TextView publisherText;
    View backButton;
    int videoWidth;
    int videoHeight;

    /** Where the page was opened from; the text is the value reported. */
    public enum From {
        HOME_PAGE("home_page"),
        HOMEPAGE("homepage"),
        HOMEPAGE_FIIMTAB("homepage_filmtab"),
        HOMEPAGE_CINECISM_TAB_BANNER("homepage_cinecism_tab_banner"),
        HOMEPAGE_CINECISM_TAB_FEED("homepage_cinecism_tab_feed"),
        CINECISM_DETAIL_PARTS_VIDEO("cinecism_detail_parts_video"),
        FEED_FLOW("feed_flow"),
        FEED_FOLLOW("feed_follow"),
        SEARCH_HOT_WORD("search_hot_word"),
        SEARCH_PAGE_SEARCHINALL("search_page_searchinall"),
        PER_ZAN_LIST("per_zan_list"),
        PERSONAL_CHAT_COMMENT_REPLY_MESSAGE_REPLY("personal_chat_comment_reply_message_reply"),
        PERSONAL_CHAT_COMMENT_REPLY_MESSAGE_RESOURCE("personal_chat_comment_reply_message_resource"),
        DOWNLOAD_LIST_SPEEDUP("download_list_speedup"),
        TASK_LIST("task_list"),
        NEW_SUSPENSION_BALL("new_suspension_ball");

        private final String text;

        From(String text) {
            this.text = text;
        }

        public final String getText() {
            return text;
        }
    }

    /** What the page needs to show a video before (or without) asking the server. */
    public static class ShortMovieParams implements Serializable {
        public From from = From.HOME_PAGE;
        public String videoId;
        public String gcid;
        public String movieId;
        public String title;
        public String coverUrl;
        public String playUrl;
        public int duration;
        public int likeCount;
        public boolean hasLike;
        public long publisherId;
        public String publisherName;
        public String nickname;
        public int authType;
        public boolean showPlayer = true;
        public boolean autoPlay;
        public boolean scrollToComment;
        public boolean locateComment;
        public transient Object extInfo;
        public BaseVideoInfo videoInfo;
        public VideoUserInfo userInfo;
        public transient BaseMediaInfo mediaInfo;
        public transient Object mediaExtra;

        /** Params of a feed video with its publisher and film card. */
        public static ShortMovieParams create(BaseVideoInfo videoInfo, VideoUserInfo userInfo, BaseMediaInfo mediaInfo,
                                              Object mediaExtra, From from) {
            ShortMovieParams params = new ShortMovieParams();
            params.from = from;
            params.videoInfo = videoInfo;
            params.userInfo = userInfo;
            params.mediaInfo = mediaInfo;
            params.mediaExtra = mediaExtra;
            if (videoInfo != null) {
                params.videoId = videoInfo.getVideoId();
                params.gcid = videoInfo.getGcid();
                params.title = videoInfo.getTitle();
                params.coverUrl = videoInfo.getCoverUrl();
                params.playUrl = videoInfo.getPlayUrl();
                params.duration = videoInfo.getDuration();
                params.likeCount = videoInfo.getLikeCount();
                params.hasLike = videoInfo.hasLike();
                params.publisherId = videoInfo.getPublisherId();
            }
            if (userInfo != null) {
                params.nickname = userInfo.getNickname();
                params.publisherName = userInfo.getNickname();
            }
            return params;
        }
    }

    public static void start(Context context, ShortMovieParams params) {
        if (context == null || params == null) {
            return;
        }
        Intent intent = new Intent(context, ShortMovieDetailActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, From from, String videoId, String gcid, String title, int duration,
                             int likeCount, String coverUrl, String playUrl) {
        ShortMovieParams params = new ShortMovieParams();
        params.from = from;
        params.videoId = videoId;
        params.gcid = gcid;
        params.title = title;
        params.duration = duration;
        params.likeCount = likeCount;
        params.coverUrl = coverUrl;
        params.playUrl = playUrl;
        start(context, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_movie_detail);
        params = (ShortMovieParams) getIntent().getSerializableExtra(EXTRA_PARAMS);
        if (params == null) {
            params = new ShortMovieParams();
        }
        statFrom = params.from == null ? "" : params.from.getText();
        playerLayout = findViewById(R.id.short_movie_player_layout);
        coverView = (ImageView) findViewById(R.id.short_movie_cover);
        videoView = (VideoView) findViewById(R.id.short_movie_video_view);
        titleText = (TextView) findViewById(R.id.short_movie_title);
        publisherText = (TextView) findViewById(R.id.short_movie_publisher);
        backButton = findViewById(R.id.short_movie_back);
        backButton.setOnClickListener(new BackClickListener(this));
        bindParams();
    }

    private void bindParams() {
        titleText.setText(params.title == null ? "" : params.title);
        String publisher = !TextUtils.isEmpty(params.publisherName) ? params.publisherName : params.nickname;
        publisherText.setText(publisher == null ? "" : publisher);
        playerLayout.setVisibility(params.showPlayer ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(params.coverUrl)) {
            Glide.with(this).load(HostRedirect.apply(params.coverUrl)).into(coverView);
        }
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        if (params.autoPlay) {
            play();
        }
    }

    /** Plays the video's URL in place of the cover; returns false when there is nothing to play. */
    boolean play() {
        if (TextUtils.isEmpty(params.playUrl)) {
            return false;
        }
        coverView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(HostRedirect.apply(params.playUrl)));
        videoView.start();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
