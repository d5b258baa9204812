/*
 * Shows the film-review tab as a pull-to-refresh, load-more list fed by a shared
 * CinecismViewModel, and reports what the user sees. createView builds the list, adapter, divider,
 * error view and listener objects, then subscribes four LiveData streams whose observers fill the
 * adapter; onLoadFinished closes each load by updating the list state, the refresh prompt or the
 * error page. refreshType is shared state: scrollToTopAndRefresh sets it before a refresh, and
 * reportFieldShow consumes it and resets it to down. loadMoreHelper is made in onCreate and used
 * without a null check by createView, onLoadFinished and the visibility callbacks, which also
 * start or stop header animations, exposure reporting and autoplay.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.frame.TabSwitchListener;
import com.cyvolio.downloadprovider.homepage.AutoRefreshHelper;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.RefreshPromptView;
import com.cyvolio.downloadprovider.homepage.newcinecism.adapter.CinecismAdapter;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismRepository;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismViewModel;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.LocalCacheLoader;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.SortableItem;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.player.autoplay.VideoPlayerManager;
import com.cyvolio.downloadprovider.player.xmp.XmpPlayerManager;
import com.cyvolio.downloadprovider.player.xmp.PlayerTag;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;
import com.cyvolio.downloadprovider.xlui.recyclerview.divider.builder.DividerBuilder;

import java.util.List;

public class CinecismFragment extends BasePageFragment implements TabSwitchListener {
    static final String TAG = CinecismFragment.class.getSimpleName();

    CinecismAdapter adapter;
    LinearLayoutManager layoutManager;
    XRecyclerView recyclerView;
    ErrorBlankView errorBlankView;
    /**
     * Result of the latest pull-to-refresh; load-more results leave it unchanged.
     */
    boolean loadSuccess;

    Fragment parentFragment;

    RefreshPromptView refreshPromptView;

    private CinecismViewModel viewModel = null;

    /**
     * Passed to the AutoRefreshHelper built in onCreate.
     */
    private AutoRefreshHelper.AutoRefreshCallback homepageListener = new RefreshTimeProvider(this);
    /**
     * Load type attached to the next field-show report; it goes back to down after every report.
     */
    CinecismReport.RefreshType refreshType = CinecismReport.RefreshType.down;

    AutoRefreshHelper loadMoreHelper;
    VideoPlayerManager playerHelper;

    TagRefreshCallback dataObserver;
    TagRefreshCallback errorListener;

    boolean hasRefreshedTop;
    boolean hasRefreshedBottom;

    private XRecyclerView.LoadingListener loadingListener;

    /**
     * Sends the report with the current load type, then falls back to down, so only the first
     * report after a typed refresh such as a tab click carries that type.
     */
    void reportFieldShow(List<SortableItem> items) {
        CinecismReport.reportFieldShow(items, refreshType);
        refreshType = CinecismReport.RefreshType.down;
    }

    /**
     * Ends a load: it clears the helper's refreshing flag and tells the list whether the load
     * succeeded. For a refresh, it records the outcome and shows the new-item count when the
     * refresh failed with newCount nonzero, or the done message otherwise, and it leaves the error
     * page as it is. For a load-more, it shows the error page only when no adapter item has a
     * payload.
     */
    void onLoadFinished(boolean success, boolean isRefresh, int newCount) {
        loadMoreHelper.isRefreshing = false;
        if (success) {
            recyclerView.onLoadSuccess();
        } else {
            recyclerView.onLoadFailure();
        }
        if (isRefresh) {
            loadSuccess = success;
            if (!success && newCount != 0) {
                refreshPromptView.showCount(newCount);
                return;
            }
            refreshPromptView.showMessage(getString(R.string.cinecism_refresh_done));
            return;
        }
        boolean networkAvailable = NetworkUtil.isNetworkAvailable();
        CinecismAdapter adapter = this.adapter;
        int itemCount = adapter.getItemCount();
        // 列表中没有任何有效数据时显示错误页
        boolean isEmpty = true;
        if (itemCount != 0) {
            for (int i = 0; i < itemCount; i++) {
                // Items without a payload do not count, so a list whose items all lack payloads
                // still counts as empty and gets the error page.
                if (adapter.getItem(i) != null && adapter.getItem(i).payload != null) {
                    isEmpty = false;
                    break;
                }
            }
        }
        if (isEmpty) {
            if (networkAvailable) {
                errorBlankView.setErrorType(0);
            } else {
                errorBlankView.setErrorType(2);
            }
            errorBlankView.setVisibility(View.VISIBLE);
            return;
        }
        // Any item with a payload hides the error page again, for example after a later load
        // succeeds.
        errorBlankView.setVisibility(View.GONE);
    }

    /**
     * The type is stored before refresh() so the next reportFieldShow carries it. The null check
     * lets this run before createView has built the list; in that case only the type is stored.
     */
    void scrollToTopAndRefresh(CinecismReport.RefreshType refreshType) {
        this.refreshType = refreshType;


        if(recyclerView != null) {
            recyclerView.scrollToPosition(0);
            recyclerView.refresh();
        }
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup container) {
        View rootView = layoutInflater.inflate(R.layout.fragment_cinecism_new, container, false);

        parentFragment = getParentFragment();
        new StringBuilder("parent: ").append(parentFragment);


        recyclerView = rootView.findViewById(R.id.cinecism_recycleview);

        errorBlankView = rootView.findViewById(R.id.error_layout);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        viewModel = ViewModelProviders.of(getActivity()).get(CinecismViewModel.class);

        playerHelper = new VideoPlayerManager(recyclerView);
        playerHelper.recyclerView = recyclerView;

        // The adapter receives loadMoreHelper from onCreate and the playerHelper created just above.
        adapter = new CinecismAdapter(viewModel, loadMoreHelper, playerHelper, recyclerView);

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setSupportRemoveRepeatView(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(loadingListener);

        // 设置分割线
        if (recyclerView != null) {
            DividerBuilder builder = new DividerBuilder(getContext());
            builder.visibilityEnabled = true;
            // The provider decides per item whether a divider is drawn; setDivider is called only
            // when the drawable resource resolves.
            builder.visibilityProvider = new DividerVisibilityProvider(this);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider_home_choiceness);
            if (drawable != null) {
                builder.setDivider(drawable);
            }
            recyclerView.addItemDecoration(builder.build());
        }


        refreshPromptView = rootView.findViewById(R.id.refresh_prompt);
        // The prompt starts moved up by 37 dp converted to pixels, so it rests above its laid-out
        // position.
        refreshPromptView.setTranslationY(-DensityUtil.dpToPx(37.0F));


        // Each listener below receives this fragment and reaches the list, adapter and helpers
        // through its package-private fields.
        errorBlankView.setActionButtonListener(new TabRefreshClickListener(this));
        errorBlankView.setOnTouchListener(new ConsumeTouchListener(this));

        errorListener = new CinecismTabListener(this);

        dataObserver = new FeedsTagCallback(this);

        // The list's pull-to-refresh and load-more callbacks go to this listener.
        loadingListener = new LoadMoreListener(this);
        recyclerView.setLoadingListener(loadingListener);

        recyclerView.setOnTouchListener(new AutoPlayTouchListener(this));
        // 列表滑动事件监听
        recyclerView.addOnScrollListener(new CinecismScrollListener(this));

        // Observers are bound to the fragment's lifecycle, so they are removed when the fragment
        // is destroyed; the view is made once and kept, so they are added once.
        viewModel.bannerLiveData.observe(this, new BannerDataObserver(this));
        viewModel.circleLiveData.observe(this, new ListDataObserver(this));
        viewModel.hotLiveData.observe(this, new HeaderDataObserver(this));
        viewModel.feedLiveData.observe(this, new MoreListObserver(this));

        return rootView;
    }

    @Override
    public final void onParentVisible(boolean parentVisible) {
        super.onParentVisible(parentVisible);
        if (!parentVisible) {
            scrollToTopAndRefresh(CinecismReport.RefreshType.click_bottom);
        }
    }

    @Override
    public final void dispatchUserInvisible() {
        scrollToTopAndRefresh(CinecismReport.RefreshType.click_top);
    }

    @Override
    public final void onUserInvisible(boolean isFirstNotVisible) {
        super.onUserInvisible(isFirstNotVisible);

        loadMoreHelper.onDataRefreshed();

        if (adapter != null) {
            adapter.reportOnBind = false;
            if (adapter.reportEnabled) {
                XmpPlayerManager.getInstance().stopPlayer(PlayerTag.FEED);
            }
            CinecismReport.flushPendingExposure();
            CinecismReport.reset();

            if (adapter.headerView != null) {
                adapter.setHeaderLoading(false);
                adapter.headerView.running = false;
            }

            if (adapter.style3Holder != null) {
                adapter.style3Holder.running = false;
            }

            if (adapter.style2Holder != null) {
                adapter.style2Holder.running = false;
            }
        }
    }

    @Override
    public final void onUserVisible(boolean visible, boolean isInvokeByParent) {
        super.onUserVisible(visible, isInvokeByParent);

        if (visible) {
            CinecismRepository repository = CinecismRepository.getInstance();
            ThreadPools.execute(new LocalCacheLoader(repository));
        }

        if (adapter != null) {
            adapter.reportOnBind = true;
            adapter.reportEnabled = true;
            adapter.reportVisibleItems();
            // The tab show is reported on every call, including when visible is false.
            CinecismReport.reportTabShow("home_card");
            if (adapter.headerView != null) {
                adapter.setHeaderLoading(true);
                adapter.headerView.start();
            }

            if(adapter.style3Holder != null) {
                adapter.style3Holder.start();
            }
            if(adapter.style2Holder != null) {
                adapter.style2Holder.start();
            }
        }

        if (!recyclerView.isRefreshing && !recyclerView.isLoadingMore) {
            loadMoreHelper.checkAndAutoRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Made here so createView can hand it to the adapter; onLoadFinished and the visibility
        // callbacks use it without a null check.
        loadMoreHelper = new AutoRefreshHelper(homepageListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
