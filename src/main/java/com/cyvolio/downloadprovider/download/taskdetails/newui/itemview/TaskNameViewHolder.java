/*
 * Binds the task name and icon header of the task details list, whose item view is itself the
 * custom name-and-icon view. On each bind it first refreshes the item's task from the download
 * engine. It then drives that view through several steps in order: fold state, website row,
 * control and adapter wiring, then name, icon, size and episode tag. It ends with a full
 * updateTaskInfo call. Several steps compare the incoming task object with the view's boundTask to
 * skip work, so they depend on object identity, not equality.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskSpeedCountInfo;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailViewHolder;
import com.cyvolio.downloadprovider.download.taskdetails.newui.DownloadDetailsActivity;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.download.util.DownloadTimeFormatter;
import com.cyvolio.downloadprovider.download.util.TaskFileTypeUtil;
import com.cyvolio.downloadprovider.download.util.thumbnail.ThumbnailLoader;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;

public final class TaskNameViewHolder extends TaskDetailViewHolder {
    /**
     * The same object as itemView, cast once in the constructor.
     */
    public final DownloadTaskNameAndIconView_New nameAndIconView;

    public static View createView(Context context) {
        return new DownloadTaskNameAndIconView_New(context);
    }

    /**
     * The view must come from createView or be of the same type; otherwise the cast throws
     * ClassCastException.
     */
    public TaskNameViewHolder(View view) {
        super(view);
        this.nameAndIconView = (DownloadTaskNameAndIconView_New) view;
    }

    @Override
    public final void bind(TaskDetailItem taskDetailItem, int i) {
        // The item is stored first. currentTask is read before anything below changes the view, so
        // the pendingUpdate check further down compares against the task the view already held.
        setItem(taskDetailItem);
        DownloadTaskInfo currentTask = this.nameAndIconView.getCurrentTask();
        DownloadTaskInfo downloadTaskInfo = taskDetailItem.taskInfo;
        // A null task skips the whole bind and leaves the view as it was.
        if (downloadTaskInfo != null) {
            String tag = DownloadDetailsActivity.TAG;
            new StringBuilder("detailTaskBasicInfo  taskInfo  ").append(downloadTaskInfo).append("  status:  ").append(downloadTaskInfo.getTaskStatus());
            // Looks up the engine's record by task id and copies its status and basic info into
            // the item's task object, which is what the view then shows. If the engine has no such
            // task, the item's copy is shown unchanged.
            TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(downloadTaskInfo.getTaskId());
            if (taskInfo != null) {
                downloadTaskInfo.setTaskStatus(taskInfo.getTaskStatus());
                TaskInfo.syncTaskBasicInfo(taskInfo, downloadTaskInfo);
            }
            String tag2 = DownloadDetailsActivity.TAG;
            new StringBuilder("update ----  taskInfo  ").append(downloadTaskInfo).append("  status:  ").append(downloadTaskInfo.getTaskStatus());
            DownloadTaskNameAndIconView_New foldView = this.nameAndIconView;
            if (downloadTaskInfo != null) {
                new StringBuilder("updateFolderInfo, isNeedFold : ").append(foldView.isNeedFold);
                boolean isBtTask = DownloadTaskUtil.isBtTask((TaskInfo) downloadTaskInfo);
                // isNeedFold chooses between two layouts. The folded one hides the details (8).
                // The unfolded one shows the details and the foldable container (0). folded
                // records the choice.
                if (foldView.isNeedFold) {
                    foldView.showFolded();
                    foldView.setFoldState(true);
                    foldView.setDetailInfoVisibility(8);
                    foldView.folded = true;
                } else {
                    foldView.showUnfolded();
                    foldView.setFoldState(false);
                    foldView.setDetailInfoVisibility(0);
                    if (foldView.detailViews != null) {
                        foldView.detailViews.containerNeedFold.setVisibility(0);
                    }
                    foldView.folded = false;
                }
                // detailViews can be null, so each use of it here is guarded.
                if (foldView.detailViews != null) {
                    // The task URL is capped at two lines in both fold states.
                    foldView.detailViews.taskUrlContent.setMaxLine(2);
                }
                // BT tasks get a different label on the speed row; isBtTask was computed before
                // the fold step.
                if (isBtTask && foldView.detailViews != null) {
                    foldView.detailViews.maxSpeedLabel.setText("最快速度");
                }
            }
            // Clears the adapter's pendingUpdate only when the same task object is bound again.
            if (downloadTaskInfo == currentTask && this.adapter != null && this.adapter.pendingUpdate) {
                this.adapter.pendingUpdate = false;
            }
            this.nameAndIconView.setDownloadVodPlayerController(this.player);
            DownloadTaskNameAndIconView_New websiteView = this.nameAndIconView;
            // The website row is rebuilt only when the task object differs from the one already
            // bound.
            if (downloadTaskInfo != null && downloadTaskInfo != websiteView.boundTask) {
                // the website row is shown only for tasks that have a website name and a referrer url
                boolean hasRefUrl;
                if (downloadTaskInfo != null && !TextUtils.isEmpty(downloadTaskInfo.mWebsiteName)) {
                    // The task's own mRefUrl is preferred, and the extra info's referrer is the
                    // fallback. If both are empty, refUrl keeps its existing value and the check
                    // below uses that.
                    if (!TextUtils.isEmpty(downloadTaskInfo.mRefUrl)) {
                        websiteView.refUrl = downloadTaskInfo.mRefUrl;
                    } else if (downloadTaskInfo.mExtraInfo != null && !TextUtils.isEmpty(downloadTaskInfo.mExtraInfo.mRefUrl)) {
                        websiteView.refUrl = downloadTaskInfo.mExtraInfo.mRefUrl;
                    }
                    hasRefUrl = !TextUtils.isEmpty(websiteView.refUrl);
                } else {
                    hasRefUrl = false;
                }
                if (hasRefUrl && websiteView.detailViews != null) {
                    websiteView.detailViews.webContainer.setVisibility(0);
                    if (websiteView.detailViews != null && websiteView.detailViews.webContainer.getVisibility() == 0) {
                        if (TextUtils.isEmpty(downloadTaskInfo.mWebsiteName)) {
                            websiteView.detailViews.webSiteName.setVisibility(8);
                        } else {
                            websiteView.detailViews.webSiteName.setVisibility(0);
                            websiteView.detailViews.webSiteName.setText(downloadTaskInfo.mWebsiteName);
                        }
                        if (!TextUtils.isEmpty(websiteView.refUrl)) {
                            websiteView.detailViews.taskRefUrl.setText(websiteView.refUrl);
                        }
                        // The collection icon is selected exactly when the referrer URL is a saved
                        // favorite site.
                        websiteView.isWebsiteFavorite = WebsiteFavoriteManager.getInstance().isFavorite(websiteView.refUrl);
                        if (websiteView.isWebsiteFavorite) {
                            websiteView.detailViews.collectionIcon.setSelected(true);
                        } else {
                            websiteView.detailViews.collectionIcon.setSelected(false);
                        }
                    }
                } else if (websiteView.detailViews != null) {
                    websiteView.detailViews.webContainer.setVisibility(8);
                }
            }
            // Control, adapter and speed-count info are handed over on every bind, after the fold
            // and website steps.
            this.nameAndIconView.setControl(this.control);
            this.nameAndIconView.setAdapter(this.adapter);
            this.nameAndIconView.setTaskSpeedCountInfo(taskDetailItem.getInfo(TaskSpeedCountInfo.class));
            DownloadTaskNameAndIconView_New infoView = this.nameAndIconView;
            if (downloadTaskInfo != null) {
                infoView.getContext();
                DownloadTaskNameAndIconView_New.showTaskName(downloadTaskInfo, infoView.taskNameView);
                // Icon work runs only while the icon is visible (0).
                if (infoView.iconView.getVisibility() == 0) {
                    ImageView view = infoView.iconView;
                    DownloadDetailsActivity activity = DownloadDetailsActivity.from(infoView.activityContext);
                    // When the context does not resolve to a DownloadDetailsActivity, the icon is
                    // hidden as if hideTaskIcon were set. The thumbnail load below still runs
                    // during this bind.
                    if (activity != null ? activity.detailConfig.hideTaskIcon : true) {
                        infoView.iconView.setVisibility(8);
                    }
                    if (infoView.iconBadge != null) {
                        infoView.iconBadge.setVisibility(8);
                    }
                    // For a new or different task, it sets the category placeholder right away,
                    // cancels any pending thumbnail request on the view and stores the resource id
                    // as a tag. The parameter i is reused to hold that resource id.
                    if (infoView.boundTask == null || downloadTaskInfo != infoView.boundTask) {
                        ThumbnailLoader.getInstance();
                        i = TaskFileTypeUtil.TaskIconUtil.getTaskIconRes(downloadTaskInfo, TaskFileTypeUtil.getFileCategory(downloadTaskInfo));
                        ThumbnailLoader.cancelRequest(view);
                        view.setTag(R.id.tag_image_id, String.valueOf(i));
                        view.setImageResource(i);
                    }
                    // Runs on every bind, including rebinds of the same task, and reports through
                    // iconLoadListener.
                    ThumbnailLoader.getInstance().loadTaskIconWithCallback(downloadTaskInfo, view, infoView.iconBadge, infoView.iconLoadListener, false);
                }
                TextView textView = infoView.fileSizeView;
                TextView textView2 = infoView.episodeTagView;
                // A size of zero or less shows the unknown-size string; for example, 0 bytes
                // appears as unknown, not as a formatted zero.
                if (downloadTaskInfo.mFileSize > 0) {
                    textView.setText(DownloadTimeFormatter.formatSize(downloadTaskInfo.mFileSize));
                } else {
                    textView.setText(R.string.download_item_task_unknown_filesize);
                }
                // The episode tag appears only when there is tag text and the util does not ask to
                // hide it.
                if (TextUtils.isEmpty(downloadTaskInfo.mEpisodeTagText) || DownloadTaskUtil.shouldHideEpisodeTag(downloadTaskInfo)) {
                    textView2.setVisibility(8);
                } else {
                    textView2.setVisibility(0);
                    textView2.setText(downloadTaskInfo.mEpisodeTagText);
                }
                // The extra info line is cleared and hidden on every bind.
                infoView.extraInfoView.setText("");
                infoView.extraInfoView.setVisibility(8);
                // Re-reads the favorite state on every bind once a task is bound, even for the
                // same task. The website block above skips that case.
                if (!(infoView.boundTask == null || infoView.detailViews == null)) {
                    infoView.isWebsiteFavorite = WebsiteFavoriteManager.getInstance().isFavorite(infoView.refUrl);
                    if (infoView.isWebsiteFavorite) {
                        infoView.detailViews.collectionIcon.setSelected(true);
                    } else {
                        infoView.detailViews.collectionIcon.setSelected(false);
                    }
                }
            }
            // Runs last, with the same control and adapter that were set above.
            this.nameAndIconView.updateTaskInfo(downloadTaskInfo, this.control, this.adapter);
        }
    }

    @Override
    public final void setItemSelected(boolean z) {
        if (this.nameAndIconView != null) {
            // Selection is forwarded to the whole name-and-icon view.
            this.nameAndIconView.setSelected(z);
        }
    }
}
