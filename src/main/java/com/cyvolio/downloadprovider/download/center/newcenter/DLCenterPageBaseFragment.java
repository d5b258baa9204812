/*
 * Abstract base for lazily loaded pages in the download-center view pager. onCreate reads the page
 * index and "where" tag from the arguments, setController supplies the DownloadControl, and
 * results go to a PageDataListener as loaded items or refresh notices. Subclasses must implement
 * onLoad, onRefresh and onShow. The other hooks are no-ops or return false or null, so callers
 * must expect null from getSelectedIds and getTaskItems unless a subclass overrides them.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.cyvolio.common.commonview.lazyviewpager.LazyViewPager;
import com.cyvolio.downloadprovider.download.center.base.LOAD_TAG;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DLCenterPageBaseFragment extends Fragment implements LazyViewPager.OnPageLoadListener {
    protected DownloadControl controller;
    protected int pageIndex = 0;
    protected PageDataListener listener;
    /**
     * getLoadTags returns this same set, not a copy, so callers share and can change it.
     */
    protected Set<LOAD_TAG> loadTags = new HashSet();
    protected String where;

    public interface PageDataListener {
        void onItemsLoaded(List<TaskListItem> list);

        void onRefreshed();
    }

    public boolean canLoadMore() {
        return false;
    }

    public Set<String> getSelectedIds() {
        return null;
    }

    public List<TaskListItem> getTaskItems() {
        return null;
    }

    public boolean isEditing() {
        return false;
    }

    public boolean isSelectable() {
        return false;
    }

    public abstract void onLoad();

    public void onPagePause() {
    }

    public abstract void onRefresh();

    public void onReset() {
    }

    public abstract void onShow();

    public void onHide() {
    }

    public void setController(DownloadControl downloadControl) {
        this.controller = downloadControl;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onPageChanged(int i) {
    }

    protected void onDataLoaded(List<TaskListItem> list) {
    }

    public final void setPageDataListener(PageDataListener pageDataListener) {
        this.listener = pageDataListener;
    }

    public final Set<LOAD_TAG> getLoadTags() {
        return this.loadTags;
    }

    public final String getWhere() {
        return this.where;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // getInt yields 0 when the key is missing, which matches the field's default.
            this.pageIndex = getArguments().getInt("page_index");
            this.where = getArguments().getString("where");
        }
    }

    public boolean isPageVisible() {
        // True only when the page is resumed and its user-visible hint is set, so a resumed page
        // held off-screen by the pager reports false.
        return isResumed() && getUserVisibleHint();
    }
}
