package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskSpeedCountInfo;
import com.cyvolio.downloadprovider.download.player.controls.PlaybackInfo;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.taskdetails.TaskDetailAdapter;
import com.cyvolio.downloadprovider.download.tasklist.list.card.visibility.ViewVisibility;
import com.cyvolio.downloadprovider.download.tasklist.list.widget.popup.PopupController;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.download.util.DownloadTimeFormatter;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.share.ShareInfoBuilder;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovider.web.WebLauncher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The header of the task details: icon, name, size and episode tag; rename, share and a fold
 * button over the detail block (sizes, speeds, times, link); the website row with "view web" and
 * the star that keeps the site as a favourite.
 */
public class DownloadTaskNameAndIconView_New extends LinearLayout {
    public static final String TAG = "DownloadTaskNameAndIconView_New";

    /** Told when the detail block is folded or unfolded by the user. */
    public interface ExpandListener {
        void onExpandChanged(boolean expanded);
    }

    public final Context activityContext;
    public final TextView taskNameView;
    public final ImageView iconView;
    public final ViewVisibility iconBadge;
    public final ViewVisibility.DismissCallback iconLoadListener;
    public final TextView fileSizeView;
    public final TextView episodeTagView;
    public final TextView extraInfoView;
    private final TextView expandButton;
    public final TaskDetailViews detailViews;
    /** The detail block starts folded. */
    public boolean isNeedFold = true;
    public boolean folded = true;
    public boolean expanded;
    public DownloadTaskInfo taskInfo;
    public DownloadTaskInfo boundTask;
    public String refUrl;
    /** The website the star and "view web" act on (the task's referrer). */
    public String url;
    public boolean isWebsiteFavorite;
    public boolean starred;
    public TaskDetailAdapter taskDetailAdapter;
    public DownloadControl control;
    public PlaybackInfo vodPlayerController;
    public TaskSpeedCountInfo speedCountInfo;
    public ExpandListener expandListener;
    final PopupController renamePopup = new PopupController();

