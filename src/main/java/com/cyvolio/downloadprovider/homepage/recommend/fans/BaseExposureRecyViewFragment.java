package com.cyvolio.downloadprovider.homepage.recommend.fans;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.common.R;
import com.cyvolio.downloadprovider.player.core.VideoPlayerManager;
import com.cyvolio.downloadprovider.search.ui.adapter.LoadMoreSupport;
import com.cyvolio.downloadprovider.search.ui.adapter.SearchListAdapterBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A paged RecyclerView list in a fragment: it loads the first page when it first becomes visible,
 * the next page when the list reaches its footer, shows loading and error states, and times how
 * long each row is exposed while the page is shown.
 */
public abstract class BaseExposureRecyViewFragment<T> extends Fragment implements LoadMoreSupport.OnLoadMoreListener {
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected SearchListAdapterBase<T> adapter;
    protected VideoPlayerManager videoPlayerManager;
    protected VideoPlayerManager playerManager;
    protected AutoPlayHelper autoPlayHelper;
    /** The same helper as autoPlayHelper. */
    protected AutoPlayHelper visibilityHelper;
    protected boolean isDestroyed;
    /** Whether the footer row may ask for the page again after an error. */
    protected boolean enableReload = true;
    protected boolean hasMore = true;
    private boolean loading;
    private boolean firstVisibleDone;
    private boolean viewCreated;
    private ProgressBar loadingView;
    private TextView errorView;
    private final Map<T, Long> exposureStart = new HashMap<>();

    /** Called once per row exposure with the time it was shown. */
    public interface ExposureListener<T> {
        void onItemExposed(T item, long durationMs);
    }

