package com.cyvolio.downloadprovider.homepage.cinecism;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DeviceUtil;
import com.cyvolio.common.commonview.UnifiedLoadingView;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.CommentListResult;
import com.cyvolio.downloadprovider.comment.entity.CommentParams;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.LikeView;
import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.homepage.cinecism.request.CinecismInfoRequest;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismConstants;
import com.cyvolio.downloadprovider.interaction.like.ActionManager;
import com.cyvolio.downloadprovider.interaction.like.ActionRecord;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.realname.LoginChecker;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.share.ShareInfoBuilder;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentDialog;
import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentDialog2;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.ShortMovieDetailAdapter;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.CommentModel;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;

/**
 * One film review: its author (with a follow button) over the article page, and a bottom bar to
 * comment, like and share. The review's counters and author come from the cinecism info request;
 * the article is the web page, its comments a list under it (a long press opens a comment's menu).
 */
public class CinecismDetailActivity extends BaseActivity {
    static final String EXTRA_FROM = "from";
    static final String EXTRA_ID = "cinecism_id";
    static final String EXTRA_INFO = "cinecism_info";
    static final String EXTRA_USER = "user_info";
    static final String EXTRA_TO_COMMENT = "jump_to_comment";

    String from;
    String cinecismId;
    String cinecismType = "";
    CinecismInfo cinecismInfo;
    VideoUserInfo userInfo;
    boolean jumpToComment;
    /** 0 loading, 1 failed, 2 loaded: the review info and the web page each have one. */
    int loadState;
    int webLoadState;
    boolean webPageFinished;
    boolean webContentLoaded;
    boolean likePending;
    String webUrl;

    CustomWebView webView;
    UnifiedLoadingView loadingView;
    ErrorBlankView errorView;
    View contentView;
    ImageView avatarView;
    TextView nameView;
    TextView followView;
    TextView commentInputView;
    LikeView likeView;
    TextView shareCountView;
    TextView commentCountView;
    CommentDialog commentDialog;
    CommentDialog2 commentMenuDialog;
    /** The review's comments: made once the review is loaded. */
    CommentModel commentController;
    ShortMovieDetailAdapter commentAdapter;
    int commentHintRes = R.string.comment_hint_1;

    private final ReadProgressListener likeListener = new ReadProgressListener(this);
    private final FollowStateListener followStateListener = new FollowStateListener(this);

    public static void start(Context context, String from, CinecismInfo info, VideoUserInfo userInfo, boolean jumpToComment) {
        if (context == null || info == null || TextUtils.isEmpty(info.id)) {
            return;
        }
        Intent intent = new Intent(context, CinecismDetailActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_ID, info.id);
        intent.putExtra(EXTRA_INFO, info);
        if (userInfo != null) {
            intent.putExtra(EXTRA_USER, (android.os.Parcelable) userInfo);
        }
        intent.putExtra(EXTRA_TO_COMMENT, jumpToComment);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The review or its author is not known yet, so nothing on the page can act on them. */
    final boolean isInfoUnavailable() {
        return this.cinecismInfo == null || this.userInfo == null || this.loadState != 2;
    }

    /** A like is on its way, or there is nothing to like yet. */
    final boolean isBusy() {
        return isInfoUnavailable() || this.likePending;
    }

    static void loadCinecismInfo(CinecismDetailActivity activity, String id) {
        activity.loadState = 0;
        activity.loadingView.show();
        new CinecismInfoRequest().fetchInfo(id, new CinecismInfoLoadCallback(activity));
    }

    final void showContent() {
        this.loadingView.hide();
        this.errorView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.VISIBLE);
    }

