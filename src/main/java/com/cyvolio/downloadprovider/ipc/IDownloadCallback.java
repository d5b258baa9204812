package com.cyvolio.downloadprovider.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The caller side of a download asked for through the download service: it names the link and
 * hears the result (a bundle with "task_id", or null when no task could be made).
 */
public interface IDownloadCallback extends IInterface, IpcDownloadRequest {
    void onResult(Bundle result) throws RemoteException;
}
