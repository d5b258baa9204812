/*
 * Shows a list of collected or visited websites through WebsiteAdapter, with behaviour chosen by
 * an integer page type taken from the fragment arguments. refreshData hides the error view on the
 * UI thread and runs InitDataRunnable on a thread pool. That runnable loads records, sets
 * hasCollectionData or hasHistoryData, and posts the list to handler, whose MessageHandlerCallback
 * fills the adapter and then calls loadDataIfVisible to choose which status view shows. Listeners
 * registered in onCreate with WebsiteManager, and on the adapter, call refreshData whenever data
 * changes. onDestroy drops pending handler messages and removes the manager listener.
 */
package com.cyvolio.downloadprovider.web.website.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.androidutil.HandlerHelper.HandlerCallback;
import com.cyvolio.common.androidutil.HandlerHelper.SafeHandler;
import com.cyvolio.common.commonview.UnifiedLoadingView;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.download.center.DownloadCenterTabBaseFragment;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;
import com.cyvolio.downloadprovider.search.util.SearchReporter;
import com.cyvolio.downloadprovider.web.website.CollectionSyncManager;
import com.cyvolio.downloadprovider.web.website.WebsiteListener;
import com.cyvolio.downloadprovider.web.website.activity.DownloadTabWebsiteActivity;
import com.cyvolio.downloadprovider.web.website.adapter.AdapterCallback;
import com.cyvolio.downloadprovider.web.website.adapter.WebsiteAdapter;
import com.cyvolio.downloadprovider.web.website.manager.FavoriteHolder;
import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;
import com.cyvolio.downloadprovider.web.website.manager.WebsiteManager;
import com.cyvolio.downloadprovider.web.website.view.CollectionUserSyncTipView;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

public class CollectionAndHistoryFragment extends DownloadCenterTabBaseFragment {
    static final String TAG = "CollectionAndHistoryFragment";
    public WebsiteAdapter adapter;
    private boolean isActive;
    public DownloadCenterTabBaseFragment.DataLoadListener loadingCallback;
    String from;

    public boolean isCollectionCardShow;
    public boolean isHistoryCardShow;
    private UnifiedLoadingView loadingView;
    ErrorBlankView errorView;
    private XRecyclerView recyclerView;
    private boolean showHistoryCard;
    /**
     * Written by InitDataRunnable on a pool thread and by DeleteClickListener, and read on the
     * main thread, hence volatile; hasCollectionData below follows the same pattern.
     */
    public volatile boolean hasHistoryData;
    public volatile boolean hasCollectionData;
    /**
     * 1000 is the collection page and 1001 the history page, matching the "collect" and "history"
     * reports. It stays 1002 until setUserVisibleHint reads the arguments. MessageHandlerCallback
     * also handles 1003.
     */
    int pageType = 1002;
    WebsiteManager websiteManager = WebsiteManager.getInstance();
    private View.OnClickListener syncClickListener = new LoginClickListener(this);
    LoginResultCallback loginListener = new LoginResultListener(this);
    private WebsiteManager.WebsiteStateListener websiteChangeListener = new WebsiteChangeListener(this);
    private WebsiteListener websiteListener = new WebsiteRefreshListener(this);
    private View.OnClickListener retryClickListener = new RetryClickListener(this);
    private CollectionUserSyncTipView syncTipView;
    private HandlerCallback messageCallback = new MessageHandlerCallback(this);
    /**
     * Receives InitDataRunnable results: what 1 carries the collection list and what 2 the history
     * list.
     */
    SafeHandler handler = new SafeHandler(this.messageCallback);