    final void onLoadFailed() {
        this.loadingView.hide();
        this.contentView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.VISIBLE);
    }

    static void updateUserInfoViews(CinecismDetailActivity activity) {
        VideoUserInfo user = activity.userInfo;
        if (user == null) {
            return;
        }
        ChoicenessImageLoader.loadAvatar(user.getPortraitUrl(), activity.avatarView);
        activity.nameView.setText(user.getNickname());
        boolean self = LoginHelper.isLoggedIn() && String.valueOf(LoginHelper.getUserId()).equals(user.getUid());
        activity.followView.setVisibility(self ? View.GONE : View.VISIBLE);
        boolean following = false;
        try {
            following = FollowManager2.getInstance().isFollowing(Long.parseLong(user.getUid()));
        } catch (NumberFormatException e) {
            following = false;
        }
        updateFollowState(activity, following);
    }

    static void updateCinecismInfoViews(CinecismDetailActivity activity) {
        CinecismInfo info = activity.cinecismInfo;
        if (info == null) {
            return;
        }
        activity.setTitle(info.title);
        activity.updateLikeState(info.liked, info.likeCount);
        updateShareCount(activity, info.shareCount);
        activity.commentCountView.setText(info.commentCount > 0 ? String.valueOf(info.commentCount) : "");
        if (activity.commentController == null) {
            activity.commentController = new CommentModel(activity, new CommentParams(8, info.gcid, info.resourceId));
            activity.commentController.listener = activity.new CommentCallback();
            activity.commentController.init();
            activity.commentController.loadComments(info.resourceId, 20);
        }
        if (activity.jumpToComment && activity.webView != null && activity.webPageFinished) {
            activity.webView.loadPage("javascript:window.comment_position()");
            activity.jumpToComment = false;
        }
    }

    final void updateLikeState(boolean liked, int count) {
        this.likePending = false;
        this.likeView.setLikeStatusAndCount(liked, count);
    }

    static void updateShareCount(CinecismDetailActivity activity, int count) {
        if (activity.cinecismInfo != null) {
            activity.cinecismInfo.shareCount = count;
        }
        activity.shareCountView.setText(count > 0 ? String.valueOf(count) : "");
    }

    static void updateFollowState(CinecismDetailActivity activity, boolean followed) {
        activity.followView.setEnabled(!followed);
        activity.followView.setText(followed ? "已关注" : "+ 关注");
    }

    static void doLike(CinecismDetailActivity activity, CinecismInfo info) {
        if (info == null || info.liked) {
            return;
        }
        activity.likePending = true;
        activity.likeView.playLikeAnimation();
        ActionRecord record = new ActionRecord(info.resourceId, info.id, info.likeCount);
        record.type = 8;
        ActionManager.getInstance().performAction(activity, record);
    }

    static void followUser(CinecismDetailActivity activity, VideoUserInfo user) {
        if (user == null) {
            return;
        }
        long uid;
        try {
            uid = Long.parseLong(user.getUid());
        } catch (NumberFormatException e) {
            return;
        }
        updateFollowState(activity, true);
        FollowManager2.getInstance().follow(uid, true, new PayCompletionListener(activity));
    }

    /** After a sign-in made on this page, the like and follow states are those of the new user. */
    static void onLoginSuccess(CinecismDetailActivity activity) {
        FollowManager2.getInstance().loadFollowing(null);
        loadCinecismInfo(activity, activity.cinecismId);
    }

    static void onTopBarClick(CinecismDetailActivity activity, String clickId) {
        if (activity.webView != null && activity.webView.getWebView() != null) {
            activity.webView.getWebView().scrollTo(0, 0);
        }
        if (!activity.isInfoUnavailable()) {
            CinecismReporter.reportDetailClick(activity.cinecismId, activity.cinecismType, clickId);
        }
    }

    /** The share button: opens the share panel for the review. */
    static void reportClick(CinecismDetailActivity activity, String from) {
        if (activity.isInfoUnavailable()) {
            return;
        }
        ShareManager.getInstance().tryShare(activity, ShareInfoBuilder.buildCinecismShare(from, activity.cinecismInfo),
                new ShareResultListener(activity));
    }

    static void showCommentInput(CinecismDetailActivity activity, String hint) {
        if (activity.commentDialog == null) {
            activity.commentDialog = new CommentDialog(activity);
            activity.commentDialog.setSendClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.sendComment();
                }
            });
            activity.commentDialog.setOnDismissListener(new DismissTextUpdater(activity));
        }
        activity.commentDialog.setInputHint(hint);
        if (!activity.commentDialog.isShowing()) {
            activity.commentDialog.show();
        }
    }

    final void sendComment() {
        final String content = this.commentDialog.getInputText().trim();
        if (TextUtils.isEmpty(content)) {
            XLToast.showToast("请填写评论内容");
            return;
        }
        if (LoginChecker.getInstance().requireLogin(this, LoginFrom.CINECISM_DETAIL_DISCUSS, new UserIdLoginListener(this))) {
            return;
        }
        this.commentDialog.setSendEnabled(false);
        this.commentController.sendComment(content, DeviceUtil.getDeviceInfo(), this.commentDialog.targetComment);
    }

    /** Opens the input as a reply to the comment ("回复 <name>"), as the album page does. */
    static void replyComment(CinecismDetailActivity activity, CommentInfo comment) {
        if (comment.isPreview()) {
            XLToast.showToast("此评论暂时无法回复");
            return;
        }
        showCommentInput(activity, "回复 " + comment.getUserName());
        activity.commentDialog.setTargetComment(comment);
    }

    /** The menu of a comment (reply, copy, report or delete, cancel), as the album page shows it. */
    static void showCommentMenu(CinecismDetailActivity activity, CommentInfo comment) {
        if (activity.commentMenuDialog == null) {
            activity.commentMenuDialog = new CommentDialog2(activity);
            activity.commentMenuDialog.setOnReplyClickListener(v -> {
                activity.commentMenuDialog.dismiss();
                replyComment(activity, activity.commentMenuDialog.targetComment);
            });
            activity.commentMenuDialog.setCopyClickListener(new CopyCommentClickListener(activity));
            activity.commentMenuDialog.setOnReportClickListener(new ReportCommentClickListener(activity));
            activity.commentMenuDialog.setOnDeleteClickListener(new DeleteCommentClickListener(activity));
            final CancelCommentClickListener cancel = new CancelCommentClickListener(activity);
            activity.commentMenuDialog.menuActionListener = msgId -> {
                if (msgId == CommentDialog2.MENU_CLOSE) {
                    cancel.onClick(null);
                }
            };
        }
        activity.commentMenuDialog.setCommentInfo(comment);
        if (!activity.commentMenuDialog.isShowing()) {
            activity.commentMenuDialog.show();
        }
    }

    /** Results of the comment model: the list, a sent comment, a deleted one, failures. */
    final class CommentCallback extends CommentModel.CommentDataCallback {
        @Override
        public void onCommentDataComplete(int totalSize, CommentListResult data) {
            commentAdapter.clearItems();
            for (CommentInfo comment : data.comments) {
                commentAdapter.addItem(new DetailItem(2, comment));
            }
        }

        @Override
        public void onCommentSent(CommentInfo comment) {
            if (commentDialog != null) {
                commentDialog.finishSend(true);
            }
            commentInputView.setText("");
            XLToast.showToast("评论成功");
            if (cinecismInfo != null) {
                cinecismInfo.commentCount++;
                commentCountView.setText(String.valueOf(cinecismInfo.commentCount));
            }
            commentAdapter.insertItem(0, new DetailItem(2, comment));
        }

        @Override
        public void onCommentDeleted(long id) {
            commentMenuDialog.dismiss();
            for (int i = 0; i < commentAdapter.getItemCount(); i++) {
                if (((CommentInfo) commentAdapter.getItem(i).data).getId() == id) {
                    commentAdapter.removeItem(commentAdapter.getItem(i));
                    break;
                }
            }
        }

        @Override
        public void onCommentFailed(int type, String message) {
            // 4: sending failed, 9: deleting failed (a failed list load leaves the list empty)
            if (type == 4) {
                commentDialog.setSendEnabled(true);
                XLToast.showToast("评论失败");
            } else if (type == 9) {
                XLToast.showToast("删除评论失败");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinecism_detail);
        Intent intent = getIntent();
        this.from = intent.getStringExtra(EXTRA_FROM);
        this.cinecismId = intent.getStringExtra(EXTRA_ID);
        this.jumpToComment = intent.getBooleanExtra(EXTRA_TO_COMMENT, false);
        this.userInfo = intent.getParcelableExtra(EXTRA_USER);

        this.contentView = findViewById(R.id.cinecism_detail_content);
        this.loadingView = (UnifiedLoadingView) findViewById(R.id.cinecism_loading_view);
        this.errorView = (ErrorBlankView) findViewById(R.id.cinecism_error_view);
        this.errorView.setVisibility(View.GONE);
        this.errorView.setActionButtonListener(new PlayerResumeClickListener(this));
        this.avatarView = (ImageView) findViewById(R.id.cinecism_author_avatar);
        this.nameView = (TextView) findViewById(R.id.cinecism_author_name);
        this.followView = (TextView) findViewById(R.id.cinecism_follow_button);
        this.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInfoUnavailable()) {
                    return;
                }
                if (LoginHelper.isLoggedIn()) {
                    followUser(CinecismDetailActivity.this, userInfo);
                } else {
                    LoginHelper.getInstance().startLogin(CinecismDetailActivity.this,
                            new FollowLoginCallback(CinecismDetailActivity.this, userInfo.getUid(), userInfo),
                            LoginFrom.FOLLOW_TAB, null);
                }
            }
        });
        findViewById(R.id.cinecism_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.cinecism_title_bar).setOnClickListener(new ScrollToTopClickListener(this));
        this.commentInputView = (TextView) findViewById(R.id.cinecism_comment_input);
        this.commentInputView.setHint(this.commentHintRes);
        this.commentInputView.setOnClickListener(new CommentInputClickListener(this));
        this.commentCountView = (TextView) findViewById(R.id.cinecism_comment_count);
        this.commentCountView.setOnClickListener(new CommentButtonClickListener(this));
        this.likeView = (LikeView) findViewById(R.id.cinecism_like_view);
        this.likeView.setOnClickListener(new LikeClickListener(this));
        this.shareCountView = (TextView) findViewById(R.id.cinecism_share_count);
        this.shareCountView.setOnClickListener(new ShareClickListener(this));
        this.webView = (CustomWebView) findViewById(R.id.cinecism_webview);
        // The jump to the comments waits for the page; when the info comes first,
        // updateCinecismInfoViews leaves it to this listener.
        this.webView.setPageListener(new CustomWebView.PageListener() {
            @Override
            public void onUrlChanged(String url) {
            }

            @Override
            public void onPageLoaded(WebView view) {
                webPageFinished = true;
                if (jumpToComment && cinecismInfo != null) {
                    webView.loadPage("javascript:window.comment_position()");
                    jumpToComment = false;
                }
            }
        });

        RecyclerView commentList = (RecyclerView) findViewById(R.id.cinecism_comment_list);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        this.commentAdapter = new ShortMovieDetailAdapter(this, null);
        // a long press on a comment row (action 9) opens its menu; its like (11) is sent, its 回复 (12) replies
        this.commentAdapter.setListener((view, action, data) -> {
            if (action == 9) {
                showCommentMenu(this, (CommentInfo) data);
            } else if (action == 11) {
                this.commentController.likeComment((CommentInfo) data);
            } else if (action == 12) {
                replyComment(this, (CommentInfo) data);
            }
        });
        commentList.setAdapter(this.commentAdapter);

        ActionManager.getInstance().addListener(8, this.likeListener);
        FollowManager2.getInstance().addListener(this.followStateListener);

        if (TextUtils.isEmpty(this.cinecismId)) {
            this.errorView.setErrorType(1);
            onLoadFailed();
            return;
        }
        this.webUrl = CinecismConstants.cinecismBaseUrl + this.cinecismId;
        this.webLoadState = 0;
        this.webView.loadPage(this.webUrl);
        loadCinecismInfo(this, this.cinecismId);
    }

    @Override
    protected void onDestroy() {
        ActionManager.getInstance().removeListener(8, this.likeListener);
        FollowManager2.getInstance().removeListener(this.followStateListener);
        if (this.commentController != null) {
            this.commentController.release();
        }
        super.onDestroy();
    }
}
