package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.ad.home.loader.HomeAdCache;
import com.cyvolio.downloadprovider.ad.home.model.HomeAdFeedbackViewModel;
import com.cyvolio.downloadprovider.feedback.model.FeedbackViewModel;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessCallback;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.FeedManager;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.ResultCallback;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.ChoicenessFeedItem;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.FeedPage;
import com.cyvolio.downloadprovider.homepage.feedback.ChoicenessFeedbackViewModel;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.player.autoplay.VideoPlayerManager;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页精选: the home feed. Shows the saved last page at once, then refreshes from the server on the
 * first visit; pull to refresh adds newer items on top, scrolling to the end loads older ones. A
 * card's "not interested" opens the feedback dialog, and the item it names leaves the list.
 */
public class HomeChoicenessFragment extends BasePageFragment {
    public FeedManager feedManager;
    public ChoicenessAdapter adapter;
    public XRecyclerView recyclerView;
    /** The list is also the pull-to-refresh view; the home header turns pulling off while collapsed. */
    public XRecyclerView pullToRefreshView;
    public VideoPlayerManager playerManager;
    public RefreshPromptView refreshPromptView;
    public View errorView;
    public LoadMoreController loadMoreController;
    final Handler handler = new Handler(Looper.getMainLooper());
    final ChoicenessCallback refreshCallback = new FeedRefreshListener(this);
    private final Runnable adChangeListener = new Runnable() {
        @Override
        public void run() {
            if (adapter != null) {
                adapter.refresh();
            }
        }
    };
    private View rootView;
    private boolean firstLoadDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.feedManager = FeedManager.getInstance();
        FragmentActivity activity = getActivity();
        ChoicenessFeedbackViewModel feedbackModel = ViewModelProviders.of(activity).get(ChoicenessFeedbackViewModel.class);
        feedbackModel.clickLiveData.observe(this, new FeedbackViewObserver(this, feedbackModel));
        feedbackModel.feedbackLiveData.observe(this, new FeedbackObserver(this));
        HomeAdFeedbackViewModel adFeedbackModel = ViewModelProviders.of(activity).get(HomeAdFeedbackViewModel.class);
        adFeedbackModel.clickLiveData.observe(this, new AdFeedbackViewObserver(this, adFeedbackModel));
        adFeedbackModel.feedbackLiveData.observe(this, new AdObserver(this));
        HomeAdCache.getInstance().listeners.add(this.adChangeListener);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_home_choiceness, container, false);
            this.recyclerView = (XRecyclerView) this.rootView.findViewById(R.id.choiceness_recycler_view);
            this.pullToRefreshView = this.recyclerView;
            this.refreshPromptView = (RefreshPromptView) this.rootView.findViewById(R.id.choiceness_refresh_prompt);
            this.errorView = this.rootView.findViewById(R.id.choiceness_error_view);
            this.errorView.setOnClickListener(new RefreshClickListener(this));
            this.playerManager = new VideoPlayerManager(this.recyclerView);
            this.adapter = new ChoicenessAdapter(getContext(), this.recyclerView, this.playerManager, new FragmentReportDelegate(this));
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            this.recyclerView.setAdapter(this.adapter);
            this.loadMoreController = new LoadMoreController();
            this.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    refresh(ChoicenessReporter.RefreshType.manul_pull);
                }

                @Override
                public void onLoadMore() {
                    loadMoreController.loadMore();
                }
            });
            this.recyclerView.addOnScrollListener(new android.support.v7.widget.RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(android.support.v7.widget.RecyclerView list, int newState) {
                    adapter.setScrollState(newState);
                    if (newState == android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE) {
                        handler.post(new AutoPlayTask(HomeChoicenessFragment.this));
                    }
                }
            });
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!this.firstLoadDone) {
            this.firstLoadDone = true;
            // The saved page shows at once; the server refresh follows it.
            this.feedManager.loadCache(new ResultCallback<ChoicenessFeedItem>() {
                @Override
                public void onResult(List<ChoicenessFeedItem> items) {
                    if (items != null && !items.isEmpty()) {
                        showItems(feedManager.items);
                    }
                    refresh(ChoicenessReporter.RefreshType.auto_pull);
                }
            });
        }
    }

    /** Asks the server for newer items and puts them on top. */
    public void refresh(final ChoicenessReporter.RefreshType refreshType) {
        if (this.feedManager == null || this.adapter == null) {
            return;
        }
        final int before = this.feedManager.items.size();
        this.feedManager.refreshFromServer(refreshType, new FeedManager.DataCallback() {
            @Override
            public void onResult(List<ChoicenessFeedItem> list, FeedPage result) {
                onRefreshResult(refreshType, list, result, before);
            }
        });
    }

    void onRefreshResult(ChoicenessReporter.RefreshType refreshType, List<ChoicenessFeedItem> list, FeedPage result, int before) {
        if (this.recyclerView == null) {
            return;
        }
        this.recyclerView.refreshComplete();
        showItems(list);
        boolean failed = result == null || !result.isSuccess();
        this.errorView.setVisibility(failed && this.adapter.isEmpty() ? View.VISIBLE : View.GONE);
        if (!failed) {
            int added = result.items == null ? 0 : result.items.size();
            ChoicenessReporter.reportRefresh(refreshType, added);
            if (added > 0) {
                this.refreshPromptView.showCount(added);
            } else if (ChoicenessReporter.isManualRefresh(refreshType) && before > 0) {
                this.refreshPromptView.showMessage(getString(R.string.choiceness_no_update));
            }
        }
        this.refreshCallback.onRefreshed();
    }

    /** Asks the server for the page after the list's last item and appends it. */
    void loadMore() {
        this.feedManager.loadMoreFromServer(ChoicenessReporter.RefreshType.up, new FeedManager.DataCallback() {
            @Override
            public void onResult(List<ChoicenessFeedItem> list, FeedPage result) {
                if (recyclerView == null) {
                    return;
                }
                if (result == null || !result.isSuccess()) {
                    recyclerView.onLoadFailure();
                    return;
                }
                recyclerView.loadMoreComplete();
                if (result.items == null || result.items.isEmpty()) {
                    recyclerView.setNoMore(true);
                }
                showItems(list);
            }
        });
    }

    void showItems(List<ChoicenessFeedItem> list) {
        List<ChoicenessItem2> rows = new ArrayList<>();
        if (list != null) {
            for (ChoicenessFeedItem item : list) {
                if (item instanceof ChoicenessItem2) {
                    rows.add((ChoicenessItem2) item);
                }
            }
        }
        this.adapter.setItems(rows);
    }

    /** The user said "not interested" in item: it leaves the feed. */
    void removeItem(ChoicenessItem2 item) {
        this.handler.post(new RemoveItemTask(this, item));
    }

    /** A card's "not interested" button was tapped: opens the feedback dialog at it. */
    void showFeedbackDialog(View anchor, FeedbackViewModel model) {
        model.clicked = false;
        model.show(anchor);
    }

    /** An item was put on top and the list scrolled there: it may autoplay. */
    void onTopItemInserted() {
        this.handler.postDelayed(new AutoPlayTask(this), 500);
    }

    /** Shows the footer's loading state before a load more that the list did not start itself. */
    void showLoadingFooter() {
        this.recyclerView.isLoadingMore = true;
        this.recyclerView.isLoadingData = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adapter != null) {
            this.adapter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adapter != null) {
            this.adapter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        HomeAdCache.getInstance().listeners.remove(this.adChangeListener);
        this.handler.removeCallbacksAndMessages(null);
        // A refresh or load more still on its way then finds no list and leaves the page alone.
        this.recyclerView = null;
        super.onDestroy();
    }

    /** Starts a load more unless one is running. */
    public final class LoadMoreController {
        public void loadMore() {
            if (feedManager.items.isEmpty()) {
                recyclerView.loadMoreComplete();
                return;
            }
            showLoadingFooter();
            HomeChoicenessFragment.this.loadMore();
        }
    }
}
