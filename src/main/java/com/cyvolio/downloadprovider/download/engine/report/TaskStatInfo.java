package com.cyvolio.downloadprovider.download.engine.report;

/**
 * Where a new task came from, for the create-task report: the entry (from), the download URL and
 * the page it was found on.
 */
public class TaskStatInfo {
    public String from;
    public String url;
    public String refUrl;

    public TaskStatInfo(String from, String url, String refUrl) {
        this.from = from;
        this.url = url;
        this.refUrl = refUrl;
    }
}
