package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson;

import com.google.gson.annotations.SerializedName;

/**
 * A download task shared into a chat (custom type 4). taskType is the wire code: 1 BT, 2 CID,
 * 3 FTP, 4 ED2K, 5 HTTP, 6 GROUP, 7 MAGNET, 8 other.
 */
public final class ChatSharedTaskInfo {
    @SerializedName("task_id")
    private long taskId;
    @SerializedName("task_type")
    private int taskType;
    @SerializedName("url")
    private String taskDownloadUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("display_name")
    private String displayName;

    public ChatSharedTaskInfo(long taskId, int taskType, String taskDownloadUrl, String title, String displayName) {
        this.taskId = taskId;
        this.taskType = taskType;
        this.taskDownloadUrl = taskDownloadUrl;
        this.title = title;
        this.displayName = displayName;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTaskDownloadUrl() {
        return taskDownloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return displayName;
    }
}
