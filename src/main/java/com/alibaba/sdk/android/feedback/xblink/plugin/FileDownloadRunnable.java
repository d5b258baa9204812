/*
 * Downloads a file on a worker thread and reports the outcome on the main thread. run() fetches
 * the URL only when the file name resolves inside the download directory. It writes the bytes
 * there through DownloadHost and reopens the host's FileCache on the new path with this call's key
 * before posting a success runnable. A rejected name or a null fetch result posts a failure
 * runnable instead.
 */
package com.alibaba.sdk.android.feedback.xblink.plugin;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.feedback.util.FileCache;
import com.alibaba.sdk.android.feedback.util.StoragePaths;
import com.alibaba.sdk.android.feedback.util.net.UrlFetcher;

import java.io.File;
import java.io.IOException;

class FileDownloadRunnable implements Runnable {

    final DownloadHost host;

    final String url;

    final String fileName;

    /** This call's key and page callback, which a later call on the host does not replace. */
    final String key;

    final BridgeCallback callback;

    /** Where this call's file was written. */
    String path;

    FileDownloadRunnable(DownloadHost host, String url, String fileName, String key, BridgeCallback callback) {
        this.host = host;
        this.url = url;
        this.fileName = fileName;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        byte[] bytes = isInsideDownloadDir(fileName) ? new UrlFetcher(url).fetch() : null;
        Handler handler = new Handler(Looper.getMainLooper());
        if (bytes != null) {
            DownloadHost.writeBytes(host, StoragePaths.downloadDir, fileName, bytes);
            // The cache lives on the host and is reused by later downloads, so an active one is
            // reset before being opened on the new file.
            if (host.cache == null) {
                host.cache = new FileCache();
            }
            if (host.cache.isActive()) {
                host.cache.reset();
            }
            File file = new File(StoragePaths.downloadDir + File.separator + fileName);
            // Set before the success runnable is posted.
            path = file.getAbsolutePath();
            host.cache.open(path, key);
            handler.post(new PostSuccessRunnable(this));
        } else {
            handler.post(new PostFailureRunnable(this));
        }
    }

    private static boolean isInsideDownloadDir(String name) {
        try {
            String base = new File(StoragePaths.downloadDir + File.separator).getCanonicalPath();
            // The trailing separator keeps a sibling such as "/dl2" from passing a prefix check
            // against "/dl".
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            String target = new File(StoragePaths.downloadDir + File.separator + name).getCanonicalPath();
            // Canonical paths resolve "..", so with base "/d/" a name "../x" becomes "/x" and
            // fails the prefix test. The length test rejects a name that resolves to the directory
            // itself.
            return target.startsWith(base) && target.length() > base.length();
        } catch (IOException e) {
            return false;
        }
    }
}
