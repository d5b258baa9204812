package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.common.net.HostRedirect;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.SwipeGestureDetector;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMediaInfo;
import com.cyvolio.downloadprovider.interaction.like.ActionManager;
import com.cyvolio.downloadprovider.interaction.like.ActionRecord;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.player.xmp.PlayItem;
import com.cyvolio.downloadprovider.player.xmp.PlayerTag;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerControl;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailVideoInfo;

import java.io.Serializable;

/**
 * Short-video detail page: the video's cover and player, its title and publisher, and under them
 * its info and comments (ShortMovieDetailFragment). Opened from the feeds, search, liked videos,
 * chat replies and the film pages with a ShortMovieParams, or by a link (/resourceDetail?id=) with
 * the video's id only, whose info then comes from the server.
 */
public class ShortMovieDetailActivity extends BaseActivity {
    static final String EXTRA_PARAMS = "short_movie_params";

    ShortMovieParams params;
    String statFrom;
    View playerLayout;
    /** Where the XMP player's view goes. */
    ViewGroup playerContainer;
    ImageView coverView;
    View headerView;
    ThunderXmpPlayer playerController;
    PlayItem playData;
    /** The player's height follows the video's shape (between 16:9 of the width and the max). */
    boolean heightAdjustable = true;
    /** The player takes the max height (a portrait video). */
    boolean useMaxHeight;
    boolean resizeOnSizeChange = true;
    PlayerSizeCallback playerSizeCallback;
    TextView titleText;
    TextView publisherText;
    View backButton;
    int videoWidth;
    int videoHeight;
    /** Like / comment / share bar at the page's bottom. */
    BottomActionBar bottomActionBar;
    /** The bar over the player (shown with the flow info). */
    PlayerControlBar playerControlBar;
    AnimationHandler animationHandler;
    SwipeGestureDetector swipeDetector;
    /** Covers the page while the player grows back. */
    View maskView;
    /** The info area is collapsed (the bottom bar is hidden then). */
    boolean collapsed;
    /** Opened by a link: the params are the server's info of the video once it is loaded. */
    boolean fromLink;
    ShortMovieDetailFragment detailFragment;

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
            // a link: ShortVideoDispatch hands over the link's Uri and where it came from
            Uri link = getIntent().getData();
            fromLink = link != null;
            params.videoId = fromLink ? link.getQueryParameter("id") : null;
        }
        statFrom = fromLink ? getIntent().getStringExtra("from") : params.from == null ? "" : params.from.getText();
        playerLayout = findViewById(R.id.short_movie_player_layout);
        coverView = (ImageView) findViewById(R.id.short_movie_cover);
        playerContainer = (ViewGroup) findViewById(R.id.short_movie_player_container);
        titleText = (TextView) findViewById(R.id.short_movie_title);
        publisherText = (TextView) findViewById(R.id.short_movie_publisher);
        headerView = titleText;
        backButton = findViewById(R.id.short_movie_back);
        backButton.setOnClickListener(new BackClickListener(this));
        maskView = findViewById(R.id.short_movie_mask);
        playerControlBar = new PlayerControlBar(findViewById(R.id.short_movie_control_bar));
        bottomActionBar = new BottomActionBar(this, findViewById(R.id.short_movie_bottom_bar));
        bottomActionBar.likeView.setOnClickListener(new ActionClickListener(this));
        bottomActionBar.topView.setOnClickListener(new ReportTopClickListener(this));
        detailFragment = ShortMovieDetailFragment.newInstance(params.videoId);
        getSupportFragmentManager().beginTransaction().replace(R.id.short_movie_detail_list, detailFragment).commit();
        findViewById(R.id.short_movie_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailFragment.showCommentDialog(null);
            }
        });
        animationHandler = new AnimationHandler(this);
        swipeDetector = new SwipeGestureDetector(this, new ScreenSlideListener(this));
        bindParams();
        bottomActionBar.update(params.likeCount, params.hasLike);
    }

    private void bindParams() {
        titleText.setText(params.title == null ? "" : params.title);
        String publisher = !TextUtils.isEmpty(params.publisherName) ? params.publisherName : params.nickname;
        publisherText.setText(publisher == null ? "" : publisher);
        playerLayout.setVisibility(params.showPlayer ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(params.coverUrl)) {
            Glide.with(this).load(params.coverUrl).into(coverView);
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

    /** The server's info of the video: a page opened by a link shows it. */
    void onVideoInfoLoaded(DetailVideoInfo detail) {
        if (!fromLink) {
            return;
        }
        params = ShortMovieParams.create(detail.getVideoInfo(), detail.getUserInfo(), null, null, params.from);
        bindParams();
        bottomActionBar.update(params.likeCount, params.hasLike);
    }

    /** Plays the video's URL in place of the cover; returns false when there is nothing to play. */
    boolean play() {
        if (TextUtils.isEmpty(params.playUrl)) {
            return false;
        }
        if (playerController == null) {
            playerController = new ThunderXmpPlayer(this);
            playerController.setPlayerTag(PlayerTag.DETAIL);
            playerController.playerPage = "short_video_detail";
            playerController.attachTo(this, new ShortMoviePlayerContainer(this));
            PlayerControl control = new PlayerControl(this, playerController, PlayerControl.ControlType.DEFAULT);
            control.gestureCallback = new DoubleClickListener(this);
            ((ViewGroup) playerLayout).addView(control, 1, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        playerControlBar.setBarVisibility(View.VISIBLE);
        coverView.setVisibility(View.GONE);
        playData = new PlayItem(params.videoId, HostRedirect.apply(params.playUrl), params.title);
        playData.autoPlay = params.autoPlay;
        new PlayRunnable(this).run();
        return true;
    }

    /** The height the player takes for the current video: its shape at full width, within bounds. */
    int getPlayerHeight() {
        int width = playerLayout.getWidth() > 0 ? playerLayout.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int minHeight = width * 9 / 16;
        if (!heightAdjustable || videoWidth <= 0 || videoHeight <= 0) {
            return minHeight;
        }
        int height = (int) ((long) width * videoHeight / videoWidth);
        return Math.max(minHeight, Math.min(height, getMaxPlayerHeight()));
    }

    /** The most the player may take: two thirds of the screen. */
    int getMaxPlayerHeight() {
        return getResources().getDisplayMetrics().heightPixels * 2 / 3;
    }

    /** Told when the player's height changes (max, current). */
    interface PlayerSizeCallback {
        void onSizeChanged(int maxHeight, int playerHeight);
    }

    /** The player layout's params changed: lays it out again. */
    static void onPlayerLayoutChanged(ShortMovieDetailActivity activity) {
        activity.playerLayout.requestLayout();
    }

    static void applyPlayerLayoutParams(ShortMovieDetailActivity activity, ViewGroup.MarginLayoutParams params) {
        activity.playerLayout.setLayoutParams(params);
    }

    /** The player was resized: the video view is fitted again. */
    void onPlayerResized() {
        if (playerContainer != null) {
            playerContainer.requestLayout();
        }
    }

    /** Keeps the header (title) right under the player. */
    void adjustHeader(ShortMovieDetailActivity activity, View header) {
        if (header != null) {
            header.requestLayout();
        }
    }

    /** The video's size changed after the player was sized: follow it. */
    static void onVideoResized(ShortMovieDetailActivity activity) {
        activity.onPlayerResized();
    }

    /** The player keeps its height (full screen, floating or fixed): only the video is fitted. */
    static void handleVideoSizeChange(ShortMovieDetailActivity activity) {
        activity.onPlayerResized();
    }

    /** The like button of the bottom bar was tapped: likes the video once. */
    static void handleActionClick(ShortMovieDetailActivity activity) {
        activity.bottomActionBar.handleDoubleClick("detail_shortvideo_bottom");
    }

    /** A swipe to the left over the video starts it when it is not playing. */
    static void handleSwipeLeft(ShortMovieDetailActivity activity, String from) {
        StatReporter.reportClick(from + "_left", activity.statFrom);
        if (activity.playerController == null || !activity.playerController.isPlaying()) {
            activity.play();
        }
    }

    /** A swipe to the right over the video leaves the page. */
    static void handleSwipeRight(ShortMovieDetailActivity activity, String from) {
        StatReporter.reportClick(from + "_right", activity.statFrom);
        activity.finish();
    }

    /** Brings the bottom bar in line with the params and the player's place. */
    static void runScheduledUpdate(ShortMovieDetailActivity activity) {
        if (activity.isFinishing() || activity.bottomActionBar == null) {
            return;
        }
        activity.bottomActionBar.update(activity.params.likeCount, activity.params.hasLike);
        ViewGroup.LayoutParams lp = activity.playerLayout.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            new LayoutAdjustRunnable(activity, (ViewGroup.MarginLayoutParams) lp).run();
        }
    }

    /** The bottom bar: like (with its count) and "to top" buttons. */
    static class BottomActionBar {
        final ShortMovieDetailActivity activity;
        final View root;
        final TextView likeView;
        final View topView;
        boolean overlapped;

        BottomActionBar(ShortMovieDetailActivity activity, View root) {
            this.activity = activity;
            this.root = root;
            this.likeView = (TextView) root.findViewById(R.id.short_movie_like);
            this.topView = root.findViewById(R.id.short_movie_top);
        }

        void update(int likeCount, boolean hasLike) {
            likeView.setSelected(hasLike);
            likeView.setText(activity.getString(R.string.short_movie_like_count, likeCount));
        }

        /** Likes the video unless it is liked already; returns whether it was liked now. */
        boolean handleDoubleClick(String from) {
            ShortMovieParams params = activity.params;
            if (params.hasLike) {
                return false;
            }
            params.hasLike = true;
            ActionManager.getInstance().performAction(activity, new ActionRecord(params.videoId, params.gcid, params.likeCount));
            params.likeCount++;
            if (params.videoInfo != null) {
                params.videoInfo.setLikeCount(params.likeCount);
                params.videoInfo.setHasLiked(true);
            }
            StatReporter.reportClick("detail_shortvideo_like_" + from, activity.statFrom);
            update(params.likeCount, true);
            return true;
        }

        /** Back to the top: the info under the player is shown again. */
        void handleTopClick(String from) {
            activity.collapsed = false;
            setShown(true, false);
        }

        /** The bar lies over the player: it gets a solid background. */
        void setOverlapped(boolean overlapped) {
            this.overlapped = overlapped;
            root.setBackgroundColor(overlapped ? 0xFF222222 : 0x00000000);
        }

        void setShown(boolean shown, boolean animate) {
            root.animate().cancel();
            if (animate && shown) {
                root.setAlpha(0f);
                root.setVisibility(View.VISIBLE);
                root.animate().alpha(1f).setDuration(200).start();
            } else {
                root.setAlpha(1f);
                root.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** The bar over the player. */
    static class PlayerControlBar {
        final View bar;

        PlayerControlBar(View bar) {
            this.bar = bar;
        }

        void setBarVisibility(int visibility) {
            bar.setVisibility(visibility);
        }

        /** Playback stopped: the bar goes until the next play. */
        void reset() {
            bar.setVisibility(View.GONE);
        }
    }

    /** When the player's size animation ends, the bottom bar follows the new layout. */
    static class AnimationHandler extends Handler {
        final ShortMovieDetailActivity activity;

        AnimationHandler(ShortMovieDetailActivity activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        void onAnimationFinished() {
            post(new UpdateRunnable(activity));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeDetector != null) {
            swipeDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerController != null) {
            playerController.pausePlayback(false, true, false);
        }
    }

    @Override
    protected void onDestroy() {
        if (playerController != null) {
            playerController.stopPlay(true);
            playerController.release();
            playerController = null;
        }
        super.onDestroy();
    }
}
