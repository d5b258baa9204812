package com.cyvolio.downloadprovider.ipc.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What a plugin may ask of the host's download engine: task details, adding, pausing, restarting and deleting tasks, and the free-trial state of a task.
 * Binder interface in the form the AIDL compiler writes: Stub answers on the host side, Proxy
 * calls it from the other process.
 */
public interface ITaskIpc extends IInterface {

    IPCTaskInfo getTaskInfo(long id) throws RemoteException;
    void addTask(long sourceId, int addTaskType, String url, long fileLength, int fileType) throws RemoteException;
    long[] getSubTaskIds(long taskId, int renewIfFailed) throws RemoteException;
    void pauseTask(long taskId) throws RemoteException;
    void restartTask(long taskId) throws RemoteException;
    void deleteTask(long taskId) throws RemoteException;
    boolean isFreeTrialEligible(long taskId) throws RemoteException;
    void startFreeTrial(long taskId) throws RemoteException;
    boolean isFreeTrialAvailable(long taskId) throws RemoteException;
    void applyFreeTrial(long taskId) throws RemoteException;
    boolean isFreeTrialRunning(long taskId) throws RemoteException;
    long getFreeTrialRemainTime(long taskId) throws RemoteException;
    long getFreeTrialUsedTime(long taskId) throws RemoteException;

    abstract class TaskIpcStubBase extends Binder implements ITaskIpc {
        private static final String DESCRIPTOR = "com.cyvolio.downloadprovider.ipc.download.ITaskIpc";
        static final int TRANSACTION_getTaskInfo = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_addTask = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getSubTaskIds = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_pauseTask = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_restartTask = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_deleteTask = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isFreeTrialEligible = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_startFreeTrial = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_isFreeTrialAvailable = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_applyFreeTrial = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_isFreeTrialRunning = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getFreeTrialRemainTime = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getFreeTrialUsedTime = IBinder.FIRST_CALL_TRANSACTION + 12;

        public TaskIpcStubBase() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, else a proxy for it. */
        public static ITaskIpc asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITaskIpc) {
                return (ITaskIpc) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getTaskInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    IPCTaskInfo result = getTaskInfo(id);
                    reply.writeNoException();
                    if (result != null) { reply.writeInt(1); result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                    return true;
                }
                case TRANSACTION_addTask: {
                    data.enforceInterface(DESCRIPTOR);
                    long sourceId = data.readLong();
                    int addTaskType = data.readInt();
                    String url = data.readString();
                    long fileLength = data.readLong();
                    int fileType = data.readInt();
                    addTask(sourceId, addTaskType, url, fileLength, fileType);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSubTaskIds: {
                    data.enforceInterface(DESCRIPTOR);
                    long taskId = data.readLong();
                    int renewIfFailed = data.readInt();
                    long[] result = getSubTaskIds(taskId, renewIfFailed);
                    reply.writeNoException();
                    reply.writeLongArray(result);
                    return true;
                }
                case TRANSACTION_pauseTask: {
                    data.enforceInterface(DESCRIPTOR);
                    long taskId = data.readLong();
                    pauseTask(taskId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_restartTask: {
                    data.enforceInterface(DESCRIPTOR);
                    long taskId = data.readLong();
                    restartTask(taskId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deleteTask: {
                    data.enforceInterface(DESCRIPTOR);
                    long taskId = data.readLong();
                    deleteTask(taskId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isFreeTrialEligible: {
                    data.enforceInterface(DESCRIPTOR);
                    long taskId = data.readLong();
                    boolean result = isFreeTrialEligible(taskId);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_startFreeTrial: {
                    data.enforceInterface(DESCRIPTOR);
                    long taskId = data.readLong();
                    startFreeTrial(taskId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isFreeTrialAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    long taskId = data.readLong();
                    boolean result = isFreeTrialAvailable(taskId);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_applyFreeTrial: {
                    data.enforceInterface(DESCRIPTOR);
                    long taskId = data.readLong();
                    applyFreeTrial(taskId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isFreeTrialRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    long taskId = data.readLong();
                    boolean result = isFreeTrialRunning(taskId);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getFreeTrialRemainTime: {
                    data.enforceInterface(DESCRIPTOR);
                    long taskId = data.readLong();
                    long result = getFreeTrialRemainTime(taskId);
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_getFreeTrialUsedTime: {
                    data.enforceInterface(DESCRIPTOR);
                    long taskId = data.readLong();
                    long result = getFreeTrialUsedTime(taskId);
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements ITaskIpc {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IPCTaskInfo getTaskInfo(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_getTaskInfo, data, reply, 0);
                    reply.readException();
                    IPCTaskInfo result = reply.readInt() != 0 ? IPCTaskInfo.CREATOR.createFromParcel(reply) : null;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addTask(long sourceId, int addTaskType, String url, long fileLength, int fileType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(sourceId);
                    data.writeInt(addTaskType);
                    data.writeString(url);
                    data.writeLong(fileLength);
                    data.writeInt(fileType);
                    remote.transact(TRANSACTION_addTask, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long[] getSubTaskIds(long taskId, int renewIfFailed) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(taskId);
                    data.writeInt(renewIfFailed);
                    remote.transact(TRANSACTION_getSubTaskIds, data, reply, 0);
                    reply.readException();
                    long[] result = reply.createLongArray();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void pauseTask(long taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(taskId);
                    remote.transact(TRANSACTION_pauseTask, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void restartTask(long taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(taskId);
                    remote.transact(TRANSACTION_restartTask, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deleteTask(long taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(taskId);
                    remote.transact(TRANSACTION_deleteTask, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isFreeTrialEligible(long taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(taskId);
                    remote.transact(TRANSACTION_isFreeTrialEligible, data, reply, 0);
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startFreeTrial(long taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(taskId);
                    remote.transact(TRANSACTION_startFreeTrial, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isFreeTrialAvailable(long taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(taskId);
                    remote.transact(TRANSACTION_isFreeTrialAvailable, data, reply, 0);
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void applyFreeTrial(long taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(taskId);
                    remote.transact(TRANSACTION_applyFreeTrial, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isFreeTrialRunning(long taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(taskId);
                    remote.transact(TRANSACTION_isFreeTrialRunning, data, reply, 0);
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getFreeTrialRemainTime(long taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(taskId);
                    remote.transact(TRANSACTION_getFreeTrialRemainTime, data, reply, 0);
                    reply.readException();
                    long result = reply.readLong();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getFreeTrialUsedTime(long taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(taskId);
                    remote.transact(TRANSACTION_getFreeTrialUsedTime, data, reply, 0);
                    reply.readException();
                    long result = reply.readLong();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
