/*
 * Picks and loads a download task's thumbnail into an ImageView through Glide. loadTaskIcon,
 * called directly or through three sizing wrappers, sorts tasks by type: BT and video tasks get a
 * video frame through loadSnapshot, which loads a JPEG named by url hash and position and relies
 * on SnapshotListener and SnapshotTask to create it on a miss. Software tasks get a remote icon or
 * a saved PNG, while non-software tasks failing the legal-state checks, and tasks with no usable
 * source, get the placeholder resource. The static loadingTasks map tracks snapshot jobs in
 * flight, and drawableCache keeps each task's last frame as its next placeholder.
 */
package com.cyvolio.downloadprovider.download.util.thumbnail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cyvolio.common.ImageRequestBuilder;
import com.cyvolio.common.ImageRequestManager;
import com.cyvolio.common.businessutil.XLFileTypeUtil.EFileCategoryType;
import com.cyvolio.common.util.HashUtil;
import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.engine.util.ProxyUrlResolver;
import com.cyvolio.downloadprovider.download.engine.task.BtTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.card.visibility.ViewVisibility.DismissCallback;
import com.cyvolio.downloadprovider.download.tasklist.list.card.visibility.VisibilityTarget;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.TaskFileTypeUtil;
import com.cyvolio.downloadprovider.download.util.TaskFileTypeUtil.TaskIconUtil;
import com.cyvolio.downloadprovider.download.util.snapshot.TaskPlaybackHolder;
import com.cyvolio.downloadprovider.download.util.snapshot.TaskSnapshotDir;
import com.cyvolio.downloadprovider.lite.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ThumbnailLoader {
    // snapshot jobs in progress, keyed by resolved url
    static ConcurrentHashMap<String, Object> loadingTasks;
    private static volatile ThumbnailLoader instance;
    // last loaded thumbnail per task id, used as placeholder on the next load
    public HashMap<Long, BitmapDrawable> drawableCache;

    /**
     * Double-checked locking on the class, with the volatile field making the constructed object
     * visible to other threads; the constructor is public too, and instances made directly hold
     * their own drawableCache while loadingTasks stays shared.
     */
    public static ThumbnailLoader getInstance() {
        if (instance == null) {
            synchronized (ThumbnailLoader.class) {
                if (instance == null) {
                    instance = new ThumbnailLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Acts only when the view's untagged tag holds a Glide Request: the request is cleared and
     * that tag nulled. The R.id.tag_image_id slot is separate and keeps its value, and any
     * exception from clear is printed and ignored.
     */
    public static void cancelRequest(ImageView targetImageView) {
        Object taskRequesId = targetImageView.getTag();
        if (taskRequesId instanceof com.bumptech.glide.request.Request) {
            com.bumptech.glide.request.Request taskRequest = (com.bumptech.glide.request.Request) taskRequesId;
            try {
                taskRequest.clear();
                targetImageView.setTag(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static {
        ThumbnailLoader.loadingTasks = new ConcurrentHashMap();
    }

    public ThumbnailLoader() {
        this.drawableCache = new HashMap();
    }

    /**
     * Settles the frame position and stores it on the task info, builds the snapshot file name
     * from it, then loads that file into targetView. On a miss SnapshotListener schedules creation
     * of the file, and on success it caches the frame that this method later uses as its
     * placeholder.
     */
    private void loadSnapshot(final TaskPlaybackHolder taskHolder, final ImageView targetImageView, @DrawableRes
    final int roleplaceHolderId, int width, int height, final com.bumptech.glide.request.target.ImageViewTarget<Bitmap> targetView, ImageView.ScaleType scaleType, boolean needRoundCorner) {
        targetImageView.setTag(R.id.tag_image_id, String.valueOf(taskHolder.key));
        long position = taskHolder.playedTime;
        // Example: last cut at 12000 and played time now 12050 give a difference of 50, below 100,
        // so position stays 12000 and the same file is reused; on the first load the played time
        // is always used.
        long timeDiff = (long) Math.abs(taskHolder.playedTime - taskHolder.taskInfo.mLastCutFrameTime);
        DownloadTaskInfo downloadTaskInfo = taskHolder.taskInfo;
        // reuse the last cut frame time when the played time barely changed
        if (timeDiff < 100 && !downloadTaskInfo.mFirstLoad) {
            position = downloadTaskInfo.mLastCutFrameTime;
        }
        // Written back so the next call compares against the position actually used, and
        // mFirstLoad is cleared so later calls may reuse it.
        taskHolder.taskInfo.mLastCutFrameTime = position;
        taskHolder.taskInfo.mFirstLoad = false;

        // The name is the md5 of the resolved url, "__", the position and "_full.jpg"; every
        // position of one media shares the prefix before "__", which deleteOldSnapshots relies on.
        File targetFile = new File(TaskSnapshotDir.getSnapshotDir(), new StringBuilder().append(HashUtil.md5(resolveUrl(taskHolder.key).getBytes())).append("__").append(position).append("_full.jpg").toString());

        // No Glide disk cache is kept, since the source is already a local file that SnapshotTask
        // may write after this request first fails.
        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = ((ImageRequestManager) Glide.with(targetImageView.getContext())).asBitmap()
                .load(targetFile).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(roleplaceHolderId).dontAnimate().override(width,
                        height);
        // A frame cached for this task id by an earlier successful load replaces the resource
        // placeholder, so the card keeps showing the previous frame while the new one loads.
        BitmapDrawable cachedDrawable = this.drawableCache.get(taskHolder.taskInfo.getTaskId());
        if (cachedDrawable != null) {
            requestBuilder.placeholder(cachedDrawable);
        } else {
            requestBuilder.placeholder(roleplaceHolderId);
        }

        // Any other scale type, including the null passed by loadTaskIconWithCallback, falls back
        // to centerCrop.
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            requestBuilder.centerInside();
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            requestBuilder.centerCrop();
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            requestBuilder.fitCenter();
        } else {
            requestBuilder.centerCrop();
        }

        requestBuilder.listener(new SnapshotListener(this, taskHolder, targetFile));

        // This transform applies CenterCrop followed by RoundedCorners with the
        // task_icon_round_corner radius, so rounded requests are center-cropped whatever scaleType
        // asked for.
        if (needRoundCorner) {
            requestBuilder.transform(new Transformation[]{new CenterCrop(), new RoundedCorners((int) targetImageView.getResources().getDimension(R
                    .dimen.task_icon_round_corner))});
        }

        requestBuilder.into(targetView);
    }

    /**
     * Called after a new snapshot is written, to drop the other snapshots of the same media from
     * its directory.
     */
    static void deleteOldSnapshots(File snapshotFile) {
        File snapshotDir = snapshotFile.getParentFile();
        String snapshotFileStr = snapshotFile.getName();
        // For a name like A__12000_full.jpg the prefix is A, and every file starting with A is
        // deleted except this one; a name without "__" would make substring throw.
        String snapshotKey = snapshotFileStr.substring(0, snapshotFileStr.indexOf("__"));
        // A null result from listFiles makes the length read throw; with SnapshotTask as the
        // caller, both failures end in its catch.
        File[] files = snapshotDir.listFiles();

        int count = files.length;
        int index = 0;
        while (index < count) {
            File file = files[index];
            if ((file.getName().startsWith(snapshotKey)) && !file.getName().equals
                    (snapshotFileStr)) {
                file.delete();
            }

            ++index;
        }
    }

    /**
     * Loads a PNG kept in the snapshot directory under the md5 of url. If that file is missing or
     * unreadable, the placeholder stays shown and PlaceholderSaveListener writes the ImageCache
     * image for url into it; RoundedIconTarget draws the bitmap only while the view's tag still
     * equals url.
     */
    private void loadUrlThumbnail(final String url, final ImageView targetView, @DrawableRes final int roleplaceHolderId) {
        targetView.setTag(R.id.tag_image_id, String.valueOf(url));

        File targetFile = new File(TaskSnapshotDir.getSnapshotDir(), new StringBuilder()
                .append(HashUtil.md5(url.getBytes())).append(".png").toString());
        ((ImageRequestManager) Glide.with(targetView.getContext())).asBitmap().load(targetFile).diskCacheStrategy(DiskCacheStrategy
                .RESOURCE).placeholder(roleplaceHolderId).error(roleplaceHolderId)
                .fallback(roleplaceHolderId).dontAnimate().listener(new PlaceholderSaveListener(this, url,
                        targetFile)).into(new RoundedIconTarget(targetView, url));
    }

    /**
     * Only strings containing the local loopback proxy prefix go to ProxyUrlResolver, and an empty
     * or null answer keeps the input; snapshot file names and loadingTasks keys both pass through
     * here, so they agree for the same input.
     */
    static String resolveUrl(String src) {
        if (!src.contains("http://127.0.0.1")) {
            return src;
        }

        String resolved = ProxyUrlResolver.resolve(src);
        if (TextUtils.isEmpty(resolved)) {
            return src;
        }

        src = resolved;
        return src;
    }

    /**
     * Loads a remote icon URL at the style2 card size, with the placeholder shown while loading,
     * on error and for a null model; the target has no visibility target or callback because
     * loadTaskIcon handled those before calling.
     */
    private static void loadUrlIcon(final String url, ImageView targetView, @DrawableRes
    final int roleplaceHolderId) {
        int iconWidth = targetView.getResources().getDimensionPixelSize(R.dimen
                .task_card_icon_image_style2_width);
        int iconHeight = targetView.getResources().getDimensionPixelSize(R.dimen
                .task_card_icon_image_style2_height);

        targetView.setTag(R.id.tag_image_id, String.valueOf(url));

        ((ImageRequestManager) Glide.with(targetView.getContext())).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(roleplaceHolderId).error(roleplaceHolderId).fallback(roleplaceHolderId).dontAnimate().override(iconWidth, iconHeight).into(new TaskIconTarget(targetView, null, null));
    }

    /**
     * Chooses the thumbnail source for a task and hands off to loadSnapshot, loadUrlIcon or
     * loadUrlThumbnail, each branch returning once it starts a load. Cases that find no source
     * fall to the end, which dismisses the visibility target and shows the placeholder.
     * btSubTaskInfo picks the BT subtask to show; when null the first video subtask is used.
     */
    public final void loadTaskIcon(DownloadTaskInfo downloadTaskInfo, ImageView imageView, int width, int height,
            @DrawableRes int roleplaceHolderId, @Nullable VisibilityTarget visibilityTarget, DismissCallback
            dismissCallback, BTSubTaskInfo btSubTaskInfo, ImageView.ScaleType targetRequest, boolean
            needRoundCorner) {
        // EFileCategoryType.E_VIDEO_CATEGORY local play
        // EFileCategoryType.E_VIDEO_CATEGORY downloading play
        // EFileCategoryType.E_SOFTWARE_CATEGORY local | url
        // others roleplaceHolderId
        EFileCategoryType fileCategoryType = TaskFileTypeUtil.getFileCategory(downloadTaskInfo);
        boolean urlRequest = true;

        // Only software tasks clear urlRequest, which exempts them from the legal-state check
        // below.
        if (fileCategoryType == EFileCategoryType.E_SOFTWARE_CATEGORY) {
            urlRequest = false;
        }

        // Any Glide request held in the view's plain tag is cleared before the placeholder is set
        // directly, and the image tag records the placeholder id.
        if (urlRequest && (downloadTaskInfo.isResourceUnLegal() || downloadTaskInfo.needQueryLegalStateFromServer())) {
            cancelRequest(imageView);
            imageView.setTag(R.id.tag_image_id, String.valueOf(roleplaceHolderId));
            imageView.setImageResource(roleplaceHolderId);
        } else {
            // The BT check comes before the category checks, so a BT task never reaches the video
            // or software branches; with no task record or no subtasks it ends at the placeholder.
            if (downloadTaskInfo.mTaskType == DownloadManager.TaskType.BT) {
                BtTask btTask = DownloadTaskManager.getInstance().getTaskRecord(downloadTaskInfo.getTaskId());
                if (btTask != null) {
                    List<BTSubTaskInfo> subTasks = btTask.getSubTasks();
                    if (subTasks != null && (!subTasks.isEmpty())) {
                        String downloadingPlayUrl = null;
                        if (btSubTaskInfo == null) {
                            // Takes the first subtask whose own category is video; if there is
                            // none, both btSubTaskInfo and downloadingPlayUrl stay null and the
                            // placeholder is shown.
                            for (BTSubTaskInfo subTask : subTasks) {
                                if (TaskFileTypeUtil.getFileCategoryOfSubTask(subTask) != EFileCategoryType
                                        .E_VIDEO_CATEGORY) {
                                    continue;
                                } else {
                                    btSubTaskInfo = subTask;
                                    break;
                                }
                            }

                            if (btSubTaskInfo != null) {
                                // Status 8 takes the local file name, any other status the
                                // downloading play url when it is set.
                                if (btSubTaskInfo.mTaskStatus == 8) {
                                    downloadingPlayUrl = btSubTaskInfo.mLocalFileName;
                                } else if (!TextUtils.isEmpty(btSubTaskInfo.mDownloadingPlayUrl)) {
                                    downloadingPlayUrl = btSubTaskInfo.mDownloadingPlayUrl;
                                }
                            }
                        } else if (btSubTaskInfo.mTaskStatus == 8) {
                            downloadingPlayUrl = btSubTaskInfo.mLocalFileName;
                        } else if (TextUtils.isEmpty(btSubTaskInfo.mDownloadingPlayUrl)) {
                            // A given subtask that is not in status 8 and has no downloading play
                            // url returns here without touching the view.
                            return;
                        } else {
                            downloadingPlayUrl = btSubTaskInfo.mDownloadingPlayUrl;
                        }

                        // An empty url falls through to the placeholder code below.
                        if (!TextUtils.isEmpty(downloadingPlayUrl)) {
                            TaskPlaybackHolder task = new TaskPlaybackHolder(downloadingPlayUrl).setTaskInfo
                                    (downloadTaskInfo).setSubTaskInfo(btSubTaskInfo);
                            this.loadSnapshot(task, imageView, roleplaceHolderId, width, height, new
                                    TaskIconTarget(imageView, visibilityTarget, dismissCallback), targetRequest, needRoundCorner);
                            return;
                        }
                    }
                }
            } else if (fileCategoryType == EFileCategoryType.E_VIDEO_CATEGORY) {
                // Video order: the local file when status is 8, then the downloading play url,
                // then the local file name at any status.
                if (downloadTaskInfo.getTaskStatus() == 8 &&
                        !TextUtils.isEmpty(downloadTaskInfo.mLocalFileName)) {
                    String localFileName = downloadTaskInfo.mLocalFileName;
                    TaskPlaybackHolder task = new TaskPlaybackHolder(localFileName).setTaskInfo(downloadTaskInfo);
                    this.loadSnapshot(task, imageView, roleplaceHolderId, width, height, new
                            TaskIconTarget(imageView, visibilityTarget, dismissCallback), targetRequest, needRoundCorner);
                    return;
                }

                if (!TextUtils.isEmpty(downloadTaskInfo.mDownloadingPlayUrl)) {
                    String localFileName = downloadTaskInfo.mDownloadingPlayUrl;
                    TaskPlaybackHolder task = new TaskPlaybackHolder(localFileName).setTaskInfo
                            (downloadTaskInfo);
                    this.loadSnapshot(task, imageView, roleplaceHolderId, width, height, new
                            TaskIconTarget(imageView, visibilityTarget, dismissCallback), targetRequest, needRoundCorner);
                    return;
                } else if (!TextUtils.isEmpty(downloadTaskInfo.mLocalFileName)) {
                    String localFileName = downloadTaskInfo.mLocalFileName;
                    TaskPlaybackHolder task = new TaskPlaybackHolder(localFileName).setTaskInfo(downloadTaskInfo);
                    this.loadSnapshot(task, imageView, roleplaceHolderId, width, height, new
                            TaskIconTarget(imageView, visibilityTarget, dismissCallback), targetRequest, needRoundCorner);
                    return;
                }
            } else if (fileCategoryType == EFileCategoryType.E_SOFTWARE_CATEGORY) {
                // Software tasks prefer the icon url; a status-8 task without one uses its local
                // file name as the key for a saved PNG, and the visibility target is set to 8 and
                // the callback fired before either load.
                if (!TextUtils.isEmpty(downloadTaskInfo.mIconUrl)) {
                    if (visibilityTarget != null) {
                        visibilityTarget.setVisibility(8);
                        if (dismissCallback != null) {
                            dismissCallback.onDismiss();
                        }
                    }
                    loadUrlIcon(downloadTaskInfo.mIconUrl, imageView, roleplaceHolderId);
                    return;
                } else if (downloadTaskInfo.getTaskStatus() == 8 &&
                        !TextUtils.isEmpty(downloadTaskInfo.mLocalFileName)) {
                    if (visibilityTarget != null) {
                        visibilityTarget.setVisibility(8);
                        if (dismissCallback != null) {
                            dismissCallback.onDismiss();
                        }
                    }
                    loadUrlThumbnail(downloadTaskInfo.mLocalFileName, imageView, roleplaceHolderId);
                    return;
                }
            }

            if (visibilityTarget != null) {
                visibilityTarget.setVisibility(8);
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
            }

            cancelRequest(imageView);
            imageView.setTag(R.id.tag_image_id, String.valueOf(roleplaceHolderId));
            imageView.setImageResource(roleplaceHolderId);
        }
    }

    /**
     * Fixed style2 card size, the default video drawable, center crop and rounded corners, with no
     * visibility target or callback.
     */
    public final void loadVideoIcon(DownloadTaskInfo downloadTaskInfo, ImageView videoTaskSnapshot, BTSubTaskInfo btSubTaskInfo) {
        int taskItemWidth = videoTaskSnapshot.getResources().getDimensionPixelSize(R.dimen
                .task_card_icon_image_style2_width);
        int taskItemHeight = videoTaskSnapshot.getResources().getDimensionPixelSize(R.dimen
                .task_card_icon_image_style2_height);

        loadTaskIcon(downloadTaskInfo, videoTaskSnapshot, taskItemWidth, taskItemHeight, R
                .drawable.ic_dl_video_default_style1, null, null, btSubTaskInfo, ImageView.ScaleType
                .CENTER_CROP, true);
    }

    /**
     * Sizes the request to the view's current width and height, which are 0 before layout, and
     * uses the player background drawable without rounding.
     */
    public final void loadVideoIconScaled(DownloadTaskInfo downloadTaskInfo, ImageView videoTaskSnapshot,
            BTSubTaskInfo btSubTaskInfo, ImageView.ScaleType imageScaleType) {
        int taskItemWidth = videoTaskSnapshot.getWidth();
        int taskItemHeight = videoTaskSnapshot.getHeight();
        loadTaskIcon(downloadTaskInfo, videoTaskSnapshot, taskItemWidth, taskItemHeight, R
                .drawable.downloadvod_player_default_bg, null, null, btSubTaskInfo, imageScaleType,
                false);
    }

    /**
     * The placeholder comes from TaskIconUtil by category; the null subtask makes BT tasks use
     * their first video subtask, and the null scale type means centerCrop.
     */
    public final void loadTaskIconWithCallback(DownloadTaskInfo downloadTaskInfo, ImageView imageView,
            @Nullable VisibilityTarget visibilityTarget, DismissCallback dismissCallback, boolean needRoundCorner)
    {
        int taskItemWidth = imageView.getResources().getDimensionPixelSize(R.dimen
                .task_card_icon_image_style2_width);
        int taskItemHeight = imageView.getResources().getDimensionPixelSize(R.dimen
                .task_card_icon_image_style2_height);
        int roleplaceHolderId = TaskIconUtil.getTaskIconRes(downloadTaskInfo, TaskFileTypeUtil
                .getFileCategory(downloadTaskInfo));

        loadTaskIcon(downloadTaskInfo, imageView, taskItemWidth, taskItemHeight, roleplaceHolderId,
                visibilityTarget, dismissCallback, null, null, needRoundCorner);
    }

    /**
     * Only drawableCache entries go; snapshot files and loadingTasks are left as they are.
     */
    public final void removeTasks(List<TaskInfo> downloadTasks) {
        for (TaskInfo downloadTask : downloadTasks) {
            this.drawableCache.remove(downloadTask.getTaskId());
        }

    }

    /**
     * A successful load sets the bitmap, then calls setVisibility(0) on the visibility target and
     * onDismiss on the callback when each is given; failures and clears keep the base behaviour.
     * Unlike RoundedIconTarget it does not compare the view's tag.
     */
    static final class TaskIconTarget extends com.bumptech.glide.request.target.ImageViewTarget<Bitmap> {
        private VisibilityTarget callback;
        private DismissCallback stateListener;

        TaskIconTarget(ImageView view, VisibilityTarget visibilityTarget, DismissCallback stateListener) {
            super(view);
            this.callback = visibilityTarget;
            this.stateListener = stateListener;
        }

        @Override
        public final void onLoadStarted(Drawable drawable) {
            super.onLoadStarted(drawable);
        }

        @Override
        protected final void setResource(@Nullable Bitmap resource) {
            Bitmap bitmap = (Bitmap) resource;
            ((ImageView) this.view).setImageBitmap(bitmap);
        }

        @Override
        public final void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
            super.onResourceReady(((Bitmap) resource), transition);
            if (this.callback != null) {
                this.callback.setVisibility(0);
            }

            if (this.stateListener != null) {
                this.stateListener.onDismiss();
            }

        }

        @Override
        public final void onLoadFailed(Drawable drawable) {
            super.onLoadFailed(drawable);
        }

        @Override
        public final void onLoadCleared(Drawable drawable) {
            super.onLoadCleared(drawable);
        }
    }

    /**
     * Shows the bitmap as a RoundedBitmapDrawable with an anti-aliased 10 pixel corner radius, but
     * only while the view is still tagged with the url this target was made for.
     */
    static final class RoundedIconTarget extends com.bumptech.glide.request.target.ImageViewTarget<Bitmap> {
        private String url;

        RoundedIconTarget(ImageView view, String url) {
            super(view);
            this.url = url;
        }

        @Override
        protected final void setResource(Bitmap resource) {
            Bitmap bitmap = (Bitmap) resource;
            Object tag = ((ImageView) this.view).getTag(R.id.tag_image_id);
            // the view may have been reused for another url meanwhile
            if (tag != this.url && (this.url == null || !this.url.equals(tag))) {
                return;
            }

            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(((ImageView) this.view).getResources(), bitmap);
            drawable.setCornerRadius(10.0f);
            drawable.setAntiAlias(true);
            ((ImageView) this.view).setImageDrawable(drawable);
        }
    }

}
