/*
 * A feed list item view that shows one short video (cover, title, play count, duration, author
 * bar, like/comment/share counts and movie info) and plays it inline with a player borrowed from
 * ThunderXmpPlayerPool. setFeedVideoModel binds an item and redraws every count and state.
 * requestPlay checks the network, then startPlayer acquires, configures, attaches and starts a
 * player. onPlayerAttached and onPlayerDetached keep the player field, the overlay visibility and
 * the VideoPlayerManager's current item in step. Likes, follows and share events update both the
 * model and the bottom bar, through listeners on ActionManager, FollowManager2 and EventBus that
 * are added and removed as the view enters and leaves a window.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.AutoRefreshHelper;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtils;
import com.cyvolio.downloadprovider.homepage.follow.FollowCallback;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismConstants;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.recommend.VideoFeedReporter;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedDataBinder;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedItemShareLayout;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedReadStateStore;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedVideoItemModel;
import com.cyvolio.downloadprovider.interaction.like.ActionListener;
import com.cyvolio.downloadprovider.interaction.like.ActionManager;
import com.cyvolio.downloadprovider.interaction.like.ActionRecord;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.model.TextHolder;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.player.autoplay.AutoPlayItem;
import com.cyvolio.downloadprovider.player.autoplay.VideoPlayerManager;
import com.cyvolio.downloadprovider.player.xmp.PlayerDataSource;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayerPool;
import com.cyvolio.downloadprovider.player.xmp.PlayerTag;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerControl;
import com.cyvolio.downloadprovider.player.xmp.ui.item.BasePlayerView;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.CinecismMediaInfoHolder;
import com.cyvolio.downloadprovider.util.TypefaceUtil;
import com.cyvolio.video.common.util.DurationFormatter;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMovieScoreInfo;
import com.cyvolio.downloadprovidershare.ShareListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing AutoPlayItem lets VideoPlayerManager drive playback through startPlay, stopPlay,
 * getAutoPlayStrategy and getContainerLayout, and this view reports itself back to that manager
 * whenever a player is attached or detached.
 */
public final class CinecismShortVideoView extends BasePlayerView implements AutoPlayItem {
    private TextView plusOneView;
    /**
     * Popup around plusOneView, built once in the constructor; it takes no focus and accepts
     * touches outside itself.
     */
    PopupWindow plusOnePopup;
    /**
     * Fades from fully opaque to fully transparent over 1300 ms; its listener is a
     * PlusOneAnimationListener bound to this view.
     */
    AlphaAnimation fadeOutAnimation;
    private FrameLayout topLayout;
    protected FrameLayout videoContainer;
    protected ImageView previewImage;
    protected TextView titleView;
    protected ImageView playIcon;
    private FrameLayout
            playCountLayout;
    protected TextView playCountView;
    protected TextView durationView;
    protected FeedItemShareLayout shareLayout;
    CinecismFeedItemBottomView bottomBar;
    private ImageView subjectIcon;
    private TextView headerView;
    private CinecismMediaInfoHolder mediaInfoAdapter;
    /**
     * Adapter position from setFeedVideoModel; configurePlayer copies it onto the player and
     * getPosition returns it.
     */
    protected int position;
    /**
     * Bound model. reportEvent, tryLike, refreshPlayState, startPlayer and onShareMessageEvent
     * read it without a null check, so a model must be bound before any of them runs.
     */
    protected FeedVideoItemModel feedItem;
    /**
     * Set in onPlayerAttached and cleared in onPlayerDetached.
     */
    private ThunderXmpPlayer player;
    private AutoRefreshHelper feedCallback;
    private VideoPlayerManager playerCallback;
    /**
     * A video id in this list counts as liked in tryLike and setFeedVideoModel, even when the
     * model says it is not.
     */
    List<String> likedVideoIds = new ArrayList<>();
    /**
     * Copy of the model's like count, taken in setFeedVideoModel after any stored like count is
     * merged in.
     */
    int likeCount;
    /**
     * Seeded from the model in setFeedVideoModel and incremented by onShareMessageEvent, which
     * writes it back to the model.
     */
    private int shareCount;
    /**
     * Records the userPlay flag of the most recent startPlayer call.
     */
    boolean userPlayRequested;
    LoginHelper loginHelper = LoginHelper.getInstance();
    ShareListener shareListener = new ShareCallback(this);
    /**
     * Field initializers run before the constructor body, so this is non-null when the constructor
     * passes it to CinecismMediaInfoHolder.
     */
    private CinecismMediaInfoHolder.MediaInfoCallback adapterListener = new MediaInfoClickListener(this);
    /**
     * Created lazily in onWindowVisibilityChanged, then removed and nulled in onDetachedFromWindow
     * so a fresh one is added next time.
     */
    private FollowCallback followListener;
    /**
     * Created once in onWindowVisibilityChanged and kept after detach; only its registration with
     * ActionManager is removed and re-added.
     */
    private ActionListener eventListener;

