/*
 * Converts an in-memory AlbumPublishTask into a flat row for storage, and converts the stored path
 * string back into image tasks. The task-based constructor copies the task's fields and joins its
 * image file paths into one comma-separated string through joinImagePaths. It also collapses the
 * task's publish state into a small status code. splitImagePaths later rebuilds ImageUploadTask
 * objects from that string, and AlbumPublishTaskStore reloads only rows with status 1 or 3.
 */
package com.cyvolio.downloadprovider.contentpublish.album.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.contentpublish.album.AlbumPublishTask;
import com.cyvolio.downloadprovider.contentpublish.album.ImageUploadTask;

import java.util.ArrayList;
import java.util.List;

public class AlbumPublishTaskCacheInfo {

    /**
     * Boxed so it can be null; the AlbumPublishTask constructor never sets it, so it stays null
     * there.
     */
    public Long id;

    /**
     * 图集的Id
     */
    public long groupId;

    /**
     * The task-based constructor fills this from the task's serverId.
     */
    public int type;

    /**
     * 图集发布任务的时间戳
     */
    public long timestamp = 0L;

    /**
     * 图集发布任务所属用户ID
     */
    public long userId;

    /**
     * 图集的图片地址
     * 多张，由 "," 拼接
     */
    public String imagePaths;

    /**
     * The task-based constructor stores the task's taskKey here.
     */
    public String location;

    /**
     * 图集的发布状态
     */
    public int status;

    /**
     * 图集的文字内容
     */
    public String content;

    public AlbumPublishTaskCacheInfo() {
    }

    /**
     * @param id          图集发布Info存储 主键，唯一
     * @param groupId     图集Id
     * @param type        图集类型
     * @param status      图集发布状态
     * @param content     图集的文字内容
     * @param imagePaths  当前图集中已选择要发布的图片路径
     * @param timestamp   图集发布任务的时间戳
     * @param location    图集地址
     * @param userId      图集发布任务所属用户ID
     */
    public AlbumPublishTaskCacheInfo(Long id, long groupId, int type,
                                     long timestamp, long userId, int status, String content,
                                     String imagePaths, String location) {
        this.id = id;
        this.groupId = groupId;
        this.type = type;
        this.timestamp = timestamp;
        this.userId = userId;
        this.status = status;
        this.content = content;
        this.imagePaths = imagePaths;
        this.location = location;
    }

    /**
     * 根据图集发布任务生成 图集发布任务的存储
     * @param albumPublishTask 要存储的图集发布任务
     */
    public AlbumPublishTaskCacheInfo(@NonNull AlbumPublishTask albumPublishTask)
            throws IllegalArgumentException {
        // joinImagePaths throws IllegalArgumentException when the task has no image tasks, so no
        // row is built for an album without images.
        groupId = albumPublishTask.groupId;
        type = albumPublishTask.serverId;
        timestamp = albumPublishTask.timestamp;
        content = albumPublishTask.content;
        userId = albumPublishTask.session.sessionId;
        imagePaths = AlbumPublishTaskCacheInfo.joinImagePaths(albumPublishTask.imageTasks);
        new StringBuilder("imageFilePaths: ").append(imagePaths);
        location = albumPublishTask.taskKey;
        // Publish states map to stored codes. In progress gives 1; 103, 107, 108, 109 and 110 all
        // give 2; 104 gives 3; 105 gives 4; 106 gives 5. Any other state leaves status at its
        // default 0. Only 1 and 3 are reloaded by AlbumPublishTaskStore.loadTaskCaches.
        if (albumPublishTask.publishState.isInProgressState()) {
            status = 1;
        } else if (albumPublishTask.publishState.state == 103
                || albumPublishTask.publishState.state == 107
                || albumPublishTask.publishState.state == 109
                || albumPublishTask.publishState.state == 108
                || albumPublishTask.publishState.state == 110) {
            status = 2;
        } else if (albumPublishTask.publishState.state == 104) {
            status = 3;
        } else if (albumPublishTask.publishState.state == 105) {
            status = 4;
        } else if (albumPublishTask.publishState.state == 106) {
            status = 5;
        }
    }

    /**
     * Joins the paths in list order and then deletes the trailing comma: a.jpg and b.jpg become
     * "a.jpg,b.jpg," and then "a.jpg,b.jpg". Splitting gives the same paths back only when no path
     * contains a comma.
     */
    private static String joinImagePaths(List<ImageUploadTask> imageUploadTasks) throws IllegalArgumentException {
        if (CollectionUtils.isEmpty(imageUploadTasks)) {
            throw new IllegalArgumentException("AlbumPublishTaskCacheInfo build fail: imageUploadTasks is empty.");
        }
        StringBuilder albumImagePaths = new StringBuilder();
        for (ImageUploadTask imageUploadTask : imageUploadTasks) {
            albumImagePaths.append(imageUploadTask.filePath).append(",");
        }
        albumImagePaths.deleteCharAt(albumImagePaths.lastIndexOf(","));
        return albumImagePaths.toString();
    }

    /**
     * 把已选择要发布的图片路径 分割成数组
     * 可能为空
     */
    @Nullable
    @WorkerThread
    public static List<ImageUploadTask> splitImagePaths(String imagePaths) {
        String[] imagePathArray = null;
        List<ImageUploadTask> imageUploadTasks = null;
        // Null or empty input leaves the array null, so the method returns null, not an empty
        // list. "a.jpg,b.jpg" yields two tasks that carry only their file paths.
        if (!TextUtils.isEmpty(imagePaths)) imagePathArray = imagePaths.split(",");
        if (imagePathArray != null) {
            imageUploadTasks = new ArrayList<>(imagePathArray.length);
            for (String imagePath : imagePathArray) {
                imageUploadTasks.add(new ImageUploadTask(imagePath));
            }
        }
        return imageUploadTasks;
    }

}
