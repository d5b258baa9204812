/*
 * Shows one post of a circle: a web view renders the post, and a native bottom bar holds the like,
 * comment and count views. onCreate loads the post URL and, alongside it, queries post info
 * through CirclePostApi. Results come back through callbacks and postInfoLiveData, whose observer
 * updates the bar. Three shared flags, loadState, postInfoState and jsLoadingHidden, must all be
 * set before the loading view hides. Likes, comments and deletes start from the bar or from JS
 * calls; likes and comments run their requests on the thread pool, and stats go to
 * CircleStatReporter.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.commonview.UnifiedLoadingView;
import com.cyvolio.common.commonview.dialog.CommonAlertDialog;
import com.cyvolio.common.concurrent.ThreadPool;
import com.cyvolio.common.util.NumberFormatUtil;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.LikeView;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismConstants;
import com.cyvolio.downloadprovider.homepage.quanzi.data.PostBaseInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.callback.LoginStateCallback;
import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentDialog;
import com.cyvolio.downloadprovider.util.TypefaceUtil;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;
import com.cyvolio.downloadprovider.web.base.core.JsApiHandler;

import org.json.JSONObject;

public class PostDetailActivity extends BaseActivity {
    static final String TAG = "PostDetailActivity";
    /**
     * Created lazily by requestPost or likePost; publishComment uses it as it is.
     */
    CirclePostApi postApi;
    /**
     * Observed in onCreate; onJsLikeClick posts updated info here so the observer redraws.
     */
    MutableLiveData<PostBaseInfo> postInfoLiveData;
    /**
     * Null until post info has loaded; updateBottomBar and onJsLikeClick do nothing while it is
     * null.
     */
    PostBaseInfo postInfo;
    boolean jsLoadingHidden = false;
    /**
     * 0 while the page loads and 1 after a load error; showWebViewIfReady waits for 2.
     */
    int loadState = 0;
    /**
     * requestPost resets this to 0, and hideLoadingIfReady waits for it to be anything else.
     */
    int postInfoState = 0;
    LikeView likeView;
    private TextView likeCountView;
    TextView writeCommentView;
    TextView commentCountView;
    private TextView shareCountView;
    /**
     * URL last passed to loadUrl; onCreate loads only when the new URL differs.
     */
    String loadedUrl;
    /**
     * showDeleteDialog dismisses the old dialog before making a new one, so only the latest one
     * stays open.
     */
    CommonAlertDialog deleteDialog = null;
    /**
     * Created on first use by showCommentDialog and reused afterwards.
     */
    CommentDialog commentDialog;
    boolean loadFinished = false;
    private JsApiHandler jsHandler = new PostJsHandler(this);
    private ImageView shareButton;
    private ImageView backButton;
    private ImageView menuButton;
    private View topActionBar;
    UnifiedLoadingView loadingView;
    String circleId;
    String circleName;
    private String from;
    String postId;
    CustomWebView webView;
    ErrorBlankView errorView;

    LoginStateCallback loginCallback = new PostDetailLoginListener(this);

    /**
     * Starts the page with four intent extras; onCreate reads them back under the same keys.
     */
    public static void start(Context activity, String from, String circleId, String circleName, String postId) {
        Intent intent = new Intent(activity, PostDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("circle_id", circleId);
        intent.putExtra("circle_name", circleName);
        intent.putExtra("post_id", postId);
        activity.startActivity(intent);
    }

    /**
     * Does nothing until post info has loaded. A comment count of 0 leaves the text empty, so no 0
     * is shown; any other count is formatted by NumberFormatUtil with the w unit.
     */
    static void updateBottomBar(PostDetailActivity activity) {
        if (!activity.isPostEmpty()) {
            boolean isLiked = activity.postInfo.isLiked;
            int likeCount = activity.postInfo.likeCount;
            activity.likeView.setLikeStatusAndCount(isLiked, likeCount);
            int commentCount = activity.postInfo.commentCount;
            String text = commentCount == 0 ? "" : "" + NumberFormatUtil.format(commentCount, "w");
            activity.commentCountView.setText(text);
        }
    }

    /**
     * JS reports the like count after a like. The report is ignored while postInfo is not yet
     * loaded.
     */
    static void onJsLikeClick(PostDetailActivity activity, JSONObject params) {
        // A JS like always sets the liked flag and takes the count from likecount, which is 0 when
        // the key is missing. postValue hands the change to the observer on the main thread.
        if (params != null && activity.postInfo != null) {
            int likeCount = params.optInt("likecount");
            PostBaseInfo info = activity.postInfo;
            info.isLiked = true;
            info.likeCount = likeCount;
            activity.postInfoLiveData.postValue(info);
        }
    }

    /**
     * Resets postInfoState and shows the loading view before the query, so hideLoadingIfReady
     * cannot hide it until postInfoState changes again.
     */
    final void requestPost(String circleId, String postId) {
        this.postInfoState = 0;
        this.loadingView.show();
        if (this.postApi == null) {
            this.postApi = new CirclePostApi();
        }
        this.postApi.queryPostInfo(circleId, postId, new PostInfoCallback(this));
    }

    static void ignoreEvent() {
    }

    /**
     * Null-safe; dismisses only a dialog that is showing.
     */
    static void dismissDialog(CommonAlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A null or already-liked post is ignored, so repeated taps send no second request and no
     * second stat.
     */
    static void likePost(PostDetailActivity activity, PostBaseInfo info) {
        if (info != null && !info.isLiked) {
            if (activity.postApi == null) {
                activity.postApi = new CirclePostApi();
            }
            CirclePostApi api = activity.postApi;
            String likedPostId = info.postId;
            PostDetailFavCallback callback = new PostDetailFavCallback(activity, info);
            // The like request runs on the thread pool, and PostDetailFavCallback handles the result.
            ThreadPool.execute(new LikePostTask(api, likedPostId, callback));
            CircleStatReporter.reportCircleDetailBottomClick(activity.circleName, activity.circleId, activity.postId, "like");
        }
    }

    /**
     * Params come from a JS delete call, and missing keys read as empty strings and 0. Confirming
     * hands all the values to PostDeleteConfirmListener.
     */
    static void showDeleteDialog(PostDetailActivity activity, JSONObject params) {
        if (params != null) {
            String circleId = params.optString("circleId");
            String postId = params.optString("postId");
            int deleteType = params.optInt("deleteType");
            String extra = params.optString("extra");
            String reason = params.optString("reason");
            String masterId = params.optString("masterId");
            // The dialog opens only when the circle id matches this page's and the network is up.
            // With no network a toast appears instead, and a different circle id changes nothing
            // on screen.
            if (circleId.equals(activity.circleId)) {
                if (NetworkUtil.isNetworkAvailable()) {
                    // The old dialog is dismissed first so two delete dialogs never stack.
                    dismissDialog(activity.deleteDialog);
                    activity.deleteDialog = new CommonAlertDialog(activity, (byte) 0);
                    activity.deleteDialog.setContentText(activity.getString(R.string.comment_delete_dialog_title));
                    activity.deleteDialog.setConfirmText(activity.getString(R.string.confirm));
                    activity.deleteDialog.setCancelText(activity.getString(com.cyvolio.downloadprovider.ad.R.string.cancel));
                    activity.deleteDialog.setConfirmListener(new PostDeleteConfirmListener(activity, circleId, postId, masterId, reason, deleteType, extra));
                    activity.deleteDialog.setCancelListener(new PostDeleteCancelListener(activity));
                    activity.deleteDialog.show();
                    return;
                }
                XLToast.showToast("无网络连接");
                return;
            }
            StringBuilder stringBuilder = new StringBuilder("post Id ");
            stringBuilder.append(postId);
            stringBuilder.append(" is not current postId");
        }
    }

    /**
     * Hides the loading and web views and shows the error view; showLoadError ends with this.
     */
    final void showErrorView() {
        this.loadingView.hide();
        this.webView.setVisibility(8);
        this.errorView.setVisibility(0);
    }

    /**
     * Shows the web view and hides the error view only once loadState is 2.
     */
    static void showWebViewIfReady(PostDetailActivity activity) {
        if (activity.loadState == 2) {
            activity.webView.setVisibility(0);
            activity.errorView.setVisibility(8);
        }
    }

    /**
     * True until post info has loaded.
     */
    final boolean isPostEmpty() {
        return this.postInfo == null;
    }

    /**
     * All three must hold: the page load has left state 0, the post info query has left state 0,
     * and JS has flagged its loading hidden. For example, a page that has loaded while post info
     * is still pending keeps the loading view.
     */
    static void hideLoadingIfReady(PostDetailActivity activity) {
        if (activity.loadState != 0 && activity.postInfoState != 0 && activity.jsLoadingHidden) {
            activity.loadingView.hide();
        }
    }

    /**
     * The dialog and its send and dismiss listeners are built once. It is shown only when it is
     * not already visible, so repeated taps do not show it again.
     */
    static void showCommentDialog(PostDetailActivity activity) {
        if (activity.commentDialog == null) {
            activity.commentDialog = new CommentDialog(activity);
            activity.commentDialog.setSendClickListener(new PostDetailLoginCommentClickListener(activity));
            activity.commentDialog.setOnDismissListener(new PostDetailDismissListener(activity));
        }
        if (!activity.commentDialog.isShowing()) {
            activity.commentDialog.show();
        }
    }

    /**
     * Input is trimmed, then checked in order for empty, no network and fewer than 10 characters;
     * each failure shows a toast and sends nothing. For example, input "  hello  " trims to 5
     * characters and fails the length check.
     */
    static void publishComment(PostDetailActivity activity) {
        String content = activity.commentDialog.getInputText().trim();
        if (TextUtils.isEmpty(content)) {
            XLToast.showToast("\u8bf7\u586b\u5199\u8bc4\u8bba\u5185\u5bb9");
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            XLToast.showNoNetworkToast();
            return;
        }
        if (content.length() < 10) {
            XLToast.showToast("\u8f93\u5165\u81f3\u5c1110\u4e2a\u5b57");
            return;
        }
        // Sending is turned off before the background task starts. resetCommentDialog turns it
        // back on and empties the input.
        activity.commentDialog.setSendEnabled(false);
        CirclePostApi api = activity.postApi;
        String circleId = activity.circleId;
        String postId = activity.postId;
        PostDetailCommentCallback callback = new PostDetailCommentCallback(activity);
        // CreatePostTask gets the api, the ids and the text, and PostDetailCommentCallback
        // receives its result; the reply stat is reported as soon as the task is queued.
        ThreadPool.execute(new CreatePostTask(api, circleId, postId, content, callback));
        CircleStatReporter.reportCircleDetailReplySend(activity.circleName, activity.circleId, activity.postId);
    }

    /**
     * Does nothing when the comment dialog was never created. Otherwise it leaves sending disabled
     * and empties both the dialog input and the write-comment box.
     */
    static void resetCommentDialog(PostDetailActivity activity) {
        CommentDialog dialog = activity.commentDialog;
        if (dialog != null) {
            dialog.setSendEnabled(true);
            activity.commentDialog.setSendEnabled(false);
            activity.commentDialog.setInputText("");
            activity.writeCommentView.setText("");
        }
    }

    /**
     * Marks the load as failed and clears the JS flag. Without network the error type is 2, and
     * with network a 404 gives type 1; any other code keeps the previous type.
     */
    public final void showLoadError(int i) {
        this.loadState = 1;
        this.jsLoadingHidden = false;
        if (!NetworkUtil.isNetworkAvailable()) {
            this.errorView.setErrorType(2);
        } else if (i == 404) {
            this.errorView.setErrorType(1);
        }
        showErrorView();
    }

    @Override
    public void onBackPressed() {
        // The web view sees the back press first; it goes one page back when its history allows,
        // otherwise the activity handles back as usual.
        this.webView.handleBackPressed();
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_post);
        this.postInfoLiveData = new MutableLiveData<>();
        // The observer is tied to this activity's lifecycle, so posted info reaches it only while
        // the activity is active.
        this.postInfoLiveData.observe(this, new PostDetailInfoObserver(this));
        this.loadingView = (UnifiedLoadingView) findViewById(R.id.cinecism_loading_view);
        this.loadingView.setPageLoadingViewBgColor(-1);
        this.loadingView.setOnClickListener(null);
        // From API 21 the layout extends under the status bar and the status bar colour is set to
        // 0, which is fully transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | option);
            getWindow().addFlags(Integer.MIN_VALUE);
            getWindow().clearFlags(67108864);
            getWindow().setStatusBarColor(0);
        }
        this.webView = (CustomWebView) findViewById(R.id.post_webview);
        this.webView.setShowLoading(false);
        this.webView.getSettings().setCacheMode(-1);
        if (this.webView.getWebView() != null) {
            this.webView.getWebView().setOverScrollMode(2);
        }
        this.webView.setErrorViewVisibilityListener(new PostWebErrorListener(this));
        this.webView.setWebViewClient(new PostWebViewClient(this));
        this.webView.addJsApiHandler(this.jsHandler);
        this.errorView = (ErrorBlankView) findViewById(R.id.cinecism_error_view);
        this.errorView.setOnClickListener(null);
        this.errorView.setActionButtonListener(new PostRetryClickListener(this));
        this.topActionBar = findViewById(R.id.top_action_bar_layout);
        this.menuButton = (ImageView) findViewById(R.id.iv_menu);
        this.menuButton.setOnClickListener(new PostMenuClickListener(this));
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        // The back icon finishes the activity directly, while the system back key walks the web
        // view history first.
        this.backButton.setOnClickListener(new BackClickListener(this));
        ((ImageView) findViewById(R.id.tv_comment)).setOnClickListener(new CommentClickListener(this));
        this.writeCommentView = (TextView) findViewById(R.id.tv_write_comment);
        this.writeCommentView.setHint(R.string.comment_hint_3);
        this.writeCommentView.setOnClickListener(new PostDetailCommentBoxClickListener(this));
        this.commentCountView = (TextView) findViewById(R.id.tv_comment_count);
        this.likeView = (LikeView) findViewById(R.id.like_view);
        this.likeCountView = (TextView) findViewById(R.id.like_count);
        this.likeView.setLikeIcon(R.drawable.common_600_like_deep_dark);
        this.likeView.setLikeTextColor(Color.parseColor("#26292D"));
        this.likeView.setOnClickListener(new PostDetailFavClickListener(this));
        this.shareButton = (ImageView) findViewById(R.id.iv_share);
        this.shareCountView = (TextView) findViewById(R.id.tv_share_count);
        this.shareButton.setOnClickListener(new PostDetailActionClickListener(this));
        // The share button and share count start hidden.
        this.shareButton.setVisibility(8);
        this.shareCountView.setVisibility(8);
        // All three count views share one condensed typeface loaded from assets.
        Typeface typeface = TypefaceUtil.getTypeface(this, "fonts/DINCondensedBold.ttf");
        this.commentCountView.setTypeface(typeface);
        this.likeCountView.setTypeface(typeface);
        this.shareCountView.setTypeface(typeface);
        Intent intent = getIntent();
        // With no intent neither the page nor post info loads, yet the page-show stat is still
        // reported.
        if (intent != null) {
            this.circleId = intent.getStringExtra("circle_id");
            this.circleName = intent.getStringExtra("circle_name");
            this.postId = intent.getStringExtra("post_id");
            this.from = intent.getStringExtra("from");
            this.loadingView.show();
            // Example: circle c1, post p9 and from home give the base URL followed by
            // c1/posts/p9?from=home.
            String str = CinecismConstants.defaultBaseUrl + this.circleId + "/posts/" + this.postId + "?from=" + this.from;
            if (!str.equals(this.loadedUrl)) {
                this.webView.loadUrl(str);
                this.loadState = 0;
                this.jsLoadingHidden = false;
                this.loadedUrl = str;
                this.loadFinished = false;
            }
            // Post info is queried alongside the page load, so both must finish before the loading
            // view can hide.
            requestPost(this.circleId, this.postId);
        }
        CircleStatReporter.reportCircleDetailPageShow(this.from, this.circleName, this.circleId, this.postId);
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the activity's own teardown.
        this.webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the web view follows the activity lifecycle.
        this.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webView.onResume();
    }
}
