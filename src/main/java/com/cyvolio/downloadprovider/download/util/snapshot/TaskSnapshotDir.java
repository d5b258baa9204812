package com.cyvolio.downloadprovider.download.util.snapshot;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.io.File;

/**
 * Where task thumbnails (video frames and icons) are kept: the app's cache directory.
 */
public final class TaskSnapshotDir {
    static final String DIR_NAME = "task_snapshot";

    private TaskSnapshotDir() {
    }

    public static File getSnapshotDir() {
        return new File(BrothersApplication.getInstance().getCacheDir(), DIR_NAME);
    }
}
