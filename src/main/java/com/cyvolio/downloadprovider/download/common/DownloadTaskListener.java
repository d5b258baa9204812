package com.cyvolio.downloadprovider.download.common;

/**
 * Told when the user confirmed the delete of an album in its long-press menu.
 */
public interface DownloadTaskListener<T> {
    void onResult(T item);
}
