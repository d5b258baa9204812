package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.DownloadAdditionInfo;

/**
 * A request to create a download task: the URL, the file name and size if known, the page and
 * site it came from, and who is told the result.
 */
public class DownloadTask {
    /** Result codes handed to TaskCallback. */
    public static final int CREATE_OK = 0;
    public static final int CREATE_FAILED = -1;
    public static final int CREATE_INVALID_URL = -2;
    public static final int CREATE_EXISTS = 102409;

    public final String url;
    public String name;
    public long size;
    public String refUrl;
    public String websiteName;
    public String directory;
    public TaskStatInfo statInfo;
    public DownloadAdditionInfo additionInfo;
    public TaskCallback callback;
    public boolean visible = true;
    public boolean startPaused;

    public DownloadTask(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DownloadTask{url=" + url + ", name=" + name + "}";
    }
}
