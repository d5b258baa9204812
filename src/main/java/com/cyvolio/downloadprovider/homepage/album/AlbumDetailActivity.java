/*
 * Shows an album detail page with the author header and follow button, a list of album content and
 * comments, and a footer for commenting, liking and sharing. onCreate wires the views to small
 * listener classes, then handleIntent either takes the album and author straight from the intent
 * or keeps only an id and fetches the album through AlbumRequest. refresh binds everything once
 * both albumInfo and userInfo are set. The package-level static helpers take the activity as an
 * argument so those listener classes can reach its private members. Time on screen is summed
 * between resume and pause and reported when the page is destroyed.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.DeviceUtil;
import com.cyvolio.common.androidutil.NetworkHelper;
import com.cyvolio.common.commonview.UnifiedLoadingView;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.comment.CommentApi;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.CommentParams;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.homepage.album.request.AlbumRequest;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.FollowBtnView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.LikeView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.realname.LoginResultCallback;
import com.cyvolio.downloadprovider.share.ShareInfoBuilder;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.ui.widget.DetailCardUserInfoTagView;
import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentDialog;
import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentDialog2;
import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentItemAnimator;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.ShortMovieDetailAdapter;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.CommentModel;
import com.cyvolio.downloadprovider.interaction.like.ActionRecord;
import com.cyvolio.downloadprovider.interaction.like.ActionListener;
import com.cyvolio.downloadprovider.interaction.like.ActionManager;
import com.cyvolio.downloadprovider.util.StatUtil;
import com.cyvolio.downloadprovider.util.TypefaceUtil;
import com.cyvolio.downloadprovider.xlui.recyclerview.ScrollHelper;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.info.ShareInfo;
import com.cyvolio.downloadprovidershare.operation.ShareOperationConfig;
import com.cyvolio.downloadprovidershare.operation.ShareOperationConfigs;

import java.util.Random;

public class AlbumDetailActivity extends BaseActivity {
    static final String TAG = "AlbumDetailActivity";
    /**
     * One of these string resources is picked at random per instance and used as the hint of the
     * footer comment input.
     */
    private static int[] COMMENT_HINTS = {R.string.comment_hint_1, R.string.comment_hint_2, R.string.comment_hint_3};

    private ImageView channelIconView;
    XRecyclerView recyclerView;
    private TextView channelTitleView;
    private DetailCardUserInfoTagView userInfoTagView;
    private FollowBtnView followBtn;
    UnifiedLoadingView loadingView;
    ErrorBlankView errorView;
    LinearLayoutManager layoutManager;
    private TextView commentCountView;
    private TextView shareCountView;
    LikeView likeView;

    AlbumInfo albumInfo;
    String albumId;
    VideoUserInfo userInfo;
    AlbumStatReporter statData = new AlbumStatReporter();
    private long startTime;
    int pendingCount = 0;
    int commentTotal;

    CommentModel commentModel;
    AlbumCommentAdapter adapter;
    CommentDialog2 commentDialog;
    CommentDialog commentInputDialog;

    Handler handler = new Handler();

    // comment view scroll related.
    boolean seekToComment;

    private long stayDuration = 0;
    /**
     * Holds the chosen string resource id, not an index into the array, so it can be passed
     * straight to setHint.
     */
    int commentHintIndex = COMMENT_HINTS[new Random().nextInt(COMMENT_HINTS.length)];

    /**
     * The "from" extra chooses the branch taken in handleIntent. Nothing here puts "album_id", so
     * the share_h5 and push branches depend on callers that add that extra. The cast picks the
     * Parcelable overload of putExtra.
     */
    public static void start(Context context, String from, AlbumInfo albumInfo, VideoUserInfo userInfo, boolean shouldSeekToComment) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("album_info", albumInfo);
        intent.putExtra("user_info", (Parcelable) userInfo);
        intent.putExtra("seek_to_comment", shouldSeekToComment);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);

        loadingView = (UnifiedLoadingView) findViewById(R.id.album_loading_view);
        loadingView.setPageLoadingViewBgColor(Color.WHITE);
        // Setting even a null listener makes the view clickable on Android, so the overlay takes
        // touches instead of passing them to the list beneath it.
        loadingView.setOnClickListener(null);

        // navigation
        ImageView menuBtn = (ImageView) findViewById(R.id.iv_menu);
        menuBtn.setOnClickListener(new MoreClickListener(this));
        View titleContainerView = findViewById(R.id.fl_title_container);
        titleContainerView.setVisibility(View.VISIBLE);
        titleContainerView.setBackgroundColor(Color.WHITE);

        ImageView backBtn = (ImageView) findViewById(R.id.iv_back);
        backBtn.setImageResource(com.cyvolio.common.R.drawable.common_back_dark_selector);
        backBtn.setOnClickListener(new BackClickListener(this));
        View channelContainerView = findViewById(R.id.lyt_channel);
        channelContainerView.setOnClickListener(new AuthorClickListener(this));

        channelIconView = (ImageView) findViewById(R.id.iv_channel_icon);
        channelTitleView = (TextView) findViewById(R.id.tv_channel_title);
        // Caps the author name at 90dp so a long nickname cannot push the follow button and tag
        // view off the bar.
        channelTitleView.setMaxWidth(DensityUtil.dipToPx(90.0F));

        userInfoTagView = (DetailCardUserInfoTagView) findViewById(R.id.tv_from_youliao_shot);
        followBtn = (FollowBtnView) findViewById(R.id.btn_follow);
        followBtn.setDrawableId(R.drawable.follow_btn_normal_drawable);
        followBtn.setFollowListener(new FollowCallback(this));

        errorView = (ErrorBlankView) findViewById(R.id.error_layout);
        // Same as the loading view: a null listener still makes the error layer take touches. Only
        // its action button reacts.
        errorView.setOnClickListener(null);
        errorView.setActionButtonListener(new ActionClickListener(this));

        // foot view
        ImageView commentButton = (ImageView) findViewById(R.id.tv_comment);
        commentButton.setOnClickListener(new ScrollToDiscussListener(this));
        TextView commentInputHint = (TextView) findViewById(R.id.tv_write_comment);
        commentInputHint.setHint(commentHintIndex);
        commentInputHint.setOnClickListener(new CommentInputClickListener(this));

        commentCountView = (TextView) findViewById(R.id.tv_comment_count);
        Typeface tf = TypefaceUtil.getTypeface(this, "fonts/DINCondensedBold.ttf");
        commentCountView.setTypeface(tf);

        shareCountView = (TextView) findViewById(R.id.tv_share_count);
        shareCountView.setTypeface(tf);

        // Registers under action type 10. likeAlbum sends records of that type, and onDestroy
        // removes this same instance, so the listener field must not be replaced.
        ActionManager.getInstance().addListener(10, likeEventListener);
        likeView = (LikeView) findViewById(R.id.like_view);
        likeView.setLikeIcon(R.drawable.common_600_like_deep_dark);
        likeView.setLikeTextColor(Color.parseColor("#26292D"));
        likeView.setOnClickListener(new FavoriteClickListener(this));
        View shareContainer = findViewById(R.id.iv_share);
        shareContainer.setOnClickListener(new FootShareClickListener(this));

        // refresh returns at its guard whenever handleIntent only starts a fetch, because userInfo
        // or albumInfo is still null. Only the direct branch binds here.
        handleIntent(getIntent());
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Adds the time since the last onResume or refresh. Example: resumed at 1000 ms and paused
        // at 4000 ms adds 3000 ms to stayDuration.
        stayDuration += System.currentTimeMillis() - startTime;
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        // Uses the same type 10 and instance that onCreate registered, so the manager holds no
        // reference to this activity after it is destroyed.
        ActionManager.getInstance().removeListener(10, likeEventListener);

        if (commentModel != null) {
            commentModel.release();
        }

        // Drops any pending hideTask so it cannot run against views of a destroyed activity.
        handler.removeCallbacks(hideTask);

        // The exit event is sent only if an album was bound. stayDuration includes the last
        // onPause, which runs before onDestroy.
        if (albumInfo != null) {
            StatEvent event = StatEventFactory.build("android_newsalbum_detail", "newsalbum_detail_exit");
            statData.fillCommonParams(event);
            event.add("stay_duration", stayDuration);
            StatReporter.report(event);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the extras but does not call refresh. The fetch branches start a new load; the
        // direct branch only replaces the fields.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String from = intent.getStringExtra("from");
        statData.from = from;
        // These sources carry only the album id. A missing or empty id ends the page through
        // onBackPressed.
        if ("share_h5".equals(from) || "push".equals(from)) {
            String albumId = intent.getStringExtra("album_id");
            if (TextUtils.isEmpty(albumId)) {
                onBackPressed();
                return;
            }
            this.albumId = albumId;
            statData.newsId = albumId;
            loadAlbum(albumId);
            return;
        }

        // personal space may start this page without userInfo.
        boolean personalSpaceMissingUser = "personal_space".equals(from) && intent.getParcelableExtra("user_info") == null;
        if (personalSpaceMissingUser || "album_detail".equals(from) || "message_center".equals(from) || "search_think".equals(from)) {
            // This local shadows the field, so albumInfo on the activity is left as it was. Only
            // albumId and the stat data are set before the fetch. The extra must be present, or
            // reading its id throws.
            AlbumInfo albumInfo = intent.getParcelableExtra("album_info");
            albumId = albumInfo.id;
            statData.albumInfo = albumInfo;
            loadAlbum(albumInfo.id);
            return;
        }

        this.userInfo = intent.getParcelableExtra("user_info");
        this.albumInfo = intent.getParcelableExtra("album_info");
        statData.albumInfo = albumInfo;
        statData.authorInfo = userInfo;
        // The seek flag is read only in this branch. The fetch branches leave it at its previous
        // value.
        seekToComment = intent.getBooleanExtra("seek_to_comment", false);

        albumId = albumInfo.id;
    }

    private void bindUserInfo(VideoUserInfo userInfo) {
        if (!TextUtils.isEmpty(userInfo.getPortraitUrl())) {
            ChoicenessImageLoader.getInstance().loadImage(userInfo.getPortraitUrl(), channelIconView, R.drawable.ic_default_avatar_new, R.drawable.ic_default_avatar_new, R.drawable
                    .ic_default_avatar_new);
        }

        channelTitleView.setText(userInfo.getNickname());
        userInfoTagView.setUserInfo(userInfo);

        // The uid must be numeric text, or parseLong throws. Example: with uid "123" and logged-in
        // id 123 the button is hidden. A uid of "0" or another viewer shows it.
        long authorId = Long.parseLong(userInfo.getUid());
        if (authorId <= 0 || authorId != LoginHelper.getUserId()) {
            followBtn.setVisibility(View.VISIBLE);
        } else {
            followBtn.setVisibility(View.GONE);
        }
    }

    private void loadAlbum(String albumId) {
        // The loading view covers the page until the async fetch reports back through
        // AlbumLoadCallback, which holds this activity.
        loadingView.show();
        new AlbumRequest().fetch(albumId, new AlbumLoadCallback(this));
    }

    /**
     * Static bridge so helper classes can start a reload through the private loadAlbum.
     */
    static void requestAlbum(AlbumDetailActivity activity, String albumId) {
        activity.loadAlbum(albumId);
    }

    final void updateCommentCount(int count) {
        String countStr;

        // Zero shows an empty label instead of "0". Other counts go to CountFormatter with the "w"
        // unit.
        if (count == 0) {
            countStr = "";
        } else {
            countStr = "" + CountFormatter.format(count, "w");
        }

        commentCountView.setText(countStr);
    }

    final void refresh() {
        // Guards against binding with half-set data and against late async callbacks that arrive
        // after the activity is finishing or destroyed.
        if (isDataMissing() || isFinishing() || isDestroyed()) {
            return;
        }

        bindUserInfo(userInfo);
        // Each refresh builds a new comment model and a new adapter, then empties the model and
        // requests the first page of 10 comments for the album.
        initCommentModel();
        initRecyclerView();
        commentModel.reset();
        commentModel.clearCache();
        commentModel.loadComments(albumInfo.id, 10);
        updateLikeView();
        followBtn.setUserInfo(userInfo);

        updateCommentCount(albumInfo.commentCount);
        updateShareCount();

        statData.reportShow();
        // Restarting the clock here keeps the time spent loading out of stayDuration.
        startTime = System.currentTimeMillis();

        // hide the loading and error views.
        loadingView.hide();
        hideErrorView();
    }

    private void initCommentModel() {
        CommentApi api = new CommentApi();
        // CommentApi receives the same params object as the model, so both work on this album's
        // comments.
        CommentParams commentParams = new CommentParams(10, albumInfo.id, albumId);
        api.setCommentParams(commentParams);

        commentModel = new CommentModel(this, commentParams);
        // author uid should be the topic owner id.
        commentModel.authorUid = Long.parseLong(userInfo.getUid());
        commentModel.listener = commentModelListener;
        commentModel.init();
    }

    private void initRecyclerView() {
        recyclerView = (XRecyclerView) findViewById(R.id.album_recycle_view);
        CommentItemAnimator animator = new CommentItemAnimator();
        animator.enabled = true;
        recyclerView.setItemAnimator(animator);
        // Pull-to-refresh is off, so the list only grows through LoadMoreListener as the user
        // scrolls.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new LoadMoreListener(this));
        recyclerView.setLoadingBackgroundColor(Color.parseColor("#ffffff"));
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new AlbumCommentAdapter(this, adapterListener, statData);
        recyclerView.setAdapter(adapter);

        // Binds after setAdapter, so the album and author data go to the adapter attached to the
        // list.
        adapter.bindAlbum(albumInfo, userInfo);
    }

    /**
     * Field initializers run when the activity is constructed, so these listeners exist before
     * onCreate builds the model and adapter.
     */
    private CommentModel.CommentModelListener commentModelListener = new AlbumCommentCallback(this);

    private ShortMovieDetailAdapter.OnItemActionListener adapterListener = new CommentItemClickListener(this);

    /**
     * The dialog is created and its reply, copy, report and delete listeners wired only once per
     * activity. Later calls only swap the comment, and a dialog already showing is not shown
     * again.
     */
    static void showCommentActionDialog(AlbumDetailActivity activity, CommentInfo commentInfo) {
        if (activity.commentDialog == null) {
            activity.commentDialog = new CommentDialog2(activity);
            activity.commentDialog.setOnReplyClickListener(new ReplyClickListener(activity));
            activity.commentDialog.onCopyClickListener = new CopyCommentListener(activity);
            activity.commentDialog.setOnReportClickListener(new ReportCommentListener(activity));
            activity.commentDialog.setOnDeleteClickListener(new DeleteCommentListener(activity));
        }
        activity.commentDialog.setCommentInfo(commentInfo);
        if (!activity.commentDialog.isShowing()) {
            activity.commentDialog.show();
        }
    }

    /**
     * The input dialog is reused. Its hint is replaced on every call, while the reply target it
     * holds is read later by sendComment.
     */
    static void showCommentInputDialog(AlbumDetailActivity activity, String hint) {
        if (activity.commentInputDialog == null) {
            activity.commentInputDialog = new CommentDialog(activity);
            activity.commentInputDialog.setSendClickListener(new DiscussSubmitListener(activity));
        }
        activity.commentInputDialog.setInputHint(hint);
        if (!activity.commentInputDialog.isShowing()) {
            activity.commentInputDialog.show();
        }
    }

    static void sendComment(AlbumDetailActivity activity) {
        // Surrounding whitespace is trimmed, so input of only spaces counts as empty and keeps the
        // dialog open with a toast.
        String content = activity.commentInputDialog.getInputText().trim();
        if (TextUtils.isEmpty(content)) {
            XLToast.showToast("\u8bf7\u586b\u5199\u8bc4\u8bba\u5185\u5bb9");
            return;
        }
        if (!NetworkHelper.isNetworkAvailable()) {
            XLToast.showNoNetworkToast();
            return;
        }
        // Send is disabled before the asynchronous send so a second tap cannot post the same
        // comment twice. Nothing in this method turns it back on.
        activity.commentInputDialog.setSendEnabled(false);
        String deviceInfo = DeviceUtil.getDeviceInfo();
        // The target comment held by the input dialog is passed through as the reply target of the
        // new comment.
        CommentInfo replyTarget = activity.commentInputDialog.targetComment;
        activity.commentModel.sendComment(content, deviceInfo, replyTarget);
    }

    //////// like ///////////

    final void updateLikeView() {
        // The like button mirrors the liked flag and like count held in albumInfo.
        likeView.setLikeStatusAndCount(albumInfo.liked, albumInfo.likeCount);
    }

    private ActionListener likeEventListener = new CommentPraiseListener(this);

    static void likeAlbum(AlbumDetailActivity activity, AlbumInfo info) {
        // Only an unliked album reacts. A second tap after liking does nothing here, and no cancel
        // record is sent.
        if (!info.liked) {
            activity.likeView.playLikeAnimation();
            // The album id fills both id slots, and the current count goes with it. Type 10 makes
            // the record reach likeEventListener, and isCancel false marks a like rather than an
            // undo.
            ActionRecord actionData = new ActionRecord(info.id, info.id, info.likeCount);
            actionData.type = 10;
            actionData.isCancel = false;
            ActionManager.getInstance().performAction(activity, actionData);
            activity.statData.reportClick("like_foot");
        }
    }

    /////////// share ////////////

    final void updateShareCount() {
        int shareCount = albumInfo.shareCount;
        // Same zero rule as the comment count: an empty label, otherwise the "w" formatter.
        String shareCountStr = shareCount == 0 ? "" : "" + CountFormatter.format(shareCount, "w");
        shareCountView.setText(shareCountStr);
    }

    static void shareAlbum(AlbumDetailActivity activity, String from) {
        // Without both album and author there is nothing to build the share card from, so the tap
        // is ignored.
        if (!activity.isDataMissing()) {
            ShareInfo shareInfo = ShareInfoBuilder.buildAlbumShare(from, activity.albumInfo,
                    activity.userInfo.getNickname());
            ShareOperationConfig config = ShareOperationConfigs.createDefault();
            long userId = LoginHelper.getUserId();
            // the viewer is the album's author
            if (userId > 0L && activity.userInfo.getUid().equals(String.valueOf(userId))) {
                config.removeOperation(ShareOperationType.REPORT);
            }
            ShareManager.getInstance().showShareDialog(activity, shareInfo, activity.shareListener, config);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from share targets started by the share dialog are passed to ShareManager.
        ShareManager.getInstance().onShareResult(this, requestCode, resultCode, data);
    }

    com.cyvolio.downloadprovidershare.ShareListener shareListener = new AlbumShareListener(this);

    ///////////// utils ////////////////

    final boolean isDataMissing() {
        // Both values are required: refresh, shareAlbum and the binding code read from each
        // without further checks.
        return userInfo == null || albumInfo == null;
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    static void showErrorView(AlbumDetailActivity activity, int errorType) {
        // The loading view is hidden first so the error layout is not covered by a spinner.
        activity.loadingView.hide();
        activity.errorView.setErrorType(errorType);
        activity.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // handleIntent also comes here when the album id is missing, so that exit is reported as a
        // back action too.
        StatUtil.reportBack(this, "thunder");
        finish();
    }

    ///////// scroll ///////////

    Runnable hideTask = new DelayedRefreshRunnable(this);

    private void scrollToPosition(int position) {
        // A new ScrollHelper is built on each call for the list's current layout manager.
        ScrollHelper helper = new ScrollHelper(recyclerView, (LinearLayoutManager) recyclerView.getLayoutManager());
        helper.scrollTo(position);
    }

    static void scrollListTo(AlbumDetailActivity activity, int position) {
        activity.scrollToPosition(position);
    }

    /**
     * Clears the pending seek-to-comment flag and always returns false.
     */
    static boolean clearSeekToComment(AlbumDetailActivity activity) {
        activity.seekToComment = false;
        return false;
    }

    public final void scrollToComment() {
        // Scrolls to the hot comments header, or to the latest header if there is no hot one.
        int position = adapter.indexOfHotHeader();
        if (position == -1) {
            position = adapter.indexOfLatestHeader();
        }

        // Adapter positions exclude the list's own header views, so the header count is added.
        // Example: one header and a latest header at 3 gives position 4.
        int headerCount = recyclerView.getHeaderViewsCount();
        if (position < 0) {
            // root comment list is empty. scroll to the bottom.
            position = headerCount + adapter.getItemCount();
        } else {
            position = headerCount + position;
        }
        scrollToPosition(position);
    }

    // login listener //

    LoginResultCallback loginListener = new LoginStateListener(this);

}
