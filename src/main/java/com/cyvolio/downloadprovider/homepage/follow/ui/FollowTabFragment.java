package com.cyvolio.downloadprovider.homepage.follow.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.homepage.AutoRefreshHelper;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeed;
import com.cyvolio.downloadprovider.homepage.follow.request.FetchUidListTask;
import com.cyvolio.downloadprovider.homepage.follow.request.FollowNetwork;
import com.cyvolio.downloadprovider.homepage.follow.request.FollowTabRequest;
import com.cyvolio.downloadprovider.homepage.follow.ui.view.BindData;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注 tab: the followed users' feed, or recommended users (and recommended feeds) for users who
 * follow nobody or are signed out. List states: 1 signed out, 2 following nobody, 3 following
 * users without feeds, 4 more feeds to load, 5 all feeds loaded, 6 loading the feed.
 */
public class FollowTabFragment extends BasePageFragment {
    View contentView;
    XRecyclerView recyclerView;
    FollowTabAdapter refreshView;
    FollowExposureHelper touchHelper;
    View tipView;
    private View loadingView;
    final FollowListModel listModel = new FollowListModel();
    FollowManager2 followManager;
    /** Flags of the current load, e.g. "latest_feeds": whether the newest page has arrived. */
    final Map<String, Object> cache = new HashMap<>();
    /** The first load after the view is built: an empty follow list shows the recommendations. */
    boolean pendingSetup = true;
    /** A pull refresh: an empty follow list loads the recommended feeds. */
    boolean pendingReload;
    private final FollowTabRequest request = new FollowTabRequest();
    private final FollowNetwork network = new FollowNetwork();
    private final AutoRefreshHelper autoRefreshHelper = new AutoRefreshHelper(new FollowRefreshPolicy(this));
    private FollowReceiver receiver;
    private final FollowStatusCallback followCallback = new FollowStatusCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.followManager = FollowManager2.getInstance();
        this.followManager.loginState = this.followManager.loginInfo.getState();
        this.followManager.addListener(this.followCallback);
        this.receiver = new FollowReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("new_user_login_success");
        filter.addAction("user_logout");
        filter.addAction("new_follow");
        filter.addAction("cancel_follow");
        filter.addAction("new_topic_follow");
        filter.addAction("cancel_topic_follow");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.receiver, filter);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.fragment_follow_tab, container, false);
            this.recyclerView = (XRecyclerView) this.contentView.findViewById(R.id.follow_recycler_view);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            this.refreshView = new FollowTabAdapter(getContext(), this.listModel);
            this.recyclerView.setAdapter(this.refreshView);
            this.touchHelper = new FollowExposureHelper(this.refreshView);
            this.recyclerView.setOnTouchListener(new FollowTouchListener(this));
            this.recyclerView.setLoadingListener(new FollowPullListener(this));
            this.tipView = this.contentView.findViewById(R.id.follow_tip_view);
            this.tipView.setOnClickListener(new FollowClickListener(this));
            this.loadingView = this.contentView.findViewById(R.id.follow_loading_view);
            this.loadingView.setOnTouchListener(new FollowConsumeTouchListener(this));
            this.loadingView.setVisibility(View.VISIBLE);
            refreshRecommendGroups(this);
        }
        return this.contentView;
    }

    @Override
    public void onUserVisible(boolean isFirstVisit, boolean isFromMainTabSwitch) {
        super.onUserVisible(isFirstVisit, isFromMainTabSwitch);
        if (!isFirstVisit) {
            this.autoRefreshHelper.checkAndAutoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        this.followManager.removeListener(this.followCallback);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.receiver);
        super.onDestroy();
    }

    /** A refresh needs the network; without it the pull is ended at once. */
    static boolean isRefreshAllowed() {
        return NetworkUtil.isNetworkAvailable();
    }

    static void setListState(FollowTabFragment fragment, int status) {
        fragment.listModel.status = status;
        if (fragment.recyclerView != null) {
            fragment.recyclerView.setNoMore(status == 5);
        }
    }

    static void refreshList(FollowTabFragment fragment) {
        if (fragment.refreshView == null) {
            return;
        }
        fragment.refreshView.refreshItems();
        fragment.touchHelper.refresh(fragment.recyclerView);
    }

    /**
     * Loads the recommended users and, when signed in, the followed uid list; FollowingIdsCallback
     * then picks the feed or the recommendations.
     */
    static void refreshRecommendGroups(FollowTabFragment fragment) {
        fragment.request.loadRecommendGroups(new RecommendGroupCallback(fragment));
        if (LoginHelper.isLoggedIn()) {
            FollowManager2.execute(new FetchUidListTask(fragment.network, new FollowingIdsCallback(fragment)));
        } else {
            setListState(fragment, 1);
        }
        fragment.autoRefreshHelper.onDataRefreshed();
    }

    static void pullRefresh(FollowTabFragment fragment) {
        fragment.pendingSetup = false;
        fragment.pendingReload = true;
        refreshRecommendGroups(fragment);
    }

    /** Recommended feeds for a signed-in user who follows nobody. */
    static void loadRecommendData(FollowTabFragment fragment) {
        fragment.pendingReload = false;
        fragment.request.loadRecommendFeeds(new FollowRecommendCallback(fragment));
    }

    /** The recommended feeds replace what the list showed, so their exposure starts over. */
    static void prepareRecommendFeeds(FollowTabFragment fragment) {
        fragment.touchHelper.reset();
        hideProgress(fragment);
    }

    /** The newest page of the followed feed; it replaces the feed rows. */
    static void loadLatestFeeds(FollowTabFragment fragment) {
        fragment.request.loadFeeds("", new LatestFeedsCallback(fragment));
    }

    /** The page after the last feed row, appended by FollowListCallback. */
    static void loadMoreFeeds(FollowTabFragment fragment) {
        if (fragment.listModel.status == 5 || fragment.listModel.feedItems.isEmpty()) {
            fragment.recyclerView.loadMoreComplete();
            return;
        }
        BindData last = fragment.listModel.feedItems.get(fragment.listModel.feedItems.size() - 1);
        fragment.request.loadFeeds(((FollowFeed) last.data).id, new FollowListCallback(fragment));
    }

    /** With nothing to show, the tip offers a retry. */
    static void checkEmptyView(FollowTabFragment fragment) {
        boolean empty = fragment.listModel.isFeedEmpty() && fragment.listModel.recommendItems.isEmpty();
        fragment.tipView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    static void hideProgress(FollowTabFragment fragment) {
        fragment.loadingView.setVisibility(View.GONE);
    }

    static void hideLoadingView(FollowTabFragment fragment) {
        fragment.loadingView.setVisibility(View.GONE);
    }

    static void hideErrorView(FollowTabFragment fragment) {
        fragment.tipView.setVisibility(View.GONE);
    }

    final void showErrorState() {
        this.loadingView.setVisibility(View.GONE);
        if (this.refreshView.getItemCount() == 0) {
            this.tipView.setVisibility(View.VISIBLE);
        }
    }

    /** The follow list changed: reload the followed uids and the newest feed. */
    final void loadFollowFeeds() {
        this.followManager.loadFollowing(new FollowLoadCallback(this));
        loadLatestFeeds(this);
    }

    /** Signed out: forget the feed and what was reported of it. */
    final void resetFollowState() {
        this.listModel.clearFeeds();
        this.listModel.visibleItems.clear();
        this.touchHelper.reset();
        this.cache.clear();
        this.pendingSetup = true;
    }

    final void resetPullState() {
        this.pendingReload = false;
    }

    /** The newest page: replaces the feed rows and keeps the page bounds on FollowManager2. */
    static final class LatestFeedsCallback implements PaymentBaseItem.PaymentResultCallback<List<FollowFeed>, Boolean> {
        final FollowTabFragment fragment;

        LatestFeedsCallback(FollowTabFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onSuccess(List<FollowFeed> feeds, Boolean hasMore) {
            FollowTabFragment f = this.fragment;
            f.cache.put("latest_feeds", Boolean.TRUE);
            f.pendingSetup = false;
            f.listModel.updateItems(feeds, true);
            if (feeds.isEmpty()) {
                setListState(f, 3);
            } else {
                f.followManager.firstItemId = feeds.get(0).id;
                f.followManager.lastItemId = feeds.get(feeds.size() - 1).id;
                setListState(f, hasMore ? 4 : 5);
            }
            f.recyclerView.refreshComplete();
            refreshList(f);
        }

        @Override
        public final void onFailure(String msg) {
            this.fragment.recyclerView.refreshComplete();
            this.fragment.showErrorState();
        }
    }
}
