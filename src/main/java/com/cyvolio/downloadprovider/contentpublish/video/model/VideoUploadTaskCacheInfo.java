package com.cyvolio.downloadprovider.contentpublish.video.model;

/**
 * A row of VIDEO_UPLOAD_TASK: an unfinished video publish kept across restarts.
 */
public class VideoUploadTaskCacheInfo {
    public Long id;
    public String gcid;
    public long createdTimestamp;
    public String videoDesc;
    public String tag;
    public String filePath;
    public long duration;
    public String thumbnail;
    public long size;
    public long userId;
    public int status;
    public String uploadMethod;
    public String origin;

    public VideoUploadTaskCacheInfo() {
    }

    public VideoUploadTaskCacheInfo(Long id, String gcid, long createdTimestamp, String videoDesc, String tag,
                                    String filePath, long duration, String thumbnail, long size, long userId,
                                    int status, String uploadMethod, String origin) {
        this.id = id;
        this.gcid = gcid;
        this.createdTimestamp = createdTimestamp;
        this.videoDesc = videoDesc;
        this.tag = tag;
        this.filePath = filePath;
        this.duration = duration;
        this.thumbnail = thumbnail;
        this.size = size;
        this.userId = userId;
        this.status = status;
        this.uploadMethod = uploadMethod;
        this.origin = origin;
    }
}
