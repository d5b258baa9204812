package com.cyvolio.downloadprovider.download.operation;

/**
 * Told when the user confirmed the delete of a resource in its long-press menu.
 */
public interface DownloadTaskListener<T> {
    void onDeleteSelected(T item);
}
