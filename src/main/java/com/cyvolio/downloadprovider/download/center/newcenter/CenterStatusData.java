package com.cyvolio.downloadprovider.download.center.newcenter;

import android.support.v4.app.Fragment;

import com.cyvolio.downloadprovider.download.center.DLCenterUtil;
import com.cyvolio.downloadprovider.download.center.base.DLCenterHost;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * State of the download center page shared with its list parts: the current tab, edit mode and
 * whether the hot words still have to be reported. As the list's host it acts on the page.
 */
public final class CenterStatusData implements DLCenterHost {
    final DLCenterActivityFragment fragment;
    public int currentTab = DLCenterUtil.TAB_DOWNLOADING;
    public boolean editMode;
    public boolean hotWordReportPending = true;
    private final Set<String> speedupUrls = new HashSet<>();

    CenterStatusData(DLCenterActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public DownloadControl getController() {
        return this.fragment.controller;
    }

    /** The tab shown: 0 unfinished, 1 finished. */
    @Override
    public int getCount() {
        return this.currentTab;
    }

    @Override
    public Fragment getFragment() {
        return this.fragment;
    }

    @Override
    public Set<String> getSelectedIds() {
        Set<String> ids = new HashSet<>();
        for (TaskListItem item : this.fragment.taskListContainer.getSelectedItems()) {
            ids.add(String.valueOf(item.getTaskId()));
        }
        return ids;
    }

    @Override
    public String getTitle() {
        return DLCenterUtil.getTabName(this.currentTab);
    }

    @Override
    public void onEditEnd() {
        this.fragment.exitEditMode();
    }

    @Override
    public void onEditStart() {
        this.fragment.enterEditMode();
    }

    @Override
    public void refresh() {
        this.fragment.onRefresh();
    }

    @Override
    public void removeItem(TaskListItem taskListItem) {
        List<TaskListItem> items = new ArrayList<>(this.fragment.taskListContainer.getItems());
        if (items.remove(taskListItem)) {
            this.fragment.taskListContainer.setItems(items);
            this.fragment.adapter.refresh();
        }
    }

    @Override
    public void selectAll() {
        this.fragment.taskListContainer.setAllSelected(true);
        this.fragment.adapter.refresh();
        this.fragment.updateBottomBar();
    }

    @Override
    public void setTab(int i) {
        this.currentTab = i;
        if (this.fragment.viewPager != null) {
            this.fragment.viewPager.setCurrentItem(i);
        }
    }

    @Override
    public void updateItem(int i, TaskListItem taskListItem) {
        List<TaskListItem> items = new ArrayList<>(this.fragment.taskListContainer.getItems());
        if (i >= 0 && i < items.size()) {
            items.set(i, taskListItem);
            this.fragment.taskListContainer.setItems(items);
            this.fragment.adapter.refresh();
        }
    }

    @Override
    public void clearSelection() {
        this.fragment.taskListContainer.setAllSelected(false);
        this.fragment.adapter.refresh();
        this.fragment.updateBottomBar();
    }

    /** Opens the delete confirmation for the selected tasks. */
    @Override
    public void deleteSelected() {
        new BatchDeleteClickListener(this.fragment).onClick(null);
    }

    @Override
    public void notifyItemChanged(int position) {
        this.fragment.adapter.refresh();
    }

    @Override
    public Set<String> getSpeedupUrls() {
        return this.speedupUrls;
    }

    @Override
    public void onSelectionChanged() {
        this.fragment.updateBottomBar();
    }
}
