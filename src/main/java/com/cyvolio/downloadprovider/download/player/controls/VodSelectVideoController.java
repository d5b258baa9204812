/*
 * Builds the episode list for the player's select-video popup from the download engine's tasks,
 * both whole video tasks and the video sub-files of BT tasks. refreshVideoList gathers the
 * entries, highlightCurrentItem sorts them by title in place and marks the playing one in the
 * popup adapter, then PlayRecordLoader looks up play records on a thread pool and posts records
 * and list to the activity-scoped TaskInfoViewModel. Clicking the select-video button opens the
 * popup, and changes to the view model's currentTask are forwarded to the registered
 * OnVideoSelectedListener. The button's visibility follows the player mode and the controls'
 * visibility, and the popup is dismissed on mode change or playback stop.
 */
package com.cyvolio.downloadprovider.download.player.controls;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.download.center.DownloadCenterActivity;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.player.PlayerContext;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTask;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskManager;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordManager;
import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;
import com.cyvolio.downloadprovider.player.PlayerReport;
import com.cyvolio.downloadprovider.vod.player.BasePlayerPopup;
import com.cyvolio.downloadprovider.vod.selectvideo.TaskInfoViewModel;
import com.cyvolio.downloadprovider.vod.selectvideo.VideoSelectPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VodSelectVideoController extends BasePlayerPanel implements View.OnClickListener {



    public static final String TAG = "bc";

    /**
     * Sorts parent task and sub-file titles together, so a list must be ordered by this before
     * adapter indexes are computed.
     */
    private Comparator<VodTaskInfo> sortComparator = new TitleComparator();


    OnVideoSelectedListener listener = null;


    public interface OnVideoSelectedListener {

        public void onVideoSelected(VodTaskInfo taskInfo);
    }

    /**
     * Stays null unless the context is a FragmentActivity, in which case PlayRecordLoader posts
     * nothing.
     */
    TaskInfoViewModel viewModel;
    // 选集
    private VideoSelectPopup selectPopup;
    private View selectView;

    public VodSelectVideoController(PlayerContext context, DownloadVodPlayerView playerView) {
        super(context, playerView);
        selectPopup = new VideoSelectPopup(getContext());
        selectView = this.playerView.findViewById(R.id.vod_select_video);
        if (selectView != null) {
            selectView.setOnClickListener(this);
        }
        // Any popup action shows the player controls again and restarts their auto-hide timer.
        selectPopup.actionListener = new PlayerActionListener();
        if(getContext() instanceof FragmentActivity) {
            // ViewModelProviders scopes the instance to the activity, so anything else fetching
            // TaskInfoViewModel from the same activity shares this instance and its LiveData.
            viewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(TaskInfoViewModel.class);
            viewModel.currentTask.observe((FragmentActivity) getContext(), new TaskInfoObserver());
        }
    }

    /**
     * Despite the name, this only reports a select-video exposure event, and only while the button
     * is visible.
     */
    private void pausePlayerIfShowing() {
        if (selectView != null &&
                selectView.getVisibility() == View.VISIBLE) {
            PlayerReport.reportSelectVideoShow();
        }
    }


    /**
     * 高亮当前正在播放的任务
     */
    private void highlightCurrentItem(List<VodTaskInfo> taskInfos) {
        if (taskInfos.isEmpty()) {
            return;
        }
        // Sorting happens here, in place, because the same list is later posted to the view model,
        // so the highlighted index must refer to the sorted order.
        Collections.sort(taskInfos, sortComparator);
        if (selectPopup == null) {
            return;
        }
        int currPos = -1;
        long currentTaskId = -1;
        if (getPlaybackInfo() != null) {
            currentTaskId = getPlaybackInfo().getCurrentTaskId();
        }
        // A BT entry matches only when both its parent task id and its sub-task equal the
        // currently playing ones; a plain video entry needs only the task id to match.
        for (int i = 0; i < taskInfos.size(); i++) {
            VodTaskInfo taskInfo = taskInfos.get(i);
            if (taskInfo == null) {
                continue;
            }
            if (taskInfo.btSubTaskInfo != null) {// is bt task
                if (currentTaskId != taskInfo.taskInfo.getTaskId()) {
                    continue;
                }
                BTSubTaskInfo btSubTaskInfo = getPlaybackInfo().getCurrentBtSubTask();
                if (btSubTaskInfo == null || !btSubTaskInfo.equals(taskInfo.btSubTaskInfo)) {
                    continue;
                }
            } else {
                if (taskInfo.taskInfo == null
                        || currentTaskId != taskInfo.taskInfo.getTaskId()) {
                    continue;
                }
            }
            currPos = i;
            break;
        }
        // When nothing matches, currPos stays -1 and that is stored, so no row is highlighted.
        if (selectPopup.adapter != null) {
            selectPopup.adapter.selectedIndex = currPos;
        }
    }

    private void dismissSelectPopup() {
        if (selectPopup != null && selectPopup.isShowing()) {
            selectPopup.dismiss();
        }
    }

    @Override
    public final void onPlayerModeChanged(int modeType) {
        super.onPlayerModeChanged(modeType);
        boolean showSelectVideo = false;
        PlaybackInfo info = getPlaybackInfo();
        if (info != null) {
            // With no playback info the button is treated as disabled and stays hidden.
            showSelectVideo = getPlaybackInfo().isSelectVideoEnabled();
        }
        if (selectView != null) {
            selectView
                    .setVisibility(isControlsVisible()
                            && showSelectVideo ? View.VISIBLE : View.GONE);
        }
        // Inside the download center or main tab activities the button is always hidden; elsewhere
        // any open popup is closed after the mode switch.
        if (getContext() instanceof DownloadCenterActivity
                || getContext() instanceof MainTabActivity) {
            selectView.setVisibility(View.GONE);
        } else {
            dismissSelectPopup();
            pausePlayerIfShowing();
        }
    }

    @Override
    public final void refreshVideoList(VodTaskInfo taskInfo) {
        super.refreshVideoList(taskInfo);
        // Tasks that are null or in status 16 or 17 are skipped; the rest are kept when
        // DownloadTaskUtil reports them playable or their status is 1.
        List<TaskInfo> taskInfos = DownloadTaskManager.getInstance().taskScheduler.getAllTasks();
        List<VodTaskInfo> vodTaskInfos = new ArrayList<VodTaskInfo>();
        if (taskInfos != null && !taskInfos.isEmpty()) {
            for (TaskInfo task : taskInfos) {
                if (task == null
                        || task.getTaskStatus() == 17 || task.getTaskStatus() == 16) {
                    continue;
                }
                if (((DownloadTaskUtil.isTaskPlayable(task) || (
                     task.getTaskStatus() == 1)))) {
                    if (DownloadTaskUtil.isVideoTask(task)) {
                        // A whole video task becomes one entry with a null sub-task, which is how
                        // highlightCurrentItem tells it apart from a BT entry.
                        vodTaskInfos.add(new VodTaskInfo(task,null, "select_video",false));

                    } else if (DownloadTaskUtil.isBtTask(task)) {
                        // A BT task missing from TaskManager is dropped; otherwise each of its
                        // sub-tasks that is a video becomes its own entry sharing the parent
                        // TaskInfo.
                        DownloadTask btTask = TaskManager.getInstance().getTask(
                                task.getTaskId());
                        if (btTask == null) {
                            continue;
                        }
                        List<BTSubTaskInfo> btSubTaskInfos = DownloadTaskManager.getInstance().getSubTaskInfos(btTask.getTaskId());
                        if (btSubTaskInfos != null && !btSubTaskInfos.isEmpty()) {
                            for (BTSubTaskInfo info : btSubTaskInfos) {
                                if (DownloadTaskUtil.isVideoSubTask(info)) {
                                    vodTaskInfos.add(new VodTaskInfo(task, info,"select_video",false));
                                }
                            }
                        }
                    }
                }
            }
        }
        highlightCurrentItem(vodTaskInfos);
        // Play record lookup runs off the calling thread; the loader keeps a reference to this
        // same list, already sorted by highlightCurrentItem.
        ThreadPools.execute(new PlayRecordLoader(vodTaskInfos));
    }

    public final void setListener(OnVideoSelectedListener listener) {
        // A null argument is ignored and leaves any earlier listener in place; only onDestroy
        // clears it.
        if (listener != null) this.listener = listener;
    }

    @Override
    public final void onControlsVisibilityChanged(boolean controlsVisible,
            boolean animate) {
        super.onControlsVisibilityChanged(controlsVisible, animate);
        if (controlsVisible == true) {
            pausePlayerIfShowing();
        }
    }

    @Override
    public final void onPlaybackStopped() {
        super.onPlaybackStopped();
        dismissSelectPopup();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vod_select_video) {
            if (playerView != null) {
                // Controls are put into a fixed state before the popup opens, and the click is
                // reported as a stat event.
                playerView.setControlsState(true, 7);
            }
            StatReporter.report(StatEventFactory.create("android_player", "player_play_history_click"));
            if (selectPopup != null) {
                // The popup is positioned against the player view and told whether the controls
                // are currently shown.
                selectPopup.showAt(playerView, isControlsVisible());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.listener = null;
    }

    class TitleComparator implements Comparator<VodTaskInfo> {

        @Override
        public int compare(VodTaskInfo arg0, VodTaskInfo arg1) {
            String n1, n2;
            n1 = arg0.getTitle();
            // For a BT sub-file the parent task title is prefixed, so sub-files of one torrent
            // sort together: parent "Show" with sub-files "E02" and "E01" compare as "ShowE02" and
            // "ShowE01".
            if (arg0.btSubTaskInfo != null && arg0.taskInfo != null) {
                n1 = arg0.taskInfo.mTitle + n1;
            }
            n2 = arg1.getTitle();
            if (arg1.btSubTaskInfo != null && arg1.taskInfo != null) {
                n2 = arg1.taskInfo.mTitle + n2;
            }
            // If either title is null the pair compares as equal.
            return n1 != null && n2 != null ? n1.compareTo(n2) : 0;
        }

    }

    /**
     * 加载播放记录
     */
    class PlayRecordLoader implements Runnable {

        private final List<VodTaskInfo> mTaskInfoList;

        PlayRecordLoader(List<VodTaskInfo> taskInfoList) {
            mTaskInfoList = taskInfoList;
        }

        @Override
        public void run() {
            if (mTaskInfoList == null || mTaskInfoList.isEmpty()) {
                return;
            }
            // Only entries whose video info has a non-empty local file name take part in the
            // lookup.
            final List<String> filePaths = new ArrayList<>(mTaskInfoList.size());
            for (VodTaskInfo info : mTaskInfoList) {
                final String localFilePath = info.videoInfo == null ? null : info.videoInfo.mLocalFileName;
                if (!TextUtils.isEmpty(localFilePath)) {
                    filePaths.add(localFilePath);
                }
            }
            Map<String, VideoPlayRecord> records = null;
            if (filePaths.size() > 0) {
                List<VideoPlayRecord> list = PlayRecordManager.getInstance().findRecords(filePaths);
                if (list != null && list.size() > 0) {
                    records = new HashMap<>(list.size());
                    for (VideoPlayRecord record : list) {
                        // Records are keyed by their playUrl; a later record with the same playUrl
                        // replaces an earlier one.
                        records.put(record.playUrl, record);
                    }
                }
            }
            // postValue is used because run executes on a pool thread; records may be posted as
            // null when no paths or no records were found, and they are posted before the task
            // list.
            if (viewModel != null) {
                viewModel.playRecords.postValue(records);
                viewModel.taskList.postValue(mTaskInfoList);
            }
        }
    }


    private class TaskInfoObserver implements Observer<VodTaskInfo> {
        @Override
        public void onChanged(@Nullable VodTaskInfo vodTaskInfo) {
            // The changed value may be null, and it is passed on unchanged; with no listener
            // registered the change is ignored.
            if (listener != null) {
                listener.onVideoSelected(vodTaskInfo);
            }
        }
    }

    private class PlayerActionListener implements BasePlayerPopup.OnActionListener {

        @Override
        public void onAction() {
            playerView.showControls();
            playerView.scheduleHideControls();

        }
    }
}
