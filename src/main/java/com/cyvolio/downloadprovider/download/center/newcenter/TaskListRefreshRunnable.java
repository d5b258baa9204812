/*
 * Posted after tasks change. While the first page is shown it records ids of tasks that have
 * finished, and it refreshes the finished page unless that page is on screen. It then refreshes
 * the header, showing the finish tip while finished ids are pending, updates the header state and
 * bottom bar, and rebinds the current page's adapter when no tasks remain.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.frame.MainTabActivity;

import java.util.Collection;

final class TaskListRefreshRunnable implements Runnable {
    final DLCenterActivityFragment.TaskObserver container;
    final Collection taskIds;

    TaskListRefreshRunnable(DLCenterActivityFragment.TaskObserver container, Collection taskIds) {
        this.container = container;
        this.taskIds = taskIds;
    }

    @Override
    public final void run() {
        // Finished ids are recorded only while page 0 is current; they accumulate on the fragment,
        // so later runs and TaskCollectionRunnable see them.
        if (this.container.fragment.viewPager != null && this.container.fragment.viewPager.getCurrentItem() == 0) {
            for (Long longValue : (Collection<Long>) taskIds) {
                if (DownloadTaskUtil.isTaskFinished(DownloadTaskManager.getInstance().getTaskInfo(longValue.longValue()))) {
                    this.container.fragment.newlyFinishedTaskIds.add(longValue);
                }
            }
        }
        if (this.container.fragment.viewPager != null) {
            // The finished page is refreshed unless another page is currently shown to the user
            boolean shown = false;
            // With page 1 current, shown stays false and the finished page refreshes. On another
            // page it refreshes only if the fragment is not resumed or, inside MainTabActivity,
            // the download tab is not selected.
            if (this.container.fragment.viewPager.getCurrentItem() != 1) {
                DLCenterActivityFragment fragment = this.container.fragment;
                shown = fragment.isResumed();
                if (fragment.getActivity() instanceof MainTabActivity) {
                    MainTabActivity activity = (MainTabActivity) fragment.getActivity();
                    shown = shown && activity.isDownloadTabSelected();
                }
            }
            if (!shown && this.container.fragment.pagerAdapter.finishedPage != null) {
                this.container.fragment.pagerAdapter.finishedPage.refresh();
            }
        }
        if (this.container.fragment.headerView != null) {
            this.container.fragment.headerView.refresh();
            if (this.container.fragment.newlyFinishedTaskIds.size() > 0) {
                this.container.fragment.headerView.showFinishTip();
            }
        }
        this.container.fragment.updateHeaderState();
        this.container.fragment.updateBottomBar();
        if (this.container.fragment.viewPager != null && this.container.fragment.pagerAdapter.getCurrentFragment() != null) {
            DLCenterTaskPageFragment dLCenterTaskPageFragment = (DLCenterTaskPageFragment) this.container.fragment.pagerAdapter.getCurrentFragment();
            // When getTaskCounts(true) reports zero tasks in total, the current page's adapter is
            // told to rebind all its rows.
            if (DownloadTaskManager.getInstance().getTaskCounts(true).mTotalCount == 0 && dLCenterTaskPageFragment.taskAdapter != null) {
                dLCenterTaskPageFragment.taskAdapter.notifyDataSetChanged();
            }
        }
    }
}
