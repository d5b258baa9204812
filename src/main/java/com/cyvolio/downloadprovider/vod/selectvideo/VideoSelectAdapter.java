/*
 * RecyclerView adapter for a list of video tasks, one row each, showing title, thumbnail, size and
 * play type, and playback progress. When given a FragmentActivity it observes the activity's
 * TaskInfoViewModel, so TaskListObserver fills taskList and PlayRecordObserver supplies progress
 * records. ItemClickListener changes selectedIndex, and each bind draws the selected row
 * differently. Each distinct title is reported as shown at most once until clearReportedNames
 * runs.
 */
package com.cyvolio.downloadprovider.vod.selectvideo;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.util.FileSizeUtil;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTask;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskManager;
import com.cyvolio.downloadprovider.download.util.thumbnail.ThumbnailLoader;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VideoSelectAdapter extends RecyclerView.Adapter {

    /**
     * May be set to null by nothing shown here, but getItemCount still guards against null.
     */
    List<VodTaskInfo> taskList = new ArrayList<>();

    /**
     * Null until the first play-record update arrives; rows then show "0%" progress.
     */
    Map<String, VideoPlayRecord> playRecords;
    /**
     * Row drawn as selected and as currently playing; it starts at 0, so the first row is selected
     * before any click.
     */
    public int selectedIndex;

    private Context context;
    TaskInfoViewModel viewModel;
    /**
     * Static, so it is shared by every adapter instance; a title seen by one list is not reported
     * again by another until cleared. Rows with equal titles are reported only once.
     */
    private static List<String> reportedNames = new ArrayList<>();

    /**
     * Only a FragmentActivity gets a view model and observers, both tied to that activity's
     * lifecycle. With any other context, viewModel stays null and nothing here fills the list.
     */
    VideoSelectAdapter(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            viewModel = ViewModelProviders.of(activity).get(TaskInfoViewModel.class);
            viewModel.playRecords.observe(activity, new PlayRecordObserver(this));
            viewModel.taskList.observe(activity, new TaskListObserver(this));
        }
        this.context = context;
    }

    /**
     * Maps play type 1, 0 and 2 to "bxbb", "local" and "network_url", and any other value to
     * "unkown". With forHumanRead true it returns the matching localized string resource instead,
     * which rows display; statistics use the fixed codes.
     */
    String getPlayTypeName(int playtype, boolean forHumanRead) {
        String playTypeName;
        switch (playtype) {
            case 1:
                playTypeName = forHumanRead ? context.getResources().getString(
                        R.string.play_bxbb) : "bxbb";
                break;
            case 0:
                playTypeName = forHumanRead ? context.getResources().getString(
                        R.string.play_local) : "local";
                break;
            case 2:
                playTypeName = forHumanRead ? context.getResources().getString(
                        R.string.play_network_url) : "network_url";
                break;

            default:
                playTypeName = forHumanRead ? context.getResources().getString(
                        R.string.play_unknown) : "unkown";
                break;
        }
        return playTypeName;
    }

    /**
     * Lets the next showing of the list report each title again.
     */
    public static void clearReportedNames() {
        reportedNames.clear();
    }

    @Override
    public int getItemCount() {
        return taskList != null ? taskList.size() : 0;
    }

    /**
     * Each bind fills every field of a possibly recycled row: title and thumbnail from download
     * info, a size/play-type line, a progress line, the click listener, the selected look, and a
     * one-time show report.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        VideoViewHolder videoHolder = ((VideoViewHolder) holder);
        VodTaskInfo taskInfo = taskList.get(position);
        if (taskInfo != null) {

            if (taskInfo.task != null) {
                // Fresh info is looked up by task id; if the manager has none, the task object's
                // own download info is used. If both are missing, title and thumbnail are not set
                // in this bind.
                DownloadTaskInfo downloadTaskInfo = TaskManager.getInstance().getTaskInfo(taskInfo.task.getTaskId());
                if (downloadTaskInfo == null) {
                    DownloadTask task = TaskManager.getInstance().getTask(taskInfo.task.getTaskId());
                    if (task != null) {
                        downloadTaskInfo = task.downloadTaskInfo;
                    }
                }
                // A BT sub-file gets a "[BT任务]" prefix on its title and a thumbnail for that
                // sub-file, rather than for the whole task.
                if (taskInfo.btSubTaskInfo != null) {
                    final BTSubTaskInfo btSub = taskInfo.btSubTaskInfo;

                    if (null != downloadTaskInfo && null != btSub) {
                        String title = "[BT任务]" + taskInfo.getTitle();
                        videoHolder.titleView.setText(title);
                        ThumbnailLoader.getInstance()
                                .loadVideoIcon(downloadTaskInfo, videoHolder.thumbView, btSub);
                    }
                } else {
                    if (downloadTaskInfo != null) {
                        videoHolder.titleView.setText(taskInfo.getTitle());

                        ThumbnailLoader.getInstance()
                                .loadTaskIconWithCallback(downloadTaskInfo, videoHolder.thumbView,
                                        null, null, true);
                    }
                }
            }
            if (taskInfo.videoInfo != null) {
                // A size of zero or less shows the unknown-size string instead of a formatted
                // size.
                String strFileSize = taskInfo.videoInfo.mFileSize <= 0 ?
                        context.getResources().getString(
                                R.string.download_item_task_unknown_filesize)
                        : FileSizeUtil.formatFileSize(taskInfo.videoInfo.mFileSize, 1);
                StringBuilder titleBuilder = new StringBuilder(strFileSize);
                titleBuilder.append("/");
                String playTypeName = getPlayTypeName(taskInfo.videoInfo.mPlayType, true);
                titleBuilder.append(playTypeName);
                videoHolder.infoView.setText(titleBuilder.toString());
            }
            if (taskInfo.task != null) {
                // The selected row shows the play_current_info text instead of a percentage.
                if (position == selectedIndex) {
                    videoHolder.playInfoView.setText(
                            context.getResources().getString(R.string.play_current_info));
                } else {
                    String playProgress;
                    // duration starts at 1 so that, with no record, division cannot be by zero; a
                    // record with duration 0 and positive playedTime shows as started ("1%").
                    long duration = 1;
                    String fileName = taskInfo.videoInfo.mLocalFileName;
                    long history = 0;
                    if (playRecords != null && fileName != null && playRecords.get(fileName) != null) {
                        history = playRecords.get(fileName).playedTime;
                        duration = playRecords.get(fileName).duration;
                    }
                    // Worked examples: with playedTime 45000 and duration 90000, the row shows
                    // "50%". With playedTime 500 of 90000, the result is 0, which is raised to
                    // "1%" so a started video never shows 0%. With no record, history stays 0 and
                    // the row shows "0%".
                    if (history > 0) {
                        long percent = duration > 0 ? history * 100 / duration : 0;
                        playProgress = percent <= 1 ? "1%" : percent + "%";
                    } else {
                        playProgress = "0%";
                    }
                    videoHolder.playInfoView.setText("播放到" + playProgress);
                }

            }

            // A new listener is made on every bind so its captured position and task match the
            // row's current content.
            videoHolder.itemView.setOnClickListener(new ItemClickListener(this, position, taskInfo));
            if (selectedIndex == position) {
                videoHolder.setSelectedState(true);
            } else {
                videoHolder.setSelectedState(false);
            }

            //report begin
            if (taskInfo.videoInfo != null) {
                String taskName = taskInfo.getTitle();
                int playType = taskInfo.videoInfo.mPlayType;
                int index = position + 1;
                // The 1-based row number and play-type code are bundled into one encoded
                // "contentlist" field, and the title is remembered so later binds of it skip the
                // report.
                if (!reportedNames.contains(taskName)) {
                    reportedNames.add(taskName);
                    String playtype = getPlayTypeName(playType, false);

                    StatEvent contentlist = StatEventFactory
                            .create("android_player", "player_play_history_content_show");
                    Map<String, String> map = new HashMap<>();
                    map.put("filename", taskName);
                    map.put("playtype", playtype);
                    map.put("rn", String.valueOf(index));
                    contentlist.add("contentlist", StatReporter.encodeParams(map));
                    StatReporter.report(contentlist);
                }
            }
            //report end
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.downloadvod_player_select_video_item, parent, false);
        return new VideoViewHolder(inflate);
    }
}