    public DownloadTaskNameAndIconView_New(Context context) {
        super(context);
        this.activityContext = context;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.download_task_name_and_icon_view_new, this, true);
        taskNameView = findViewById(R.id.task_name);
        iconView = findViewById(R.id.task_icon);
        iconBadge = new ViewVisibility(findViewById(R.id.task_icon_badge));
        iconLoadListener = new ViewVisibility.DismissCallback() {
            @Override
            public void onDismiss() {
                iconBadge.setVisibility(GONE);
            }
        };
        fileSizeView = findViewById(R.id.task_size);
        episodeTagView = findViewById(R.id.task_episode_tag);
        extraInfoView = findViewById(R.id.task_extra_info);
        expandButton = findViewById(R.id.task_expand_btn);
        detailViews = new TaskDetailViews(this);
        expandButton.setOnClickListener(new ExpandClickListener(this));
        detailViews.collectionIcon.setOnClickListener(new StarClickListener(this));
        final SniffClickListener sniffClickListener = new SniffClickListener(this);
        findViewById(R.id.web_view_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sniffClickListener.onClick(v);
                if (!TextUtils.isEmpty(url)) {
                    WebLauncher.openWebPage(getContext(), url, taskInfo != null ? taskInfo.mWebsiteName : null, "dl_center_detail");
                }
            }
        });
        findViewById(R.id.task_rename_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRenamePopup(v);
            }
        });
        findViewById(R.id.task_share_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTask();
            }
        });
    }

    public DownloadTaskInfo getCurrentTask() {
        return taskInfo;
    }

    public static void reportEvent(String event, DownloadTaskInfo info) {
        DownloadReporter.reportEvent(event, info);
    }

    public static void showTaskName(DownloadTaskInfo info, TextView view) {
        view.setText(DownloadTaskUtil.getDisplayName(info));
    }

    public final void showFolded() {
        expandButton.setText("详细信息");
    }

    public final void showUnfolded() {
        expandButton.setText("收起");
    }

    public final void setFoldState(boolean folded) {
        this.expanded = !folded;
    }

    public final void setDetailInfoVisibility(int visibility) {
        detailViews.containerNeedFold.setVisibility(visibility);
    }

    /** Folds the detail block; it stays folded when the row binds again. */
    public final void collapseContent() {
        isNeedFold = true;
        showFolded();
        setFoldState(true);
        setDetailInfoVisibility(GONE);
        folded = true;
    }

    public final void expandContent() {
        isNeedFold = false;
        showUnfolded();
        setFoldState(false);
        setDetailInfoVisibility(VISIBLE);
        folded = false;
    }

    public final void setDownloadVodPlayerController(PlaybackInfo controller) {
        this.vodPlayerController = controller;
    }

    public final void setControl(DownloadControl control) {
        this.control = control;
    }

    public final void setAdapter(TaskDetailAdapter adapter) {
        this.taskDetailAdapter = adapter;
    }

    public final void setTaskSpeedCountInfo(TaskSpeedCountInfo info) {
        this.speedCountInfo = info;
    }

    /** Fills the detail block from the task (sizes, progress, speeds, times, link). */
    public final void updateTaskInfo(DownloadTaskInfo info, DownloadControl control, TaskDetailAdapter adapter) {
        this.control = control;
        this.taskDetailAdapter = adapter;
        if (info == null) {
            return;
        }
        this.taskInfo = info;
        this.boundTask = info;
        this.url = refUrl;
        this.starred = isWebsiteFavorite;
        detailViews.downloadedSize.setText(DownloadTimeFormatter.formatSize(info.mDownloadedSize));
        int progress = info.mFileSize > 0 ? (int) (info.mDownloadedSize * 100 / info.mFileSize) : 0;
        detailViews.progressText.setText(progress + "%");
        TaskSpeedCountInfo speeds = speedCountInfo != null ? speedCountInfo
                : DownloadTaskManager.getInstance().getTaskSpeedInfo(info.getTaskId());
        if (speeds != null && speeds.mMaxSpeed > 0) {
            detailViews.maxSpeedContainer.setVisibility(VISIBLE);
            detailViews.maxSpeed.setText(DownloadTimeFormatter.formatSize(speeds.mMaxSpeed) + "/s");
            detailViews.averageSpeed.setText("平均 " + DownloadTimeFormatter.formatSize(speeds.mAverageSpeed) + "/s");
        } else {
            detailViews.maxSpeedContainer.setVisibility(GONE);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        if (info.getTaskStatus() == DownloadManager.STATUS_SUCCESSFUL && info.mLastModifiedTime > 0) {
            detailViews.finishTimeContainer.setVisibility(VISIBLE);
            detailViews.finishTime.setText(format.format(new Date(info.mLastModifiedTime)));
        } else {
            detailViews.finishTimeContainer.setVisibility(GONE);
        }
        detailViews.createTime.setText(info.mCreateTime > 0 ? format.format(new Date(info.mCreateTime)) : "");
        detailViews.taskUrlContent.setText(info.mUrl);
    }

    public static void refreshCollectState(DownloadTaskNameAndIconView_New view, boolean collected) {
        view.isWebsiteFavorite = collected;
        view.starred = collected;
    }

    static void handleStarAdded(DownloadTaskNameAndIconView_New view) {
        XLToast.showToast("已收藏该网站");
        view.post(new SelectOnRunnable(view));
    }

    static void handleStarCanceled(DownloadTaskNameAndIconView_New view) {
        XLToast.showToast("已取消收藏");
        view.post(new SelectOffRunnable(view));
    }

    /** The rename popup closed: the name is shown as the engine now has it. */
    final void handleDismiss() {
        if (taskInfo == null) {
            return;
        }
        TaskInfo engineInfo = DownloadTaskManager.getInstance().getTaskInfo(taskInfo.getTaskId());
        if (engineInfo != null) {
            taskInfo.mTitle = engineInfo.mTitle;
            taskInfo.mLocalFileName = engineInfo.mLocalFileName;
        }
        showTaskName(taskInfo, taskNameView);
    }

    /** An editor of the task's name below the button; "确定" renames the task and its file. */
    final void showRenamePopup(View anchor) {
        if (taskInfo == null) {
            return;
        }
        View content = LayoutInflater.from(getContext()).inflate(R.layout.popup_task_rename, null);
        final EditText input = content.findViewById(R.id.task_rename_input);
        input.setText(taskInfo.mTitle);
        Button confirm = content.findViewById(R.id.task_rename_confirm);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                renameTask(input.getText().toString().trim());
            }
        });
        renamePopup.show(anchor, content, new TaskNameCallback(this));
    }

    /** Renames the task; an empty name or one with a path separator is refused. */
    final boolean renameTask(String name) {
        if (TextUtils.isEmpty(name) || name.contains("/")) {
            XLToast.showToast("文件名不合法");
            return false;
        }
        DownloadEngine.ensureInit();
        DownloadManager downloadManager = DownloadEngine.getDownloadManager();
        if (taskInfo == null || downloadManager == null || !downloadManager.rename(taskInfo.getTaskId(), name)) {
            XLToast.showToast("重命名失败");
            return false;
        }
        DownloadTaskManager.getInstance().refreshTasks();
        reportEvent("dl_detail_rename", taskInfo);
        renamePopup.dismiss();
        return true;
    }

    final void shareTask() {
        if (taskInfo == null || !(activityContext instanceof Activity)) {
            return;
        }
        TaskDetailsHost host = taskDetailAdapter != null ? taskDetailAdapter.host : null;
        if (host == null) {
            host = new TaskDetailsHost();
            host.taskInfo = taskInfo;
        }
        reportEvent("dl_detail_share", taskInfo);
        ShareManager.getInstance().share((Activity) activityContext, ShareInfoBuilder.buildTaskShare("dl_center_detail", taskInfo),
                new ShareResultListener(host), null);
    }
}
