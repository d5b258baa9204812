/*
 * Click handler for one row of the video picker list. It moves the adapter's selection to this
 * row, publishes the row's task to the shared view model, reports a click statistic, then redraws
 * the old and new rows.
 */
package com.cyvolio.downloadprovider.vod.selectvideo;

import android.view.View;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;

final class ItemClickListener implements View.OnClickListener {
    final VideoSelectAdapter adapter;
    final int position;
    final VodTaskInfo task;

    ItemClickListener(VideoSelectAdapter videoSelectAdapter, int position, VodTaskInfo taskInfo) {
        this.adapter = videoSelectAdapter;
        this.position = position;
        this.task = taskInfo;
    }

    public final void onClick(View view) {
        // The previous index is saved before overwriting so its row can be redrawn without the
        // highlight below.
        int preIndex = adapter.selectedIndex;
        adapter.selectedIndex = position;
        // The view model is null when the adapter was built without a FragmentActivity; the
        // selection still changes but no task is published.
        if (adapter.viewModel != null) {
            adapter.viewModel.currentTask.setValue(task);
        }

        String taskName = task.getTitle();
        int playType = task.videoInfo.mPlayType;
        String playtypestr =  adapter.getPlayTypeName(playType, false);
        // The report uses a 1-based row number, so the first row (position 0) is sent as rn 1.
        int index = position + 1;
        StatEvent contentlist = StatEventFactory
                .create("android_player", "player_play_history_content_click");
        contentlist.add("filename", taskName);
        contentlist.add("playtype", playtypestr);
        contentlist.add("rn", index);
        StatReporter.report(contentlist);
        
        // Both rows are refreshed so one loses and the other gains the selected look; if the same
        // row is clicked twice, it is just rebound twice.
        adapter.notifyItemChanged(preIndex);
        adapter.notifyItemChanged(position);
    }
}
