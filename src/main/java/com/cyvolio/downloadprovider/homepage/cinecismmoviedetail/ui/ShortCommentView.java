/*
 * Drives the short comment editor. It binds the input field, the send and cancel buttons and the
 * film card under a root view, validates and submits comments, and submits the recommend choice.
 * All requests go through one CinecismCommentManager whose actionCallback is set in the
 * constructor. Callers must pass info with mediaInfo to setVideoInfo before submitComment or
 * recommend, because both read mediaInfo.id. isReply and commentId choose between replying to an
 * existing comment and posting a new one.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.common.androidutil.NetworkHelper;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.util.ScoreFormatter;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismVideoInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismApi;
import com.cyvolio.downloadprovider.homepage.newcinecism.CommentUpdateRequestTask;
import com.cyvolio.downloadprovider.homepage.newcinecism.CommentPostRequestTask;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMovieScoreInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.realname.LoginResultCallback;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.common.util.ConvertUtil;

public final class ShortCommentView {
    private TextView cancelButton;
    public View.OnClickListener clearListener;
    public View.OnClickListener closeListener;
    public String commentText;
    View.OnClickListener dislikeListener;
    EditText inputText;
    CinecismMediaCommentItemView mediaItemView;
    boolean isReply;
    View.OnClickListener likeListener;
    LoginResultCallback loginListener = new CommentLoginListener(this);
    public CinecismVideoInfo videoInfo;
    CinecismCommentManager requester;
    View rootView;
    TextView sendButton;
    View.OnClickListener submitListener;
    int commentId;
    /**
     * Initialised as a field, before the constructor body runs, so it is non-null when the
     * constructor hands it to the manager.
     */
    private CinecismCommentManager.CommentActionCallback actionCallback = new CommentRequestCallback(this);
    TextView tipsView;
    TextView wordCountView;

    public ShortCommentView(View view) {
        // Precondition: the root must be non-null, since the wiring below uses the views found
        // here.
        if (view != null) {
            this.rootView = view;
            this.inputText = (EditText) view.findViewById(R.id.et_content);
            this.sendButton = (TextView) view.findViewById(R.id.short_comment_send);
            this.cancelButton = (TextView) view.findViewById(R.id.short_comment_cancel);
            this.mediaItemView = (CinecismMediaCommentItemView) view.findViewById(R.id.media_info_layout);
            this.wordCountView = (TextView) view.findViewById(R.id.comment_word_count);
            this.tipsView = (TextView) view.findViewById(R.id.comment_tips);
        }
        this.inputText.setOnEditorActionListener(new CommentEditorActionListener(this));
        this.inputText.addTextChangedListener(new CommentTextWatcher(this));
        this.cancelButton.setOnClickListener(new CommentCancelClickListener(this));
        this.sendButton.setOnClickListener(new CommentSendClickListener(this));
        // The recommend and unrecommend icons share one listener class; the recommend icon gets
        // the extra argument 1.
        this.mediaItemView.getRecommendIv().setOnClickListener(new UnrecommendClickListener(this, 1));
        this.mediaItemView.getUnrecommendIv().setOnClickListener(new UnrecommendClickListener(this));
        this.rootView.getContext();
        this.requester = new CinecismCommentManager();
        // submitComment throws IllegalArgumentException if this callback is ever null, so it must
        // stay set.
        this.requester.actionCallback = this.actionCallback;
    }

    /* Sends a reply to commentId when isReply is set, otherwise a new short comment. */
    static void submitComment(ShortCommentView commentView) {
        // The text is trimmed, so whitespace-only input counts as empty and spaces at either end
        // do not count toward the length.
        String content = commentView.inputText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            XLToast.showToast("请填写评论内容");
            return;
        }
        if (!NetworkHelper.isNetworkAvailable()) {
            XLToast.showNetworkErrorToast();
            return;
        }
        // The length is counted in Java chars of the trimmed text: 9 characters are rejected and
        // 10 pass. The checks run in the order empty, network, length, so an offline user with
        // short text sees the network toast.
        if (content.length() < 10) {
            XLToast.showToast("短评不能少于10个字哦");
            return;
        }
        // Both paths need videoInfo and its mediaInfo set; a null there throws when resId is read.
        if (commentView.isReply) {
            CinecismCommentManager requester = commentView.requester;
            int commentId = commentView.commentId;
            int resId = ConvertUtil.parseInt(commentView.videoInfo.mediaInfo.id);
            // The CinecismApi is created on the first submit and kept on the manager for later
            // requests.
            if (requester.requester == null) {
                requester.requester = new CinecismApi();
            }
            CinecismApi commentRequester = requester.requester;
            CinecismCommentManager.CommentActionCallback callback = requester.actionCallback;
            if (callback == null) {
                throw new IllegalArgumentException("requestCallBack2 id  is null");
            }
            // The request runs on the thread pool, and the result comes back through
            // actionCallback.
            ThreadPools.execute(new CommentUpdateRequestTask(commentRequester, commentId, content, resId, callback));
            return;
        }
        // New comment path: it uses the same lazily created CinecismApi and callback, but no
        // commentId.
        CinecismCommentManager requester = commentView.requester;
        int resId = ConvertUtil.parseInt(commentView.videoInfo.mediaInfo.id);
        if (requester.requester == null) {
            requester.requester = new CinecismApi();
        }
        CinecismApi commentRequester = requester.requester;
        CinecismCommentManager.CommentActionCallback callback = requester.actionCallback;
        if (callback == null) {
            throw new IllegalArgumentException("requestCallBack2 id  is null");
        }
        ThreadPools.execute(new CommentPostRequestTask(commentRequester, content, resId, callback));
    }

    /* Submits the recommend choice, asking the user to log in first if needed. */
    static void recommend(ShortCommentView commentView, int type) {
        // The network is checked before login, so an offline user is never sent to the login page.
        if (!NetworkHelper.isNetworkAvailable()) {
            XLToast.showNetworkErrorToast();
            return;
        }
        if (LoginHelper.isLoggedIn()) {
            // type is passed unchanged to likeComment together with the film id string.
            commentView.requester.likeComment(commentView.videoInfo.mediaInfo.id, type);
            return;
        }
        // When not logged in, login is started from the root view's context, and type travels in
        // RecommendLoginCallback instead of being submitted now.
        LoginHelper.getInstance().login(commentView.rootView.getContext(), new RecommendLoginCallback(commentView, type), LoginFrom.CINECISM_MOVIE_DETAIL_RECOMMEND, null);
    }

    public final void setVideoInfo(CinecismVideoInfo videoInfo2) {
        // The info is stored even when empty, so isVideoEmpty reflects it; the card is refreshed
        // only when mediaInfo is present.
        this.videoInfo = videoInfo2;
        if (!isVideoEmpty()) {
            ChoicenessImageLoader.getInstance();
            ChoicenessImageLoader.loadImage(this.videoInfo.mediaInfo.verticalCoverUrl, this.mediaItemView.getCoverIv(), 4);
            this.mediaItemView.getNameTv().setText(this.videoInfo.mediaInfo.name);
            BaseMovieScoreInfo baseMovieScoreInfo = this.videoInfo.scoreInfo;
            // Without scoreInfo, the score text keeps whatever it showed before.
            if (baseMovieScoreInfo != null) {
                this.mediaItemView.getScoreTv().setText(ScoreFormatter.format(baseMovieScoreInfo.popcornIndex));
            }
            if (this.videoInfo.mediaInfo.playable) {
                Drawable drawable = this.mediaItemView.getContext().getResources().getDrawable(R.drawable.canplay);
                // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to
                // its minimum size first; the padding of 6 is in pixels.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.mediaItemView.getNameTv().setCompoundDrawables(drawable, null, null, null);
                this.mediaItemView.getNameTv().setCompoundDrawablePadding(6);
            } else {
                // Cleared for films that cannot play, so a reused view does not keep an earlier
                // icon.
                this.mediaItemView.getNameTv().setCompoundDrawables(null, null, null, null);
            }
            int i = this.videoInfo.recommendType;
            this.mediaItemView.setRecommendState(i);
            // Each non-empty setVideoInfo asks the manager to check for an earlier comment on this
            // film id.
            this.requester.checkHasCommitComment(this.videoInfo.mediaInfo.id);
        }
    }

    final boolean isVideoEmpty() {
        // True when there is no info or no mediaInfo; the film card code checks this before
        // reading mediaInfo fields.
        return this.videoInfo == null || this.videoInfo.mediaInfo == null;
    }
}
