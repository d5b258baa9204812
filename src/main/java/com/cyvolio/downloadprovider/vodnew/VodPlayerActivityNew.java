package com.cyvolio.downloadprovider.vodnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.download.cache.TaskCache;
import com.cyvolio.downloadprovider.download.downloadvod.DownloadVodInfo;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.TaskObserver;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.player.PlayerContext;
import com.cyvolio.downloadprovider.download.player.controls.PlaybackInfo;
import com.cyvolio.downloadprovider.download.player.controls.VodSelectVideoController;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.vodnew.playback.PlayerCore;

import java.io.File;

/**
 * The video player screen for downloaded and local files: plays the file of a task (or of one of
 * its BT sub-tasks) or any local file, with its title; a preview (e.g. before publishing a video)
 * is marked as such. Opened from the download list, play records and the publish page. A task's
 * downloaded file plays in the download player (DownloadVodPlayerView with its PlayerContext).
 */
public class VodPlayerActivityNew extends BaseActivity {
    static final String EXTRA_PATH = "vod_path";
    static final String EXTRA_TITLE = "vod_title";
    static final String EXTRA_TASK_ID = "vod_task_id";
    static final String EXTRA_BT_INDEX = "vod_bt_index";
    static final String EXTRA_PLAY_TYPE = "vod_play_type";
    static final String EXTRA_FROM = "vod_from";
    static final String EXTRA_PREVIEW = "vod_preview";

    String path;
    String from;
    boolean preview;
    long taskId;
    SurfaceView videoView;
    /** The VOD engine that plays the file into videoView. */
    PlayerCore playerCore;
    TextView titleView;
    TextView errorView;
    int lastPosition;
    /** The download player (controls, gestures, video select, stop ad) of a task's file. */
    PlayerContext downloadPlayer;
    /** The download player played when the page went to the background: it plays on when back. */
    boolean resumeDownloadPlayer;
    /** Watches the task of a page opened before the task's file is there. */
    TaskObserver taskObserver;

    /** What to play and where the request came from. */
    public static class Params {
        public final Context context;
        public final DownloadVodInfo vodInfo;
        public String fromPage = "";
        public boolean isPreview;

        public Params(Context context, DownloadVodInfo vodInfo) {
            this.context = context;
            this.vodInfo = vodInfo;
        }
    }

