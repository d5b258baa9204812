/*
 * Shows a movie detail page with a header, one list holding intro, short-comment and long-comment
 * sections, and a three-tab strip tied to positions in that list. onCreate reads the movie id,
 * source and name from the intent, then builds the title bar, tabs, adapter and view-model
 * observers. refreshDetail clears the list, resets the load flags and sends four requests through
 * one CinecismCommentManager whose callback is bound to this activity. The dismiss… methods set
 * one flag each and call updateTabPositions, which re-records the tab positions and hides the
 * loading page once all five flags are true. A wantValue returned from the short-comment page is
 * written into the shared view model's video info.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.commonview.TitleBarHolder;
import com.cyvolio.common.commonview.UnifiedLoadingView;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.homepage.choiceness.CountFormatUtil;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.adapter.CinecismMovieDetailAdapter;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismDetailViewModel;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismVideoInfo;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.CinecismMovieHeaderHolder;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.ShortCommentDialog;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.TextViewWithNum;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMediaInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismMovieShareInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovider.util.StatusBarUtil;
import com.cyvolio.downloadprovider.xlui.widget.SpecialSlidingTabStrip;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.info.ShareInfo;
import com.cyvolio.downloadprovidershare.operation.ShareOperationConfig;
import com.cyvolio.downloadprovidershare.operation.ShareOperations;

import java.util.ArrayList;
import java.util.List;

public class CinecismMovieDetailActivityNew extends BaseActivity {
    static final String TAG = "CinecismMovieDetailActivityNew";

    TitleBarHolder titleBar;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    SpecialSlidingTabStrip tabStrip;
    private RecyclerView recyclerView;
    CinecismMovieDetailAdapter adapter;

    CinecismMovieHeaderHolder headerView;

    TextViewWithNum introTab;
    TextViewWithNum shortCommentTab;
    TextViewWithNum longCommentTab;

    String movieId;
    String from;
    String movieName;

    ErrorBlankView errorView;
    UnifiedLoadingView loadingView;

    CinecismCommentManager commentLoader;
    CinecismDetailViewModel viewModel;

    ShortCommentDialog selectDialog;

    boolean detailLoaded = false;
    /**
     * Together with the four flags below, these are cleared by refreshDetail and set by the
     * dismiss… methods. updateTabPositions needs all five before it hides the loading page.
     */
    boolean infoLoaded = false;
    boolean shortCommentsLoaded = false;
    boolean longCommentsLoaded = false;

    boolean relatedLoaded = false;
    boolean extraLoaded = false;

    /**
     * Set to 0 by refreshDetail, 1 by hideLoadingDialog, and 2 once every flag is set.
     */
    int loadState = 0;

    int shortCommentPage = 0;
    int longCommentPage = 0;
    private CinecismCommentManager.CinecismDataCallback loadListener = new CinecismMovieDetailDataCallback(this);
    boolean allLoaded = false;

    private SpecialSlidingTabStrip.TabSelectListener tabListener = new TabSelectListener(this);
    private SpecialSlidingTabStrip.TabClickListener tabClickListener = new TabStatListener(this);

    /**
     * Only the alpha channel is scaled, and the product is truncated. Example: 0xFF336699 with
     * ratio 0.5 gives alpha 255 × 0.5 = 127.5, truncated to 127, so the result is 0x7F336699.
     */
    public static int withAlpha(int color, float ratio) {
        int newColor;
        int alpha = (int) (Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);

        return newColor;
    }

    // 用户推荐或不推荐后更新影片的推荐状态
    void updateRecommendState(int recommendState) {
        if (viewModel != null) {
            CinecismVideoInfo videoInfo = viewModel.videoInfo.getValue();
            if (videoInfo != null) {
                // Both fields get the same value. setValue then re-posts the same object, and
                // because LiveData dispatches on every setValue, observers run even though the
                // reference is unchanged.
                videoInfo.recommendState = recommendState;
                videoInfo.recommendType = recommendState;
                viewModel.videoInfo.setValue(videoInfo);
            }
        }
    }

    // 短评页回写的想看值
    private void updateWantValue(int changedWantValue) {
        if (viewModel != null) {
            CinecismVideoInfo videoInfo = viewModel.videoInfo.getValue();
            if (videoInfo != null) {
                // Re-posting the same object makes the video info observer run again and show the
                // new value.
                videoInfo.wantValue = changedWantValue;
                viewModel.videoInfo.setValue(videoInfo);
            }
        }
    }

    /**
     * Handed to the share dialog in shareMovie.
     */
    ShareListener shareListener = new ShareCallback(this);

    public static void start(Context context, String from, String movieId) {
        // The name extra is absent here, so onCreate leaves movieName null. startWithName is the
        // variant that supplies it.
        Intent intent = new Intent(context, CinecismMovieDetailActivityNew.class);
        intent.putExtra("movie_id", movieId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static void startWithName(Context context, String from, String movieId, String name) {
        Intent intent = new Intent(context, CinecismMovieDetailActivityNew.class);
        intent.putExtra("movie_id", movieId);
        intent.putExtra("from", from);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * A null view is ignored, and a count of zero or less hides the view. For example, 0 hides it,
     * while 12 shows it with the text from CountFormatUtil.format.
     */
    static void setCountText(TextView view, int count) {
        if (view != null) {
            if (count > 0) {
                view.setVisibility(View.VISIBLE);
                view.setText(CountFormatUtil.format(count));
                return;
            }
            view.setVisibility(View.GONE);
        }
    }

    static void shareMovie(CinecismMovieDetailActivityNew activity, String shareFrom) {
        // The media info comes from the view model's video info. If the view model, the video info
        // or the media info is missing, no dialog or toast appears, but the share click is still
        // reported at the end.
        CinecismDetailViewModel viewModel = activity.viewModel;
        ShareInfo shareInfo = null;
        CinecismVideoInfo videoInfo;
        BaseMediaInfo mediaInfo;
        if (viewModel != null && (videoInfo = viewModel.videoInfo.getValue()) != null) {
            mediaInfo = videoInfo.mediaInfo;
        } else {
            mediaInfo = null;
        }
        if (mediaInfo != null) {
            if (mediaInfo != null) {
                // The share link comes from the app settings.
                String shareUrl = AppConfig.getInstance().settings.getCinecismShareUrl();
                String mediaId = mediaInfo.id;
                String genres = mediaInfo.categories;
                String directors = mediaInfo.directors;
                String actors = mediaInfo.actors;
                // 分享描述：类型、导演、演员，超过14个字符时截断
                StringBuilder builder = new StringBuilder().append("类型:")
                        .append(genres != null && genres.length() > 14 ? genres.substring(0, 14) + "..." : genres)
                        .append("\n导演:")
                        .append(directors != null && directors.length() > 14 ? directors.substring(0, 14) + "..." : directors)
                        .append("\n演员:").append(actors != null && actors.length() > 14 ? actors.substring(0, 14) + "..." : actors);
                // Each field above is cut to its first 14 characters plus "..." when longer. A
                // 20-character genre list keeps 14, one of exactly 14 is kept whole, and a null
                // field is appended by StringBuilder as the text "null".
                String name = mediaInfo.name;
                shareInfo = new CinecismMovieShareInfo(shareFrom, shareUrl, mediaId, name);
                shareInfo.description = builder.toString();
                shareInfo.imageUrl = mediaInfo.verticalCoverUrl;
            }
            if (shareInfo != null) {
                // The dialog offers the default share operations plus the extra ones.
                ShareOperationConfig config = new ShareOperationConfig();
                config.add(ShareOperations.defaultOperation());
                config.add(ShareOperations.extraOperation());
                ShareManager.getInstance().showShareDialog(activity, shareInfo, activity.shareListener, config);
            } else {
                XLToast.showToast(activity.getResources().getString(R.string.share_send_failed), 1);
            }
        }
        // Reported on every call, whether or not a dialog was shown.
        CinecismStatReporter.reportBannerClick("share");
    }

    void refreshDetail(String movieId) {
        // Old sections are cleared first so that updateTabPositions never counts rows from the
        // previous load.
        if (adapter != null) {
            adapter.clearItems();
        }
        loadState = 0;
        infoLoaded = false;
        shortCommentsLoaded = false;
        longCommentsLoaded = false;
        relatedLoaded = false;
        extraLoaded = false;
        // The loading view is shown and the error view hidden before the requests go out.
        showLoading();
        // Four requests: the movie's comments, the first page of 10 latest comments, the first
        // page of 10 hot comments, and the hot comments.
        commentLoader.loadComments(movieId);
        commentLoader.loadCommentPage(movieId, 10, 1);
        commentLoader.loadHotCommentPage(movieId, 10, 1);
        commentLoader.loadHotComments(movieId);
    }

    private void showLoading() {
        // The error view stays hidden until showErrorView makes it visible again.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    static void showShortCommentDialog(CinecismMovieDetailActivityNew activity, String type) {
        // The dialog is created on first use and then reused. Each call only changes its comment
        // type.
        if (activity.selectDialog == null) {
            activity.selectDialog = new ShortCommentDialog(activity, activity.viewModel);
        }
        activity.selectDialog.setComment(type);
        // Showing only when it is hidden stops repeated taps from calling show on an open dialog.
        // The stat below is still reported each time.
        if (!activity.selectDialog.isShowing()) {
            activity.selectDialog.show();
        }
        CinecismStatReporter.reportCommentFloatShow(type, activity.movieId, "new");
    }

    static void showErrorView(CinecismMovieDetailActivityNew activity) {
        // loadState is left unchanged here.
        activity.loadingView.hide();
        activity.errorView.setVisibility(View.VISIBLE);
    }

    /** A request failed: loadState 1 arms the error view's retry, and the loading page goes. */
    final void hideLoadingDialog() {
        loadState = 1;
        loadingView.hide();
    }

    // Each request that reports back sets its flag; the loading page goes once all are set.
    final void dismissVideoInfoLoadingDialog() {
        infoLoaded = true;
        updateTabPositions(this);
    }

    final void dismissLoadingDialog() {
        // Marks the related section as loaded.
        relatedLoaded = true;
        updateTabPositions(this);
    }

    final void dismissCommentLoadingDialog() {
        shortCommentsLoaded = true;
        updateTabPositions(this);
    }

    final void dismissSelfRecommendLoadingDialog() {
        // Marks the extra section as loaded.
        extraLoaded = true;
        updateTabPositions(this);
    }

    final void dismissHotCommentLoadingDialog() {
        longCommentsLoaded = true;
        updateTabPositions(this);
    }

    /** A section of the list changed: the tab positions are worked out again. */
    final void notifyListChanged() {
        updateTabPositions(this);
    }

    // 记录每个tab对应的列表位置，全部数据加载完后隐藏加载页
    static void updateTabPositions(CinecismMovieDetailActivityNew activity) {
        // Every type-0 row is recorded. A type-1 row is recorded only when exactly one position is
        // already listed, and a type-2 row only when exactly two are. Example: row types [0, 3, 1,
        // 1, 2] give [0, 2, 4]. If there is no type-1 row, no type-2 position is recorded.
        int itemCount = activity.adapter.getItemCount();
        List<Integer> positions = new ArrayList<>();
        if (itemCount > 0) {
            for (int i = 0; i < itemCount; i++) {
                switch (activity.adapter.getItem(i).type) {
                    case 0:
                        positions.add(Integer.valueOf(i));
                        break;
                    case 1:
                        if (positions.size() == 1) {
                            positions.add(Integer.valueOf(i));
                        }
                        break;
                    case 2:
                        if (positions.size() == 2) {
                            positions.add(Integer.valueOf(i));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // The positions are replaced on every call, even before all loads finish, so the tabs
        // follow the sections as they arrive.
        activity.tabStrip.tabPositions = positions;
        // Once all five sections have reported back, the error and loading views are hidden and
        // the status bar is refreshed.
        if (activity.infoLoaded && activity.shortCommentsLoaded && activity.longCommentsLoaded
                && activity.relatedLoaded && activity.extraLoaded) {
            activity.loadState = 2;
            if (activity.loadState == 2) {
                activity.errorView.setVisibility(View.GONE);
            }
            if (activity.loadState != 0) {
                activity.loadingView.hide();
            }
            StatusBarUtil.refreshStatusBar(activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // 1 is the request code CinecismCommentActivity uses when it starts itself for a result,
        // and its finish returns wantValue in this extra. A missing extra reads as 0.
        if (requestCode == 1) {
            int changedWantValue = data.getIntExtra("wantValue", 0);
            updateWantValue(changedWantValue);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_movie_detail_new);
        titleBar = new TitleBarHolder(this);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabStrip = (SpecialSlidingTabStrip) findViewById(R.id.tab_fragment);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);

        // The listener receives the app bar's scroll offset while the header collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        StatusBarUtil.setTransparentStatusBar(this);

        titleBar.leftIcon.setImageResource(com.cyvolio.common.R.drawable.common_back_selector);
        titleBar.titleText.setVisibility(View.GONE);
        titleBar.divider.setVisibility(View.GONE);

        titleBar.rightIcon.setVisibility(View.VISIBLE);
        titleBar.rightIcon.setImageResource(R.drawable.download_center_detail_more_selector);
        titleBar.rightIcon.setBackground(null);

        titleBar.leftIcon.setOnClickListener(new BackClickListener(this));
        titleBar.rightIcon.setOnClickListener(new FilmDetailClickListener(this));

        StatusBarUtil.setStatusBarDarkMode(this);

        int height = StatusBarUtil.getStatusBarHeight(this);
        // With the status bar made transparent above, the toolbar is padded by the bar's height so
        // its content sits below the bar.
        toolbar.setPadding(0, height, 0, 0);

        headerView = new CinecismMovieHeaderHolder(findViewById(R.id.cinecism_detail_header_root),
                new LikeClickListener(this));

        loadingView = (UnifiedLoadingView) findViewById(R.id.cinecism_movie_loading_view);
        loadingView.setPageLoadingViewBgColor(Color.WHITE);
        // Passing null still marks a view clickable, so touches on the loading and error overlays
        // are consumed instead of reaching the views behind them.
        loadingView.setOnClickListener(null);
        errorView = (ErrorBlankView) findViewById(R.id.cinecism_movie_error_view);
        errorView.setOnClickListener(null);
        // The action button's listener handles retries from the error page.
        errorView.setActionButtonListener(new DetailActionClickListener(this));

        findViewById(R.id.btn_related_src).setOnClickListener(new MovieDetailSearchClickListener(this));

        commentLoader = new CinecismCommentManager();
        // The callback is attached before refreshDetail sends the first requests.
        commentLoader.dataCallback = loadListener;

        // 获取相关参数
        if (getIntent() != null) {
            Intent intent = getIntent();
            // These extras are null when the launcher did not set them.
            movieId = intent.getStringExtra("movie_id");
            from = intent.getStringExtra("from");
            movieName = intent.getStringExtra("name");
        }


        // 创建tab
        introTab = new TextViewWithNum(this);
        shortCommentTab = new TextViewWithNum(this);
        longCommentTab = new TextViewWithNum(this);
        introTab.getTextView().setText("简介");
        introTab.getTextView().setGravity(Gravity.CENTER);
        introTab.setSelected(true);
        shortCommentTab.getTextView().setText("短评");
        shortCommentTab.getTextView().setGravity(Gravity.CENTER);
        shortCommentTab.setSelected(false);
        longCommentTab.getTextView().setText("长评");
        longCommentTab.getTextView().setGravity(Gravity.CENTER);
        longCommentTab.setSelected(false);


        // The tabs are added in the same order as the row types 0, 1 and 2 whose positions
        // updateTabPositions records. The intro tab starts out selected.
        tabStrip.addTab(introTab);
        tabStrip.addTab(shortCommentTab);
        tabStrip.addTab(longCommentTab);

        // The same view model is shared with the adapter and with the lazily created comment
        // dialog.
        viewModel = ViewModelProviders.of(this).get(CinecismDetailViewModel.class);
        adapter = new CinecismMovieDetailAdapter(this, viewModel, commentLoader, recyclerView,
                "detailpage", movieId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // The strip is given the list, and its listeners are set here and removed in onDestroy.
        tabStrip.setRecyclerView(recyclerView);
        tabStrip.tabSelectListener = tabListener;
        tabStrip.setOnTabClickListener(tabClickListener);

        if (viewModel != null) {
            viewModel.videoInfo.observe(this, new VideoInfoObserver(this));
            viewModel.recommendList.observe(this, new RecommendListObserver(this));
            viewModel.countData.observe(this, new CountObserver(this));
            viewModel.movieCount.observe(this, new MovieDetailCountObserver(this));
            viewModel.latestComments.observe(this, new MovieDetailFirstTabObserver(this));
            viewModel.hotComments.observe(this, new MovieDetailSecondTabObserver(this));
            viewModel.headerData.observe(this, new MovieDetailHeaderObserver(this));
        }

        // The first load uses the movie id from the intent.
        refreshDetail(movieId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners built with this activity are removed from the tab strip, and the loader's
        // callbacks are cleared.
        tabStrip.tabSelectListener = null;
        tabStrip.setOnTabClickListener(null);
        if (commentLoader != null) {
            commentLoader.clearCallbacks();
        }
    }
}