    public CinecismShortVideoView(Context context, AutoRefreshHelper feedCallback, VideoPlayerManager playerCallback) {
        super(context);
        this.feedCallback = feedCallback;
        this.playerCallback = playerCallback;
        Context viewContext = this.getContext();
        // "+1" popup shown when the like button is tapped
        this.plusOneView = new TextView(viewContext);
        this.plusOneView.setText("+1");
        // Unit 2 is scaled pixels, so the "+1" text follows the user's font size setting.
        this.plusOneView.setTextSize(2, 12.0F);
        this.plusOneView.setTextColor(-15559434);
        // -2 is WRAP_CONTENT for both width and height, so the popup sizes itself to the "+1"
        // text.
        this.plusOnePopup = new PopupWindow(this.plusOneView, -2, -2);
        this.plusOnePopup.setFocusable(false);
        this.plusOnePopup.setOutsideTouchable(true);
        this.plusOnePopup.setBackgroundDrawable(new ColorDrawable(0));
        this.fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        this.fadeOutAnimation.setDuration(1300L);
        // Inflating with this view as the parent attaches the layout, so root is this view and
        // every later lookup searches its children.
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.cinecism_short_video_item, this);
        this.topLayout = (FrameLayout) root.findViewById(R.id.layout_top);
        this.videoContainer = (FrameLayout) this.topLayout.findViewById(R.id.layout_video_container);
        this.previewImage = (ImageView) this.topLayout.findViewById(R.id.iv_video_preview);
        this.titleView = (TextView) this.topLayout.findViewById(R.id.tv_video_title);
        this.playIcon = (ImageView) this.topLayout.findViewById(R.id.play_icon);
        this.playCountLayout = (FrameLayout) this.topLayout.findViewById(R.id.layout_video_play_count_and_duration);
        this.playCountView = (TextView) this.playCountLayout.findViewById(R.id.tv_play_count);
        this.durationView = (TextView) this.playCountLayout.findViewById(R.id.tv_duration);
        this.shareLayout = (FeedItemShareLayout) this.topLayout.findViewById(R.id.layout_share);
        this.bottomBar = (CinecismFeedItemBottomView) root.findViewById(R.id.layout_bottom_bar);
        // The subject icon belongs to the bottom bar, so it can only be read after bottomBar is
        // found.
        this.subjectIcon = this.bottomBar.getSubjectIconImageView();
        this.headerView = (TextView) root.findViewById(R.id.cinecism_item_header);
        this.headerView.setTypeface(TypefaceUtil.getTypeface(this.getContext()));
        FeedMediaInfoItemView mediaInfoView = (FeedMediaInfoItemView) root.findViewById(R.id.layout_media_info);
        this.mediaInfoAdapter = new CinecismMediaInfoHolder(mediaInfoView, adapterListener, CinecismConstants.From.HOMEPAGE_FIIMTAB.getText());
        Context resContext = this.getContext();
        // showPlaceholder uses previewImage and subjectIcon, so it must run after both lookups
        // above.
        this.showPlaceholder();
        this.titleView.setTextColor(resContext.getResources().getColor(R.color.feed_video_title_view_text_color));
        this.titleView.setBackgroundDrawable(resContext.getResources().getDrawable(R.drawable.bg_gradient_top_bottom));
        this.durationView.setTextColor(resContext.getResources().getColor(R.color.feed_video_title_view_text_color));
        this.playCountView.setTextColor(resContext.getResources().getColor(R.color.feed_video_title_view_text_color));
        final Context clickContext = this.getContext();
        this.previewImage.setOnClickListener(new PreviewClickListener(this));
        this.bottomBar.setOnBottomActionBarClickListener(new BottomActionBarListener(this, clickContext));
        // Stores the callback on a shared singleton; each newly constructed item replaces the one
        // set by the previous item.
        FeedDataBinder.Holder.getInstance().bindDataCallback = new BindData(this);
        fadeOutAnimation.setAnimationListener(new PlusOneAnimationListener(this));
        shareLayout.setClickReplayListener(new ReplayClickListener(this));
        shareLayout.setClickFollowListener(new FollowClickListener(this));
        titleView.setOnClickListener(new TitleClickListener(this));
    }

    /**
     * When logged in, the follow button is disabled while FollowManager2 sends the request and
     * FollowResultCallback gets the result. Otherwise the click is reported as "skip_login", the
     * button shows the unfollowed state and login starts with FollowLoginCallback.
     */
    static void followPublisher(CinecismShortVideoView view, long publisherId) {
        if (LoginHelper.isLoggedIn()) {
            view.shareLayout.setFollowBtnClickable(false);
            FollowManager2.getInstance().follow(publisherId, true, new FollowResultCallback(view));
            return;
        }
        VideoFeedReporter.reportFollowClick(view.feedItem.videoInfo.getVideoId(), String.valueOf(view.feedItem.videoInfo.getPublisherId()), view.feedItem.userInfo.getKind(),
                LoginHelper.isLoggedIn(), "skip_login", "");
        view.shareLayout.setFollowState(false);
        view.loginHelper.startLogin(view.getContext(), new FollowLoginCallback(view), LoginFrom.FEED_FOLLOW, null);
    }

    static void reportClick(CinecismShortVideoView view, String clickType) {
        view.reportEvent(clickType);
    }

    /**
     * Without mediaInfo, the report carries an empty media id and a false playable flag. Duration
     * and play count are sent as decimal strings, so a 95-second video is sent as "95".
     */
    private void reportEvent(String clickType) {
        String mediaId = "";
        boolean mediaFlag = false;
        if (feedItem.mediaInfo != null) {
            mediaId = this.feedItem.mediaInfo.id;
            mediaFlag = this.feedItem.mediaInfo.playable;
        }

        CinecismReport.reportFieldClick(this.feedItem.videoInfo.getGcid(), this.feedItem.videoInfo.getTitle(), mediaId, this.feedItem.type, clickType, "short_video", "" + feedItem.videoInfo.getDuration(), "" + feedItem.videoInfo.getPlayCount(), mediaFlag, CinecismReport.getReportIndex());
    }

    /**
     * Does nothing when no model is bound; otherwise opens the publisher page with the author's
     * kind, nickname, portrait and id plus the video's gcid and id.
     */
    static void openPublisherPage(CinecismShortVideoView view) {
        FeedVideoItemModel item = view.feedItem;
        if (item != null) {
            String kind = item.userInfo.getKind();
            String nickname = view.feedItem.userInfo.getNickname();
            String portraitUrl = view.feedItem.userInfo.getPortraitUrl();
            long publisherId = view.feedItem.videoInfo.getPublisherId();
            AccountLoginLauncher.startPublisherActivity(view.getContext(), publisherId, kind, nickname,
                    portraitUrl, PublisherActivity.From.FEED_FLOW, view.feedItem.videoInfo.getGcid(), view.feedItem.videoInfo.getVideoId());
        }
    }

    /**
     * The like metric is reported only when tryLike accepts the like, but the "like" field click
     * is reported on every tap while a model is bound.
     */
    static void handleLikeClick(CinecismShortVideoView view) {
        if (view.feedItem != null) {
            if (view.tryLike()) {
                VideoFeedReporter.reportLike(view.feedItem.videoInfo.getVideoId(), "bottom");
            }
            view.reportEvent("like");
        }
    }

    /**
     * The first block sets the model's followed flag from FollowManager2. The second block then
     * sets the button again: it ends up followed only when followInfo.isFollowed is true and a
     * user is logged in. Whenever the button shows unfollowed, the title shows the author's
     * nickname.
     */
    private void refreshFollowState() {
        if (TextUtils.isEmpty(String.valueOf(this.feedItem.videoInfo.getPublisherId())) || !FollowManager2.getInstance().isFollowing(this.feedItem.videoInfo.getPublisherId())) {
            this.feedItem.setFollowed(false);
            this.shareLayout.setFollowState(false);
            this.shareLayout.setFeedFollowTitleText(this.feedItem.userInfo.getNickname());
        } else {
            this.feedItem.setFollowed(true);
            this.shareLayout.setFollowState(true);
        }

        if (this.feedItem.followInfo.isFollowed && LoginHelper.isLoggedIn()) {
            this.shareLayout.setFollowState(true);
        } else {
            this.shareLayout.setFollowState(false);
            this.shareLayout.setFeedFollowTitleText(this.feedItem.userInfo.getNickname());
        }

    }

    /**
     * The page name, tag and position must match the getters below, so the pool and reporting see
     * one identity. The sensor may turn the player to full screen.
     */
    private void configurePlayer(ThunderXmpPlayer xmpPlayer) {
        xmpPlayer.playerPage = "filmlib_tab";
        xmpPlayer.setPlayerTag(PlayerTag.FEED);
        // Each call adds a finish listener and a stop listener, both bound to this view and this
        // player instance.
        this.addPlayerListener(xmpPlayer, new PlayFinishCallback(this, xmpPlayer));
        this.addPlayerListener(xmpPlayer, new PlayerStopCallback(this, xmpPlayer));
        xmpPlayer.position = this.position;
        this.autoRelease = true;
        xmpPlayer.orientationController.setOrientationListenerEnabled(true);
        // These base-class hooks are replaced on every configure, so they always point at the view
        // that currently owns the player.
        this.controlVisibilityChecker = new ControlVisibilityChecker(this);
        this.backListener = new PlayerBackListener(this);
        this.fullScreenListener = new FullScreenListener(this);
    }

    /**
     * Nothing happens without a model. Items of type "short_video" pass 1 to ReportActivity and
     * every other type passes 12.
     */
    static void reportVideo(CinecismShortVideoView view) {
        if (view.feedItem != null) {
            ReportActivity.start(view.getContext(), "short_video".equals(view.feedItem.type) ? 1 : 12, view.feedItem.videoInfo.getVideoId(),
                    view.feedItem.videoInfo.getGcid(), "other");
        }
    }

    /**
     * Accepts a like only when the video id is not in likedVideoIds and the model has no like. It
     * then marks the count as selected, disables the like image so it can't be tapped again,
     * starts the scale animation and sends an ActionRecord carrying the current like count.
     * Returns false with no change otherwise, which is how callers know whether to report.
     */
    final boolean tryLike() {
        if (!this.likedVideoIds.contains(this.feedItem.videoInfo.getVideoId()) && !this.feedItem.videoInfo.hasLike()) {
            this.bottomBar.getNiceNumTextView().setSelected(true);
            this.bottomBar.getNiceImageView().setEnabled(false);
            this.setLikeBtnAnimation(this.getContext());
            ActionRecord record = new ActionRecord(this.feedItem.videoInfo.getVideoId(), this.feedItem.videoInfo.getGcid(), this.feedItem.videoInfo.getLikeCount());
            ActionManager.getInstance().performAction(this.getContext(), record);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a flat default color in the preview and the default subject icon; used at construction
     * and by loadImages when no model is bound.
     */
    private void showPlaceholder() {
        Context context = this.getContext();
        ColorDrawable drawable = new ColorDrawable(context.getResources().getColor(R.color.feed_video_item_view_default_preview_color));
        this.previewImage.setImageDrawable(drawable);
        this.subjectIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.feedflow_icon_default));
    }

    /**
     * Picks one of three layouts (0 is VISIBLE, 8 is GONE). With a player attached, every overlay
     * including the preview is hidden. With no player and playCompleted, only the preview and the
     * share/replay layout show, after the follow state is refreshed and the share layout is reset.
     * With neither, the preview, play icon, title and duration show, and the play count shows only
     * when it is nonzero.
     */
    final void refreshPlayState() {
        boolean playCompleted = this.feedItem.playCompleted;
        int hasPlayer = this.getPlayer() != null ? 1 : 0;

        int durationVisibility;
        int playCountVisibility;
        int titleVisibility;
        int shareVisibility;
        int playIconVisibility;
        int previewVisibility;
        if (hasPlayer != 0) {
            durationVisibility = 8;
            playCountVisibility = 8;
            titleVisibility = 8;
            shareVisibility = 8;
            playIconVisibility = 8;
            previewVisibility = 8;
        } else if (playCompleted) {
            this.refreshFollowState();
            this.shareLayout.reset();
            durationVisibility = 8;
            playCountVisibility = 8;
            titleVisibility = 8;
            shareVisibility = 0;
            playIconVisibility = 8;
            previewVisibility = 0;
        } else {
            // A play count of 0 clears the text and hides it; for example, 0 views leaves only the
            // duration in the corner.
            if (this.feedItem.videoInfo.getPlayCount() == 0) {
                this.playCountView.setText("");
                playCountVisibility = 8;
            } else {
                // The formatted count is followed by a fixed suffix.
                this.playCountView.setText(ChoicenessUtils.formatCount(this.feedItem.videoInfo.getPlayCount()) + "次观看");
                playCountVisibility = 0;
            }

            this.durationView.setText(DurationFormatter.formatDuration(this.feedItem.videoInfo.getDuration()));
            durationVisibility = 0;
            titleVisibility = 0;
            shareVisibility = 8;
            playIconVisibility = 0;
            previewVisibility = 0;
        }

        // The shared container follows the duration's visibility, so in the idle state it stays
        // visible even when the play count alone is hidden.
        if (durationVisibility == 8) {
            this.playCountLayout.setVisibility(8);
        } else {
            this.playCountLayout.setVisibility(0);
        }

        this.durationView.setVisibility(durationVisibility);
        this.playCountView.setVisibility(playCountVisibility);
        this.titleView.setVisibility(titleVisibility);
        this.shareLayout.setVisibility(shareVisibility);
        this.playIcon.setVisibility(playIconVisibility);
        this.previewImage.setVisibility(previewVisibility);
    }

    /**
     * Opens the detail page with the model's video, user, media and extra data; onItemClick calls
     * this.
     */
    final void openDetail() {
        ShortMovieDetailActivity.ShortMovieParams params = ShortMovieDetailActivity.ShortMovieParams.create(this.feedItem.videoInfo, this.feedItem.userInfo, this.feedItem.mediaInfo, this.feedItem.mediaExtra, ShortMovieDetailActivity.From.HOMEPAGE_CINECISM_TAB_FEED);
        ShortMovieDetailActivity.start(this.getContext(), params);
    }

    /**
     * scale_in runs on the like image, and its listener receives the scale_out animation.
     */
    private void setLikeBtnAnimation(Context context) {
        Animation scaleIn = AnimationUtils.loadAnimation(context, R.anim.scale_in);
        final Animation scaleOut = AnimationUtils.loadAnimation(context, R.anim.scale_out);
        scaleIn.setAnimationListener(new LikeAnimationListener(this, scaleOut));
        this.bottomBar.getNiceImageView().startAnimation(scaleIn);
    }

    public final void loadImages() {
        // Images load only when the preview has no height yet or its width-to-height ratio is at
        // most 2.5. For example, 1000x400 gives 2.5 and loads, while 1000x300 gives about 3.33 and
        // skips. The height test comes first, so the ratio is only computed for a laid-out view.
        if (this.previewImage.getHeight() == 0 || (float) this.previewImage.getWidth() / (float) this.previewImage.getHeight() <= 2.5F) {
            FeedVideoItemModel item = this.feedItem;
            if (item == null) {
                this.showPlaceholder();
            } else {
                String portraitUrl = this.feedItem.userInfo.getPortraitUrl();
                // A null portrait URL shows the bundled default subject icon instead of loading an
                // avatar.
                if (portraitUrl == null) {
                    this.bottomBar.getSubjectIconImageView().setImageDrawable(this.getResources().getDrawable(R.drawable.feed_subject_icon_default));
                } else {
                    ChoicenessImageLoader.getInstance();
                    ChoicenessImageLoader.loadAvatar(portraitUrl, this.bottomBar.getSubjectIconImageView());
                }

                String coverUrl = this.feedItem.videoInfo.getCoverUrl();
                // FIT_CENTER keeps the cover's aspect ratio; startPlayer later copies this scale
                // type into the player's data source.
                this.previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ChoicenessImageLoader.getInstance().loadImage(coverUrl, this.previewImage, this.feedItem.videoInfo.getPosterWidth(), this.feedItem.videoInfo.getPosterHeight(), (ChoicenessImageLoader.LoadCallback) null);
                AccountLoginLauncher.showVerifiedIcon(this.bottomBar.getImgVthumb(), this.feedItem.getAuthType() == 1, this.feedItem.userInfo.getKind());
            }
        }
    }

    /**
     * Binds a model to this possibly recycled view. Binding a different model object stops any
     * playing player, while rebinding the same object keeps playback. A like remembered in
     * FeedReadStateStore is merged into the model before the counts are drawn; then play state,
     * follow state and media info are refreshed.
     */
    public final void setFeedVideoModel(int position, FeedVideoItemModel model) {
        this.position = position;
        this.shareLayout.setFeedVideoItemModel(model);
        new StringBuilder("setFeedVideoModel--model=").append(model).append("|player=").append(this.getPlayer()).append("|this=").append(Integer.toHexString(System.identityHashCode(this)));
        // Reference comparison: only a different model object stops playback.
        if (this.feedItem != model) {
            this.feedItem = model;
            if (this.getPlayer() != null) {
                this.getPlayer().stop();
            }
        }

        if (FeedReadStateStore.isLiked(1, String.valueOf(this.feedItem.videoInfo.getVideoId()))) {
            this.feedItem.markLiked();
            FeedVideoItemModel current = this.feedItem;
            // Keeps the larger count, so a model count of 10 and a stored count of 12 show 12 and
            // never drop below what was already shown.
            current.setLikeCount(Math.max(current.videoInfo.getLikeCount(), FeedReadStateStore.getLikeCount(1, String.valueOf(this.feedItem.videoInfo.getVideoId()))));
        }

        if (this.feedItem != null) {
            this.bottomBar.getCommentNumTextView().setText("");
            this.bottomBar.getSubjectNameTextView().setText(this.feedItem.userInfo.getNickname());
            this.titleView.setText(this.feedItem.videoInfo.getTitle());
            new StringBuilder("model=").append(this.feedItem.videoInfo.getTitle()).append("|player=").append(this.getPlayer());
            int commentCount = this.feedItem.videoInfo.getCommentCount();
            // A count of zero shows empty text instead of "0", both here and for shares.
            if (commentCount == 0) {
                this.bottomBar.getCommentNumTextView().setText("");
            } else {
                this.bottomBar.getCommentNumTextView().setText(ChoicenessUtils.formatCount(commentCount));
            }

            this.shareCount = this.feedItem.videoInfo.getShareCount();
            if (this.shareCount == 0) {
                this.bottomBar.getShareTextView().setText("");
            } else {
                this.bottomBar.getShareTextView().setText(ChoicenessUtils.formatCount(this.shareCount));
            }

            this.likeCount = this.feedItem.videoInfo.getLikeCount();
            // Not liked yet: the count is shown unselected, or empty when zero, and the like image
            // is enabled.
            if (!this.feedItem.videoInfo.hasLike() && !this.likedVideoIds.contains(this.feedItem.videoInfo.getVideoId())) {
                if (this.likeCount == 0) {
                    this.bottomBar.getNiceNumTextView().setText("");
                    this.bottomBar.getNiceImageView().setEnabled(true);
                } else {
                    this.bottomBar.getNiceNumTextView().setText(ChoicenessUtils.formatCount(this.likeCount));
                    this.bottomBar.getNiceNumTextView().setSelected(false);
                    this.bottomBar.getNiceImageView().setEnabled(true);
                }
            } else {
                // Already liked: the count is selected and the image disabled. When the like came
                // from the store and not from likedVideoIds, the stored count is shown; otherwise
                // the count is likeCount.
                this.bottomBar.getNiceNumTextView().setSelected(true);
                this.bottomBar.getNiceImageView().setEnabled(false);
                int storedLikeCount = FeedReadStateStore.getLikeCount(1, String.valueOf(this.feedItem.videoInfo.getVideoId()));
                String likeText;
                if (FeedReadStateStore.isLiked(1, String.valueOf(this.feedItem.videoInfo.getVideoId())) && !this.likedVideoIds.contains(this.feedItem.videoInfo.getVideoId())) {
                    TextView storedNumView = this.bottomBar.getNiceNumTextView();
                    likeText = ChoicenessUtils.formatCount(storedLikeCount);
                    storedNumView.setText(likeText);
                } else {
                    TextView niceNumView = this.bottomBar.getNiceNumTextView();
                    likeText = ChoicenessUtils.formatCount(this.likeCount);
                    niceNumView.setText(likeText);
                }
            }

            this.refreshPlayState();
        }

        this.refreshFollowState();
        if (this.mediaInfoAdapter != null) {
            // The extra data is cast to BaseMovieScoreInfo, so mediaExtra must be that type or
            // null.
            this.mediaInfoAdapter.bindData(this.feedItem.mediaInfo, (BaseMovieScoreInfo) this.feedItem.mediaExtra);
        }

    }

    /**
     * Does nothing without a model. It clears the refresh flag on the feed's AutoRefreshHelper,
     * then opens the detail page with its player shown and autoplaying, not scrolled to comments,
     * passing both the individual fields and the full video and user info.
     */
    protected final void startDetail(ShortMovieDetailActivity.From from) {
        FeedVideoItemModel item = this.feedItem;
        if (item != null) {
            this.feedCallback.allowRefreshOnNextCheck = false;
            ShortMovieDetailActivity.ShortMovieParams params = new ShortMovieDetailActivity.ShortMovieParams();
            params.from = from;
            params.showPlayer = true;
            params.autoPlay = true;
            params.scrollToComment = false;
            params.extInfo = item.extInfo;
            params.videoId = item.videoInfo.getVideoId();
            params.gcid = item.videoInfo.getGcid();
            params.title = item.videoInfo.getTitle();
            params.playUrl = item.videoInfo.getPlayUrl();
            params.coverUrl = item.videoInfo.getCoverUrl();
            params.likeCount = item.videoInfo.getLikeCount();
            params.hasLike = item.videoInfo.hasLike();
            params.nickname = item.userInfo.getNickname();
            params.authType = item.getAuthType();
            params.videoInfo = item.videoInfo;
            params.userInfo = item.userInfo;
            ShortMovieDetailActivity.start(this.getContext(), params);
        }
    }

    @Override
    public final void onPlayStateChanged(boolean playing) {
        // Each toggle is also reported as a field click, "play" when playing and "suspend"
        // otherwise.
        super.onPlayStateChanged(playing);
        this.reportEvent(playing ? "play" : "suspend");
    }

    /**
     * With no network, only a fallback toast is shown. On a mobile network, the pool's mobile-play
     * check decides: false returns here, and CanPlayCallback is given both flags; true falls
     * through. On any other network, play starts at once.
     */
    protected final void requestPlay(boolean userPlay, boolean autoPlay) {
        if (!NetworkUtil.isNetworkAvailable()) {
            XLToast.showFallbackToast();
        } else if (NetworkUtil.isMobileNetwork()) {
            new StringBuilder("before play......................").append(this.getContext());
            FeedVideoItemModel item = this.feedItem;
            // The id stays empty when no model is bound.
            String videoId = "";
            if (item != null) {
                videoId = String.valueOf(this.feedItem.videoInfo.getVideoId());
            }

            if (!ThunderXmpPlayerPool.getInstance().checkMobilePlay(videoId, this.getContext(), new CanPlayCallback(this, autoPlay, userPlay))) {
                return;
            }
        }

        this.startPlayer(userPlay, autoPlay);
    }

    @Override
    public final void onPlayerAttached(ThunderXmpPlayer attachedPlayer) {
        super.onPlayerAttached(attachedPlayer);
        new StringBuilder("onPlayerAttach--player=").append(attachedPlayer);
        this.player = attachedPlayer;
        // Runs after super, so the attached player can hide the overlays; the manager then records
        // this view as the current item.
        this.refreshPlayState();
        VideoPlayerManager manager = this.playerCallback;
        if (manager != null) {
            manager.setCurrentItem((AutoPlayItem) this);
        }

    }

    protected final void startPlayer(boolean userPlay, boolean autoPlay) {
        this.userPlayRequested = userPlay;
        // A fresh player comes from the pool on each start and must be configured before it is
        // attached and played.
        ThunderXmpPlayer xmpPlayer = ThunderXmpPlayerPool.getInstance().acquire(PlayerTag.FEED, PlayerControl.ControlType.DEFAULT);
        this.configurePlayer(xmpPlayer);
        // The cast means this view's context must be a BaseActivity.
        xmpPlayer.attachTo((BaseActivity) this.getContext(), this);
        PlayerDataSource dataSource = new PlayerDataSource(String.valueOf(this.feedItem.videoInfo.getVideoId()), this.feedItem.videoInfo.getPlayUrl(), this.feedItem.videoInfo.getTitle());
        dataSource.coverUrl = this.feedItem.videoInfo.getCoverUrl();
        dataSource.reportFrom = "filmlib_tab_field";
        dataSource.gcid = this.feedItem.videoInfo.getGcid();
        dataSource.publisherId = this.feedItem.videoInfo.getPublisherId();
        dataSource.extInfo = this.feedItem.extInfo;
        dataSource.scaleType = this.previewImage.getScaleType();
        // The player gets the cover drawable and the same scale type as the preview.
        dataSource.setPreviewDrawable(this.previewImage.getDrawable());
        dataSource.sourceType = new PlayerDataSource.SourceType(3);
        dataSource.autoPlay = autoPlay;
        xmpPlayer.play(dataSource);
        // Cleared after play so refreshPlayState no longer picks the completed layout for this
        // item.
        this.feedItem.playCompleted = false;
        VideoPlayerManager manager = this.playerCallback;
        if (manager != null) {
            manager.setCurrentItem((AutoPlayItem) this);
        }

    }

    @Override
    public final void onPlayerDetached(ThunderXmpPlayer detachedPlayer) {
        super.onPlayerDetached(detachedPlayer);
        new StringBuilder("onPlayerDetach--player=").append(detachedPlayer);
        // Redraws the overlays, then drops the player reference and tells the manager that no item
        // is current.
        this.refreshPlayState();
        this.player = null;
        VideoPlayerManager manager = this.playerCallback;
        if (manager != null) {
            manager.setCurrentItem((AutoPlayItem) null);
        }

    }

    @Override
    public final boolean onDoubleClick() {
        // Double tap likes with the "doubleclick" source and returns whether the like was
        // accepted.
        if (this.tryLike()) {
            VideoFeedReporter.reportLike(this.feedItem.videoInfo.getVideoId(), "doubleclick");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean startPlay() {
        // Auto-play skips an item that already finished, but still returns true. It plays with
        // both userPlay and autoPlay set to true and reports "auto_play".
        if (!this.feedItem.playCompleted) {
            this.requestPlay(true, true);
            this.reportEvent("auto_play");
        }

        return true;
    }

    @Override
    public final int getAutoPlayStrategy() {
        // alwaysAutoPlay comes from the base class and selects strategy 4 instead of 2.
        return this.alwaysAutoPlay ? 4 : 2;
    }

    @Override
    public final ViewGroup getContainerLayout() {
        // The manager and the player are given the same container, getContainerLayout here and
        // getPlayerContainerView below.
        return this.videoContainer;
    }

    protected final String getFormatType() {
        return "video";
    }

    @Override
    public final View getPlayerContainerView() {
        return this.videoContainer;
    }

    @Override
    public final String getPlayerPage() {
        // Must match the page and tag set in configurePlayer.
        return "filmlib_tab";
    }

    @Override
    public final PlayerTag getPlayerTag() {
        return PlayerTag.FEED;
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    protected final ShortMovieDetailActivity.From getVideoDetailFrom() {
        return ShortMovieDetailActivity.From.HOMEPAGE_CINECISM_TAB_FEED;
    }

    @Override
    public final ThunderXmpPlayer.VideoViewType getVideoViewType() {
        return ThunderXmpPlayer.VideoViewType.ADAPTIVE_VIEW_TYPE;
    }

    @Override
    public final boolean stopPlay() {
        if (this.getPlayer() != null) {
            this.getPlayer().stop();
        }

        return true;
    }

    @Override
    public final void onItemClick() {
        this.openDetail();
    }

    @Override
    public final boolean isAutoPlaySupported() {
        return true;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister in onDetachedFromWindow, so the view receives share events
        // only while it is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the action listener but keeps the reference; onWindowVisibilityChanged adds it
        // back when needed.
        if (this.eventListener != null) {
            ActionManager.getInstance().removeListener(1, this.eventListener);
        }

        if (this.followListener != null) {
            FollowManager2.getInstance().removeListener(this.followListener);
            this.followListener = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onShareMessageEvent(TextHolder event) {
        // A share event whose text matches this video id raises the count by one and writes it
        // back to the model, so 4 becomes 5. TextUtils.equals also accepts nulls.
        if (TextUtils.equals(event.text, this.feedItem.videoInfo.getVideoId())) {
            ++this.shareCount;
            this.feedItem.videoInfo.setShareCount(this.shareCount);
            this.bottomBar.getShareTextView().setText(ChoicenessUtils.formatCount(this.shareCount));
        }

    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Runs on every window visibility change, whatever the new value. The first call creates
        // and adds the action listener; later calls add it again only when ActionManager does not
        // already hold it, which avoids duplicate callbacks.
        if (this.eventListener == null) {
            this.eventListener = new NiceNumListener(this);
            ActionManager.getInstance().addListener(1, this.eventListener);
        } else {
            ActionManager manager = ActionManager.getInstance();
            int type = 1;
            ActionListener listener = this.eventListener;
            boolean needRegister = true;
            List<ActionListener> listeners = manager.listenerMap.get(type);
            // A missing or empty list leaves needRegister true, so the listener is added.
            if (listeners != null && listeners.size() > 0) {
                needRegister = !listeners.contains(listener);
            }

            if (needRegister) {
                ActionManager.getInstance().addListener(1, this.eventListener);
            }
        }

        if (this.followListener == null) {
            this.followListener = new FollowStateListener(this);
            // This runs only when the follow listener is created, so it is registered once.
            FollowManager2.getInstance().addListener(this.followListener);
        }
    }

    /**
     * Shows the header only above the first item of the list and hides it for every other item.
     */
    public final void setIsFirstElement(boolean isFirst) {
        if (isFirst) {
            this.headerView.setVisibility(0);
        } else {
            this.headerView.setVisibility(8);
        }

    }
}
