/*
 * Shows the visitors of one user. onCreate reads the user id, kind, visit count and source from
 * the intent built by start and sets the title. It then either shows an empty layout or sets up
 * the list, error and loading views before the first loadVisitors call. A visit count of -1 means
 * the count is unknown, so it is fetched and VisitCountListener fills in the title later. The
 * small listener classes hold this activity and use its package fields to refresh, retry and
 * redraw. A follow listener is registered after the list is set up and is removed in onDestroy.
 */
package com.cyvolio.downloadprovider.publiser.visitors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.common.commonview.UnifiedLoadingView;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtils;
import com.cyvolio.downloadprovider.homepage.follow.FollowCallback;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatReporter;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.common.VisitorNetworkHelper;
import com.cyvolio.downloadprovider.util.StatUtil;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

public class VisitActivity extends BaseActivity {

    /**
     * Read from the user_id extra; it is 0 when the extra is absent.
     */
    public long userId;
    public String kind;
    /**
     * It is -1 when the caller has no count, and it defaults to 0 when the extra is absent, which
     * leads to the empty layout.
     */
    int visitCount;
    private FollowCallback followListener;
    // 用于加载下一页的cursor，第一次则为0
    Long cursor = 0L;

    // 成功拿到的用于展示的Visitor信息
    VisitAdapter adapter;

    XRecyclerView recyclerView;
    private View emptyView;
    ErrorBlankView errorView;
    TextView titleView;
    UnifiedLoadingView loadingView;
    private String fromSource;

    public static void start(Context context, long id, String from) {
        // Passes -1 as the count, so onCreate fetches the count instead of showing a number.
        start(context, id, "", -1, from);
    }

    public static void start(Context context, long id, String kind, int visitCount, String from) {
        Intent intent = new XLIntent(context, VisitActivity.class);
        intent.putExtra("user_id", id);
        intent.putExtra("kind", kind);
        intent.putExtra("visit_count", visitCount);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);
        userId = getIntent().getLongExtra("user_id", 0);
        kind =  getIntent().getStringExtra("kind");
        visitCount = getIntent().getIntExtra("visit_count", 0);
        fromSource = getIntent().getStringExtra("from");
        RecommendStatReporter.reportVisitPage(userId, fromSource);

        // init titlebar
        findViewById(com.cyvolio.downloadprovider.ad.R.id.titlebar_left).setOnClickListener(new BackClickListener(this));

        titleView = (TextView) findViewById(com.cyvolio.downloadprovider.ad.R.id.titlebar_title);

        emptyView = findViewById(R.id.layout_empty);

        // -1 means the count is unknown: a generic title is shown until VisitCountListener
        // replaces it when the request returns.
        if (visitCount == -1) {
            titleView.setText("访客");
            VisitorNetworkHelper.getInstance().requestVisitCount(userId, new VisitCountListener(this));
        } else {
            titleView.setText(ChoicenessUtils.formatCount(visitCount) + "次访问");
            // A known count of zero shows the empty layout and returns here. The list, error and
            // loading views are never set up, no visitor request is sent and no follow listener is
            // added.
            if (visitCount == 0) {
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
        }

        errorView = (ErrorBlankView) findViewById(R.id.error_view);

        loadingView = (UnifiedLoadingView) findViewById(R.id.loading_view);

        // init recycler view
        boolean isNetWorkAvailable = NetworkUtil.isNetworkAvailable();
        // The error view starts hidden unless the device is offline, and its retry button reloads
        // only once a network is up.
        errorView.setErrorType(2);
        errorView.setActionButtonListener(new RetryClickListener(this));
        if (!isNetWorkAvailable) {
            errorView.setVisibility(View.VISIBLE);
        }

        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(false);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new VisitAdapter(this, fromSource);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new RefreshLoadListener(this));

        // The loading view is shown before the first request is sent.
        loadingView.setVisibility(View.VISIBLE);
        loadVisitors();

        // The null check keeps a single listener instance, so onDestroy can remove it by the same
        // reference.
        if (followListener == null) {
            followListener = new FollowChangeListener(this);
        }
        FollowManager2.getInstance().addListener(followListener);

    }

    /**
     * Re-enables load-more on every call, then requests the page at cursor, which is 0 on the
     * first call; results go to VisitorsCallback.
     */
    public final void loadVisitors() {
        recyclerView.setLoadingMoreEnabled(true);
        VisitorNetworkHelper.getInstance().requestVisitors(userId, cursor, new VisitorsCallback(this));
    }

    @Override
    public void onBackPressed() {
        StatUtil.reportEvent(this, "user");
        finish();
    }

    @Override
    public void onDestroy() {
        // followListener is still null when onCreate returned early for a zero count, so in that
        // case nothing is removed.
        if (followListener != null) {
            FollowManager2.getInstance().removeListener(followListener);
        }
        super.onDestroy();
    }
}
