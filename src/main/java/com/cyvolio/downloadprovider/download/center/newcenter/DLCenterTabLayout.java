/*
 * Download-center tab bar with an unfinished tab at index 0 and a finished tab at index 1; each
 * title gets a count in parentheses when the count is above zero. updateUnfinishedTitle takes its
 * counts from the task manager's statistics and, on first use, inflates the finished tab's custom
 * view with a title and a red point. updateTabCounts counts the scheduler's tasks itself, skipping
 * private-space tasks, and writes through the stored titleView, so updateUnfinishedTitle must have
 * run first. setTabLayoutEnable switches touch handling off and on.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.commonview.tablayout.TabLayout;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskCountsStatistics;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceTaskHelper.PrivateSpaceManager;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.lite.R;

public class DLCenterTabLayout extends TabLayout {
    private TextView titleView;
    private View redPointView;
    private boolean touchEnabled = true;

    public DLCenterTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DLCenterTabLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public final void updateUnfinishedTitle() {
        TaskCountsStatistics taskCounts = DownloadTaskManager.getInstance().getTaskCounts(true);
        TabLayout.Tab tab = getTabAt(0);
        if (tab != null) {
            String string = getContext().getResources().getString(R.string.download_list_title_unfinished);
            // Unfinished count is running plus failed plus paused; for example 2 running, 1 failed
            // and 0 paused gives the title followed by "(3)".
            int i = ((taskCounts.mRunningCount + taskCounts.mFailedCount) + taskCounts.mPausedCount);
            if (i > 0) {
                tab.setText(string + "(" + i + ")");
            } else {
                tab.setText(string);
            }
        }
        tab = getTabAt(1);
        if (tab != null) {
            // The custom view is inflated only once; later calls reuse titleView and redPointView.
            // The red point starts hidden (8 is View.GONE).
            if (tab.getCustomView() == null) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.tab_with_red_point_view, null);
                // -1 is MATCH_PARENT for both width and height.
                inflate.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                tab.setCustomView(inflate);
                this.titleView = (TextView) inflate.findViewById(R.id.tab_title);
                this.redPointView = inflate.findViewById(R.id.tab_red_point);
                this.redPointView.setVisibility(8);
            }
            String string2 = getContext().getResources().getString(R.string.download_list_title_finished);
            if (taskCounts.mSuccessCount > 0) {
                string2 = string2 + "(" + taskCounts.mSuccessCount + ")";
            }
            // The finished title goes into the custom view's TextView rather than through
            // tab.setText.
            this.titleView.setText(string2);
        }
    }

    public final void updateTabCounts() {
        int i = 0;
        int i2 = 0;
        // Each non-private task counts as finished (i2) or not (i); for example 3 finished and 4
        // other tasks give "(4)" on the first tab and "(3)" on the second.
        for (TaskInfo taskInfo : DownloadTaskManager.getInstance().taskScheduler.getAllTasks()) {
            // Tasks in the private space are not counted
            if (!PrivateSpaceManager.getInstance().isPrivateTask(taskInfo.getTaskId())) {
                if (DownloadTaskUtil.isTaskFinished(taskInfo)) {
                    i2++;
                    continue;
                }
                i++;
            }
        }
        TabLayout.Tab tab = getTabAt(0);
        if (tab != null) {
            String string = getContext().getResources().getString(R.string.download_list_title_unfinished);
            if (i > 0) {
                tab.setText(string + "(" + i + ")");
            } else {
                tab.setText(string);
            }
        }
        if (getTabAt(1) != null) {
            String string2 = getContext().getResources().getString(R.string.download_list_title_finished);
            if (i2 > 0) {
                string2 = string2 + "(" + i2 + ")";
            }
            // titleView is assigned only in updateUnfinishedTitle, so that method must already
            // have created the finished tab's custom view.
            this.titleView.setText(string2);
        }
    }

    public final void hideRedPoint() {
        TabLayout.Tab tab = getTabAt(1);
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                // Does nothing when the tab or its custom view does not exist yet.
                view.findViewById(R.id.tab_red_point).setVisibility(8);
            }
        }
    }

    public final void showRedPoint() {
        TabLayout.Tab tab = getTabAt(1);
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                // 0 is View.VISIBLE; as in hideRedPoint, nothing happens before the custom view
                // exists.
                view.findViewById(R.id.tab_red_point).setVisibility(0);
            }
        }
    }

    public TextView getPlayerTv() {
        // Returns the finished tab's title view, which is null until updateUnfinishedTitle has
        // inflated it.
        return this.titleView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When touch is disabled, every event is intercepted so none reach the tabs, and
        // onTouchEvent returns false, so the gesture is not consumed here either.
        return this.touchEnabled ? super.onInterceptTouchEvent(motionEvent) : true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return this.touchEnabled ? super.onTouchEvent(motionEvent) : false;
    }

    public void setTabLayoutEnable(boolean enabled) {
        this.touchEnabled = enabled;
    }
}