    public static void start(Params params) {
        if (params == null || params.context == null || params.vodInfo == null) {
            return;
        }
        DownloadVodInfo info = params.vodInfo;
        Intent intent = new Intent(params.context, VodPlayerActivityNew.class);
        intent.putExtra(EXTRA_PATH, info.mLocalFileName);
        intent.putExtra(EXTRA_TITLE, info.mTitle);
        intent.putExtra(EXTRA_TASK_ID, info.mTaskId);
        intent.putExtra(EXTRA_BT_INDEX, info.mBtSubIndex);
        intent.putExtra(EXTRA_PLAY_TYPE, info.mPlayType);
        intent.putExtra(EXTRA_FROM, params.fromPage);
        intent.putExtra(EXTRA_PREVIEW, params.isPreview);
        if (!(params.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        params.context.startActivity(intent);
    }

    /** Plays the file of a task, or of its BT sub-task when one is given. */
    public static void start(Context context, TaskInfo task, BTSubTaskInfo subTask, String from) {
        if (context == null || task == null) {
            return;
        }
        Params params = new Params(context, DownloadVodInfo.fromTask(task, subTask));
        params.fromPage = from;
        start(params);
    }

    public static void startVodPlayer(Context context, TaskInfo task, BTSubTaskInfo subTask, String from) {
        start(context, task, subTask, from);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_player_new);
        Intent intent = getIntent();
        path = intent.getStringExtra(EXTRA_PATH);
        from = intent.getStringExtra(EXTRA_FROM);
        preview = intent.getBooleanExtra(EXTRA_PREVIEW, false);
        taskId = intent.getLongExtra(EXTRA_TASK_ID, -1);
        videoView = (SurfaceView) findViewById(R.id.vod_player_video);
        titleView = (TextView) findViewById(R.id.vod_player_title);
        errorView = (TextView) findViewById(R.id.vod_player_error);
        findViewById(R.id.vod_player_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = intent.getStringExtra(EXTRA_TITLE);
        titleView.setText(preview ? getString(R.string.vod_player_preview_title, path == null ? "" : new File(path).getName()) : (title == null ? "" : title));
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            TaskInfo task = preview || TextUtils.isEmpty(path) ? null : TaskCache.getInstance().getTask(taskId);
            if (task != null && task.getTaskStatus() != 8 && task.getTaskStatus() != 16) {
                waitForTask(title, intent.getIntExtra(EXTRA_BT_INDEX, -1));
                return;
            }
            showError();
            return;
        }
        if (!preview && taskId >= 0) {
            openDownloadPlayer(title, intent.getIntExtra(EXTRA_BT_INDEX, -1));
            return;
        }
        playerCore = new PlayerCore();
        playerCore.setOnErrorListener((player, code, reason) -> showError());
        playerCore.setSurfaceView(videoView);
        TaskInfo task = new TaskInfo();
        task.mTaskId = taskId;
        task.mLocalFileName = path;
        task.mTitle = title;
        playerCore.setDataSource(new VodTaskInfo(task, null, from, true));
        playerCore.prepare(path);
    }

    /**
     * A downloaded task's file plays in the download player over the page, in full screen, with
     * its controls; picking another video plays that one.
     */
    void openDownloadPlayer(String title, int btIndex) {
        DownloadVodPlayerView playerView = (DownloadVodPlayerView) LayoutInflater.from(this)
                .inflate(R.layout.downloadvod_player_view, null);
        ((ViewGroup) findViewById(android.R.id.content)).addView(playerView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerView.setVisibility(View.VISIBLE);
        downloadPlayer = new PlayerContext(playerView, false);
        downloadPlayer.bindActivity(this, 1);
        final PlaybackInfo playback = downloadPlayer.getPlaybackInfo();
        downloadPlayer.getSelectVideoController().setListener(new VodSelectVideoController.OnVideoSelectedListener() {
            @Override
            public void onVideoSelected(VodTaskInfo taskInfo) {
                if (taskInfo != null) {
                    playback.stopPlayback();
                    playback.setPlayInfo(taskInfo);
                    titleView.setText(taskInfo.getTitle());
                    playback.start();
                }
            }
        });
        // the app's record of the task (with its gcid for the anchor curve) when it has one
        TaskInfo task = btIndex < 0 ? TaskCache.getInstance().getTask(taskId) : null;
        if (task == null || !TextUtils.equals(path, task.mLocalFileName)) {
            task = new TaskInfo();
            task.mTaskId = taskId;
            task.mLocalFileName = path;
            task.mTitle = title;
            task.mTaskStatus = 8;
        }
        playback.setPlayInfo(new VodTaskInfo(task, null, from, true));
        playback.start();
        playerView.showControls();
        downloadPlayer.setPlayMode(1);
        playerView.startAutoHideControls();
    }

    /**
     * The task's file is made once its source answers: the file plays when the task has finished,
     * the error shows when it fails (or is gone).
     */
    void waitForTask(final String title, final int btIndex) {
        taskObserver = new TaskObserver() {
            @Override
            public void onTasksUpdated() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TaskInfo task = TaskCache.getInstance().getTask(taskId);
                        int status = task != null ? task.getTaskStatus() : 16;
                        if (taskObserver == null || status != 8 && status != 16) {
                            return;
                        }
                        DownloadTaskManager.getInstance().unregisterTaskObserver(taskObserver);
                        taskObserver = null;
                        if (status == 8 && new File(path).isFile()) {
                            openDownloadPlayer(title, btIndex);
                        } else {
                            showError();
                        }
                    }
                });
            }
        };
        DownloadTaskManager.getInstance().registerTaskObserver(taskObserver);
    }

    void showError() {
        videoView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (downloadPlayer != null) {
            downloadPlayer.onPause();
            resumeDownloadPlayer = downloadPlayer.getPlaybackInfo().isPlaying();
            downloadPlayer.getPlaybackInfo().pause();
        }
        if (playerCore != null && playerCore.isPlaying()) {
            lastPosition = playerCore.getCurrentPosition();
            playerCore.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (downloadPlayer != null) {
            downloadPlayer.onResume();
            if (resumeDownloadPlayer) {
                downloadPlayer.getPlaybackInfo().resume(true);
            }
        }
        if (playerCore != null && videoView.getVisibility() == View.VISIBLE && lastPosition > 0) {
            playerCore.seekTo(lastPosition);
            playerCore.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (taskObserver != null) {
            DownloadTaskManager.getInstance().unregisterTaskObserver(taskObserver);
            taskObserver = null;
        }
        if (downloadPlayer != null) {
            downloadPlayer.destroy();
            downloadPlayer.getPlaybackInfo().release();
            downloadPlayer = null;
        }
        if (playerCore != null) {
            playerCore.release();
            playerCore = null;
        }
        super.onDestroy();
    }
}
