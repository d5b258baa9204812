package com.cyvolio.downloadprovider.ipc;

/**
 * A download asked for by another process: the link and, if known, the file name.
 */
public interface IpcDownloadRequest {
    String getUrl();

    String getName();
}