    private ExposureListener<T> exposureListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(inflater.getContext());
        errorView.setText(R.string.visit_retry);
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        root.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isDestroyed = false;
        viewCreated = true;
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        autoPlayHelper = new AutoPlayHelper(recyclerView);
        visibilityHelper = autoPlayHelper;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayHelper.refresh();
                    updateExposure();
                }
            }
        });
        initView(view);
        onViewCreated(view);
        if (getUserVisibleHint() && !firstVisibleDone) {
            firstVisibleDone = true;
            onFirstVisible();
        }
    }

    public void initView(View view) {
    }

    public void onViewCreated(View parentView) {
    }

    /** Called once, the first time the page is shown with its view; loads through initData. */
    public void onFirstVisible() {
        initData();
    }

    public void initData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser && !firstVisibleDone) {
            firstVisibleDone = true;
            onFirstVisible();
        }
        onUserVisibilityChanged(isVisibleToUser);
        onFirstVisible(isVisibleToUser);
        if (isVisibleToUser) {
            startExposure();
        } else {
            stopExposure();
        }
    }

    public void onUserVisibilityChanged(boolean isUserVisible) {
    }

    public void onFirstVisible(boolean firstVisible) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (adapter != null) {
            adapter.onHiddenChanged(hidden);
        }
        onVisibilityChanged(!hidden);
        onParentVisible(!hidden);
        if (hidden) {
            stopExposure();
        } else if (isResumed() && getUserVisibleHint()) {
            startExposure();
        }
    }

    public void onVisibilityChanged(boolean visibility) {
    }

    public void onParentVisible(boolean parentVisible) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.onResume();
        }
        if (getUserVisibleHint() && !isHidden()) {
            startExposure();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopExposure();
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        isDestroyed = true;
        viewCreated = false;
        if (videoPlayerManager != null) {
            videoPlayerManager.release();
        }
        if (playerManager != null) {
            playerManager.release();
        }
        super.onDestroyView();
    }

    /** Starts the exposure of every row now on screen. */
    public void startExposure() {
        if (adapter == null || layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = Math.max(first, 0); i <= last; i++) {
            T item = adapter.getItem(i);
            if (item != null) {
                startItemExposure(item);
            }
        }
    }

    /** Ends the exposure of every row being timed. */
    public void stopExposure() {
        for (T item : new java.util.ArrayList<>(exposureStart.keySet())) {
            stopItemExposure(item);
        }
    }

    /** While the page is shown, ends the exposure of rows scrolled off screen and starts it for rows now on it. */
    private void updateExposure() {
        if (!isResumed() || !getUserVisibleHint() || isHidden() || adapter == null || layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (T item : new java.util.ArrayList<>(exposureStart.keySet())) {
            int position = adapter.getData().indexOf(item);
            if (position >= 0 && (position < first || position > last)) {
                stopItemExposure(item);
            }
        }
        startExposure();
    }

    public void startItemExposure(T item) {
        if (!exposureStart.containsKey(item)) {
            exposureStart.put(item, SystemClock.elapsedRealtime());
        }
    }

    public void stopItemExposure(T item) {
        Long start = exposureStart.remove(item);
        if (start != null && exposureListener != null) {
            exposureListener.onItemExposed(item, SystemClock.elapsedRealtime() - start);
        }
    }

    public int getPageSize() {
        return 10;
    }

    public int getFirstPageSize() {
        return getPageSize();
    }

    public int getNextPageSize() {
        return getPageSize();
    }

    /** Starts the first page; refresh clears the rows before, so rows added ahead of it stay. */
    public void loadFirstData() {
        loading = true;
    }

    public void loadNextPageData() {
        loading = true;
        showFooter();
    }

    @Override
    public void onLoadMore() {
        if (!loading && hasMore && !isDestroyed) {
            loadNextPageData();
        }
    }

    public void refresh() {
        if (isDestroyed || !viewCreated) {
            return;
        }
        if (adapter != null) {
            adapter.setData(null, true);
        }
        showLoading();
        loadFirstData();
    }

    public abstract SearchListAdapterBase<T> createAdapter();

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        hideFooter();
    }

    public void addItems(List<T> items) {
        loading = false;
        hideStateViews();
        if (adapter == null) {
            return;
        }
        adapter.appendData(items, hasMore);
        if (autoPlayHelper != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed) {
                        autoPlayHelper.refresh();
                        updateExposure();
                    }
                }
            });
        }
    }

    /** Adds rows ahead of the first page (e.g. stuck videos) without ending the load. */
    public void appendItems(List<T> items) {
        if (adapter != null) {
            adapter.appendData(items, true);
        }
    }

    /** The rows loaded ahead of the pages are in; the first page follows them. */
    public void onLoadFinished() {
        if (!isDestroyed) {
            loadFirstData();
        }
    }

    public void onLoadFailed() {
        if (!isDestroyed) {
            showLoadError();
        }
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void addItem(T item) {
        addItems(Collections.singletonList(item));
    }

    public void removeItem(T item) {
        if (adapter != null && adapter.getData().remove(item)) {
            adapter.notifyDataSetChanged();
        }
    }

    public void showFooter() {
    }

    public void hideFooter() {
    }

    public void showLoading() {
        if (loadingView == null) {
            return;
        }
        errorView.setVisibility(View.GONE);
        if (adapter == null || adapter.getData().isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the retry text over an empty list; with rows already shown the list stays. */
    public void showLoadError() {
        loading = false;
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        if (adapter == null || adapter.getData().isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public void showError() {
        showLoadError();
    }

    private void hideStateViews() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    /** A row that can start playing by itself when it is the first one fully on screen. */
    public interface AutoPlayable {
        boolean canAutoPlay();

        void autoPlay();
    }

    /** Starts the first fully shown AutoPlayable row of the list while play is enabled. */
    public static final class AutoPlayHelper {
        private final RecyclerView recyclerView;
        private boolean playEnabled = true;

        AutoPlayHelper(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public void setPlayEnabled(boolean enabled) {
            this.playEnabled = enabled;
        }

        public void setActive(boolean active) {
            setPlayEnabled(active);
        }

        public void refresh() {
            if (!playEnabled || recyclerView == null) {
                return;
            }
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                if (child instanceof AutoPlayable && child.getTop() >= 0
                        && child.getBottom() <= recyclerView.getHeight()) {
                    AutoPlayable row = (AutoPlayable) child;
                    if (row.canAutoPlay()) {
                        row.autoPlay();
                    }
                    return;
                }
            }
        }
    }
}
