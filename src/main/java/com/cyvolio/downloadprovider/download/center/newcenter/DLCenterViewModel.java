package com.cyvolio.downloadprovider.download.center.newcenter;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyvolio.downloadprovider.download.center.newcenter.playable.PlayerContainerView;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;

/**
 * Shared by the download center's pages, cards and menus of one Activity: events that one view
 * posts and another (the center fragment or the private space page) observes.
 */
public class DLCenterViewModel extends ViewModel {
    /** The member level shown by the header's speed icon; 0 for a non-member. */
    public int level;
    /** A task list item that changed (for example moved into or out of the private space). */
    public final MutableLiveData<TaskListItem> taskListData = new MutableLiveData<>();
    /** The card whose long press started edit mode; that item becomes selected. */
    public final MutableLiveData<TaskListItem> editModeItem = new MutableLiveData<>();
    /** A BT sub-task deleted from the more menu. */
    public final MutableLiveData<BTSubTaskInfo> subTaskDeleted = new MutableLiveData<>();
    /** Id of a task just moved into the private space. */
    public final MutableLiveData<Long> taskMovedToPrivate = new MutableLiveData<>();
    /** A task whose change emptied the task cache, so the list reloads. */
    public final MutableLiveData<TaskInfo> taskListChanged = new MutableLiveData<>();
    /** The inline player container that asks the list to refresh its player. */
    public final MutableLiveData<PlayerContainerView> refreshPlayerEvent = new MutableLiveData<>();
}
