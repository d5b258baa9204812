/*
 * Shows a paged list of one movie's comments: short comments when the type extra is 1, long
 * comments when it is 2. start() packs the type, movie id and video info into the intent, and
 * onCreate reads them back to set the title and the write button. onCreate then wires a
 * CinecismCommentManager, the adapter, the scroll listener and two view-model observers, all built
 * with this activity, and finally calls loadComments for the current page. Package-visible fields
 * such as page, errorType, adapter and errorView can be reached by those helper classes. The video
 * info's wantValue makes a round trip: type 1 is opened for a result, onActivityResult stores a
 * returned value, and finish hands it back.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CommentInfo2;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.R;
import com.cyvolio.common.commonview.UnifiedLoadingView;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.adapter.CinecismMovieDetailAdapter;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismDetailViewModel;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismVideoInfo;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CinecismCommentActivity extends BaseActivity {
    /**
     * Request code for the short-comment page opened for a result; onActivityResult matches it
     * before reading wantValue.
     */
    private final static int REQUEST_FOR_WANT_VALUE = 0x01;

    private ImageView backButton;
    private TextView menuEdit;
    private TextView titleView;

    XRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    CinecismMovieDetailAdapter adapter;

    ErrorBlankView errorView;
    boolean loadingMore = false;

    UnifiedLoadingView loadingView;

    // 1 短评  2 长评
    private int cinecismType;
    String movieId;
    CinecismVideoInfo videoInfo;

    private CinecismCommentManager commentLoader;
    private CinecismCommentManager.CinecismDataCallback loadListener = new CinecismCommentDataCallback(this);
    /**
     * Page number sent with each 20-comment request in loadComments, starting at the first page.
     */
    int page = 1;
    /**
     * Read by showErrorView: 0 removes the action button, 2 adds a refresh button with a retry
     * listener, and any other value only sets the view's type.
     */
    int errorType = 2;

    CinecismDetailViewModel viewModel;

    // 把数据包装成列表项，没有数据时放入一个空项
    static List toDetailItems(List list, int type) {
        // list.size() is called directly, so the list must not be null. Three entries give three
        // items of the given type, while an empty list gives a single item whose data is null.
        int size = list.size();
        List items = new ArrayList<>();
        if (size > 0) {
            for (int index = 0; index < size; index++) {
                items.add(new CinecismListItem(type, list.get(index)));
            }
        } else {
            items.add(new CinecismListItem(type, null));
        }
        return items;
    }

    /**
     * A null context starts nothing.
     */
    public static void start(Context context, int type, String movieId, CinecismVideoInfo videoInfo) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CinecismCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("cinecism_type", type);
        bundle.putString("movie_id", movieId);
        bundle.putParcelable("cinecism_video_info", videoInfo);
        intent.putExtras(bundle);
        // Type 1 is started for a result only when the context is an Activity, so a type-1 call
        // with any other context opens nothing. Other types start normally and return no result.
        if(type == 1){
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, REQUEST_FOR_WANT_VALUE);
            }

        } else{
            context.startActivity(intent);
        }
    }

    /** Rows of the full comment list: every comment of the page as a row of the given type. */
    static List<CinecismListItem> createItems(List<CommentInfo2> comments, int type) {
        // Unlike toDetailItems, a null or empty list yields an empty list with no placeholder row.
        List<CinecismListItem> items = new ArrayList<>();
        if (comments != null) {
            for (CommentInfo2 comment : comments) {
                items.add(new CinecismListItem(type, comment));
            }
        }
        return items;
    }

    static void showErrorView(CinecismCommentActivity activity) {
        // The error type is applied before the view is shown, and the action button is set to
        // match that type below.
        activity.errorView.setErrorType(activity.errorType);
        activity.errorView.setVisibility(View.VISIBLE);
        int errorType = activity.errorType;
        if (errorType == 0) {
            activity.errorView.setActionButton(null, null);
            return;
        }
        if (errorType == 2) {
            activity.errorView.setActionButton(activity.getApplicationContext().getString(R.string.refresh),
                    new CinecismCommentRetryListener(activity));
        }
    }

    @Override
    public void finish() {
        // Returns the current wantValue with result code 1 only when video info was passed in. The
        // movie detail page reads this extra for its request code 1.
        if (videoInfo != null) {
            Intent data = new Intent();
            data.putExtra("wantValue", videoInfo.wantValue);
            setResult(1, data);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that finished without a result intent changes nothing.
        if(data == null){
            return;
        }
        if(requestCode == REQUEST_FOR_WANT_VALUE) {
            // A missing extra reads as 0, and that 0 is stored.
            int changeWant = data.getIntExtra("wantValue", 0);
            if (videoInfo != null) {
                videoInfo.wantValue = changeWant;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cyvolio.downloadprovider.lite.R.layout.activity_cinecism_comment);
        Bundle bundle = getIntent().getExtras();
        // Without extras, the type stays 0 and movieId and videoInfo stay null, so the title keeps
        // its short-comment text and loadComments sends no request.
        if(bundle != null){
            cinecismType = bundle.getInt("cinecism_type");
            movieId = bundle.getString("movie_id");
            videoInfo = bundle.getParcelable("cinecism_video_info");
        }
        backButton = (ImageView) findViewById(com.cyvolio.downloadprovider.lite.R.id.iv_back);
        menuEdit = (TextView) findViewById(com.cyvolio.downloadprovider.lite.R.id.tv_menu_edit);
        titleView = (TextView) findViewById(com.cyvolio.downloadprovider.ad.R.id.tv_title);
        recyclerView = (XRecyclerView) findViewById(com.cyvolio.downloadprovider.lite.R.id.recycler_view);
        errorView = (ErrorBlankView) findViewById(com.cyvolio.downloadprovider.lite.R.id.error_view);
        loadingView = (UnifiedLoadingView) findViewById(com.cyvolio.downloadprovider.lite.R.id.loading_view);

        // The write button is hidden by default and shown below only for type 1.
        menuEdit.setVisibility(View.GONE);
        String title = "全部短评";
        if(cinecismType == 2){
            title = "长影评";
        }
        titleView.setText(title);

        // 返回键
        backButton.setOnClickListener(new CinecismCommentCloseListener(this));

        if (cinecismType == 1) {
            menuEdit.setVisibility(View.VISIBLE);
            menuEdit.setText("写短评");
            menuEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            menuEdit.setTextColor(getResources().getColor(R.color.white));
            menuEdit.setBackgroundResource(com.cyvolio.downloadprovider.lite.R.drawable.common_600_round_btn_blue_20_selector);
            // 统计更多短评页面曝光
            CinecismStatReporter.reportCommentPageShow(movieId);
        } else if (cinecismType == 2) {
            // 影片详情页长影评更多浏览
            CinecismStatReporter.reportRecFilmlibPageShow(movieId);
        }
        // The listener is attached for every type, but the button can only be tapped when type 1
        // has made it visible.
        menuEdit.setOnClickListener(new CinecismCommentWriteListener(this));

        commentLoader = new CinecismCommentManager();
        // The callback is set before the first load so that the first page's result has a
        // receiver.
        commentLoader.dataCallback = loadListener;
        layoutManager = new LinearLayoutManager(this);
        // The view model is scoped to this activity and shared with the adapter. The observers
        // below react to its latestComments and hotComments data.
        viewModel = ViewModelProviders.of(this).get(CinecismDetailViewModel.class);
        adapter = new CinecismMovieDetailAdapter(this, viewModel, commentLoader, recyclerView,
                "all_data_page", movieId);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so new pages arrive only through load-more on the listener set
        // below.
        recyclerView.setPullRefreshEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new CinecismCommentRefreshListener(this));

        if (viewModel != null) {
            viewModel.latestComments.observe(this, new CinecismLatestCommentObserver(this));
            viewModel.hotComments.observe(this, new CinecismHotCommentObserver(this));
        }

        // The loading view is shown before the first request is sent.
        loadingView.showLoading();
        loadComments();
    }

    final void loadComments() {
        // Both types request 20 comments for the current page: type 1 asks for the latest comments
        // and type 2 for the hot ones. Any other type sends nothing.
        if (cinecismType == 1) {
            commentLoader.loadCommentPage(movieId, 20, page);
        } else if (cinecismType == 2) {
            commentLoader.loadHotCommentPage(movieId, 20, page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the callbacks from the loader once the activity is destroyed.
        if (commentLoader != null) {
            commentLoader.clearCallbacks();
        }
    }
}
