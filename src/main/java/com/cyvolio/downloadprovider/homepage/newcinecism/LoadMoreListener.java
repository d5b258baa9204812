/*
 * Handles the list's pull-up and pull-down requests. Loading more marks the refresh as upward and
 * asks the repository for data delivered to the fragment's data observer. Refreshing runs either
 * the full preload on the thread pool or a plain load, depending on the fragment's flags. Both
 * paths then advance the report index and report the refresh type.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismRepository;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismDataLoader;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

/**
 * Listener to load more data when scrolling itself.
 */
final class LoadMoreListener implements XRecyclerView.LoadingListener {

    final CinecismFragment fragment;

    LoadMoreListener(CinecismFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.refreshType = CinecismReport.RefreshType.up;
        CinecismRepository.getInstance().loadData(fragment.dataObserver);
        CinecismReport.incrementReportIndex();
        CinecismReport.reportFieldRefresh(fragment.refreshType.name());
    }

    @Override
    public final void onRefresh() {
        // The full preload runs when either flag is still false or the refresh is automatic. The
        // plain load runs only when both flags are true and the type is not auto_refresh.
        if (!fragment.hasRefreshedTop || !fragment.hasRefreshedBottom || fragment.refreshType.equals(CinecismReport.RefreshType.auto_refresh)) {
            CinecismRepository repository = CinecismRepository.getInstance();
            TagRefreshCallback callback = fragment.errorListener;
            // The preload (banners, circles, hot films and the feed) runs on the thread pool instead
            // of the calling thread.
            ThreadPools.execute(new CinecismDataLoader(repository, callback));
        } else {
            CinecismRepository.getInstance().loadData(fragment.errorListener);
        }
        CinecismReport.incrementReportIndex();
        CinecismReport.reportFieldRefresh(fragment.refreshType.name());
    }
}