    /**
     * The "page_type" and "from" values stored here are read back only in setUserVisibleHint, not
     * in onCreate.
     */
    public static CollectionAndHistoryFragment newInstance(int pageType, String from) {
        Bundle bundle = new Bundle(2);
        bundle.putInt("page_type", pageType);
        bundle.putString("from", from);
        CollectionAndHistoryFragment fragment = new CollectionAndHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the empty state for a page with no data, after stopping sync. The sync tip shows
     * unless the user is logged in with user info ready; otherwise the error view shows with type
     * 0 and its action button hidden.
     */
    private void refreshViewState(boolean loggedIn) {
        setManagerEnabled(false);
        // Example: loggedIn is true but isUserInfoReady() is false, so the condition is true and
        // the sync tip is shown rather than the error view.
        if (!(loggedIn && LoginHelper.isUserInfoReady())) {
            if (this.syncTipView != null) {
                this.syncTipView.setVisibility(0);
            }
            if (this.errorView != null) {
                this.errorView.setVisibility(8);
            }
        } else {
            if (this.syncTipView != null) {
                this.syncTipView.setVisibility(8);
            }
            if (this.errorView != null) {
                this.errorView.setVisibility(0);
                this.errorView.setErrorType(0);
                this.errorView.getActionButton().setVisibility(8);
            }
        }
        // The loading view is hidden only once websiteManager is ready.
        if (this.loadingView != null && this.websiteManager.ready) {
            this.loadingView.setVisibility(8);
        }
    }

    /**
     * Acts only for page types 1000 and 1001, and only while visible to the user. With data it
     * hides every status view, and without data it shows the empty state. Any other type, or an
     * invisible page, leaves the views unchanged.
     */
    final void loadDataIfVisible() {
        boolean loggedIn = LoginHelper.isLoggedIn();
        switch (this.pageType) {
            case 1000:
                new StringBuilder("COLLECT_PAGE       ").append(getUserVisibleHint());
                if (getUserVisibleHint()) {
                    if (this.hasCollectionData) {
                        hideStatusViews(loggedIn);
                        return;
                    } else {
                        refreshViewState(loggedIn);
                        return;
                    }
                }
                return;
            case 1001:
                new StringBuilder("HISTORY_PAGE       ").append(getUserVisibleHint());
                if (getUserVisibleHint()) {
                    if (this.hasHistoryData) {
                        hideStatusViews(loggedIn);
                        return;
                    } else {
                        refreshViewState(loggedIn);
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Hides the error, sync-tip and loading views once data exists. When the fragment is not
     * active, sync starts and the adapter refreshes if the user is logged out, and sync stops if
     * the user is logged in.
     */
    private void hideStatusViews(boolean loggedIn) {
        if (this.errorView != null) {
            this.errorView.setVisibility(8);
        }
        if (this.syncTipView != null) {
            this.syncTipView.setVisibility(8);
        }
        if (this.loadingView != null) {
            this.loadingView.setVisibility(8);
        }
        if (!this.isActive) {
            setManagerEnabled(loggedIn ? false : true);
        }
    }

    /**
     * true starts CollectionSyncManager sync and refreshes the adapter. false stops sync and
     * clears adapter.pendingRefresh so that no deferred refresh stays queued.
     */
    private void setManagerEnabled(boolean enabled) {
        if (enabled) {
            CollectionSyncManager.getInstance().startSync();
            if (this.adapter != null) {
                this.adapter.refresh();
                return;
            }
            return;
        }
        CollectionSyncManager.getInstance().stopSync();
        if (this.adapter != null) {
            this.adapter.pendingRefresh = false;
        }
    }

    /**
     * The error view is hidden only while attached to an activity, but the reload is queued either
     * way. Results arrive later through handler, not as a return value.
     */
    public final void refreshData() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new HideErrorRunnable(this));
        }
        ThreadPools.execute(new InitDataRunnable(this));
    }

    /**
     * The state is forwarded to the adapter even when it is unchanged. Becoming active stops sync,
     * and isActive also decides whether hideStatusViews may change sync.
     */
    public final void setActive(boolean active) {
        if (this.isActive != active) {
            this.isActive = active;
        }
        if (this.adapter != null) {
            this.adapter.setActive(active);
        }
        if (active) {
            setManagerEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageType and from hold their argument values here only if setUserVisibleHint has already
        // run; otherwise the adapter gets 1002 and null.
        this.adapter = new WebsiteAdapter(getContext(), this.pageType, this, this.from);
        this.adapter.listener = this.websiteListener;
        if (getActivity() instanceof DownloadTabWebsiteActivity) {
            this.adapter.inTabActivity = true;
        }
        if (this.showHistoryCard) {
            this.adapter.inTabActivity = true;
        }
        // Pushes the current active state to the newly created adapter.
        setActive(this.isActive);
        // The contains check keeps the listener from being added twice to the shared
        // WebsiteManager list.
        if (!this.websiteManager.listeners.contains(this.websiteChangeListener)) {
            this.websiteManager.listeners.add(this.websiteChangeListener);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean needHeader;
        View view = inflater.inflate(R.layout.website_collection_and_history_fragment, container, false);
        this.recyclerView = (XRecyclerView) view.findViewById(R.id.website_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more are off because refreshData replaces the whole list.
        this.recyclerView.setPullRefreshEnabled(false);
        this.recyclerView.setLoadingMoreEnabled(false);
        this.recyclerView.setAdapter(this.adapter);
        this.loadingView = (UnifiedLoadingView) view.findViewById(R.id.loading_view);
        // The loading view stays visible until refreshViewState or hideStatusViews hides it.
        // ConsumeTouchListener swallows its touches so the list underneath cannot be tapped.
        this.loadingView.show();
        this.loadingView.setOnTouchListener(new ConsumeTouchListener(this));
        this.errorView = (ErrorBlankView) view.findViewById(R.id.ev_error);
        this.syncTipView = (CollectionUserSyncTipView) view.findViewById(R.id.cloud_sync_page);
        this.errorView.setAction(getString(com.cyvolio.common.R.string.refresh), this.retryClickListener);
        this.errorView.setVisibility(8);
        this.syncTipView.setVisibility(8);
        this.syncTipView.setSyncClickListener(this.syncClickListener);
        // A header with its AdapterCallback is added only for page type 1002, when FavoriteHolder
        // holds a favorite and the header has not been closed.
        if (this.pageType == 1002) {
            WebsiteFavoriteManager.getInstance();
            if (FavoriteHolder.getInstance().favorite != null && !WebsiteFavoriteManager.isHeaderClosed()) {
                needHeader = true;
            } else {
                needHeader = false;
            }
            if (needHeader) {
                this.adapter.callback = new AdapterCallback(this.adapter);
                this.adapter.showHeader = true;
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Dropping queued messages first keeps InitDataRunnable results from reaching a fragment
        // that is being destroyed.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        this.isActive = false;
        if (this.loginListener != null) {
            this.loginListener.loggedIn = true;
            // After this, LoginClickListener passes null as the login callback.
            this.loginListener = null;
        }
        if (this.websiteManager.listeners.contains(this.websiteChangeListener)) {
            this.websiteManager.listeners.remove(this.websiteChangeListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CollectionSyncManager syncManager = CollectionSyncManager.getInstance();
        View.OnClickListener listener = this.syncClickListener;
        // The sync tip view owned by CollectionSyncManager gets this fragment's click listener
        // again on every resume, and the data is then reloaded.
        syncManager.initSyncTipView();
        if (syncManager.syncTipView != null) {
            syncManager.syncTipView.setSyncClickListener(listener);
        }
        refreshData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        new StringBuilder("getArguments ").append(getArguments());
        // from falls back to "" when the argument is absent, and both fields keep their old values
        // if there are no arguments.
        if (getArguments() != null) {
            this.pageType = getArguments().getInt("page_type");
            this.from = getArguments().getString("from", "");
        }
        new StringBuilder("isVisibleToUser  ").append(isVisibleToUser).append("    mPageType  ").append(this.pageType);
        // On becoming visible, the status views are updated first. The page show is then reported
        // with 1 or 0 depending on whether data has loaded; types other than 1000 and 1001 report
        // nothing.
        if (isVisibleToUser) {
            new StringBuilder("setUserVisibleHint   mHasHistoryData   ").append(this.hasHistoryData).append("   mHasCollectionData  ").append(this.hasCollectionData);
            loadDataIfVisible();
            switch (this.pageType) {
                case 1000:
                    SearchReporter.reportPageShow(this.hasCollectionData ? 1 : 0, "collect", this.from);
                    return;
                case 1001:
                    SearchReporter.reportPageShow(this.hasHistoryData ? 1 : 0, "history", this.from);
                    return;
                default:
                    return;
            }
        }
    }
}
