package com.cyvolio.downloadprovider.download.center.base;

import android.support.v4.app.Fragment;

import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;

import java.util.Set;

/**
 * Contract between the download center and whatever holds the task list, covering selection,
 * editing and item updates.
 */
public interface DLCenterHost {
    DownloadControl getController();

    int getCount();

    Fragment getFragment();

    Set<String> getSelectedIds();

    String getTitle();

    void onEditEnd();

    void onEditStart();

    void refresh();

    void removeItem(TaskListItem taskListItem);

    void selectAll();

    void setTab(int i);

    /**
     * The int is passed through as given; no range is checked in this contract.
     */
    void updateItem(int i, TaskListItem taskListItem);

    void clearSelection();

    void deleteSelected();

    /** The row at the position is to be drawn again. */
    void notifyItemChanged(int position);

    /** The urls of the tasks whose speedup button is shown. */
    Set<String> getSpeedupUrls();

    /** A row was selected or unselected in edit mode. */
    void onSelectionChanged();
}
