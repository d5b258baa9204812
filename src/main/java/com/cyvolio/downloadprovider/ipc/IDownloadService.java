package com.cyvolio.downloadprovider.ipc;

import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The download service's binder interface: take a download from a caller, stop tasks.
 */
public interface IDownloadService extends IInterface {
    void addCallback(IDownloadCallback callback) throws RemoteException;

    void stopTasks(long[] taskIdList) throws RemoteException;

    /** The in-process binder of the service. */
    abstract class Stub extends Binder implements IDownloadService {
        public Stub() {
            attachInterface(this, "com.cyvolio.downloadprovider.ipc.IDownloadService");
        }
    }
}
