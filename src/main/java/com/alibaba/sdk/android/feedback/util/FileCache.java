package com.alibaba.sdk.android.feedback.util;

/**
 * The file the feedback page downloaded last, under the key the page asked for it with.
 */
public class FileCache {
    private String path;
    private String key;

    public boolean isActive() {
        return path != null;
    }

    public void open(String path, String key) {
        this.path = path;
        this.key = key;
    }

    public void reset() {
        path = null;
        key = null;
    }

    public String getPath() {
        return path;
    }

    public String getKey() {
        return key;
    }
}
