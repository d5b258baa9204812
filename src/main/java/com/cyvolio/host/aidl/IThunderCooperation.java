package com.cyvolio.host.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * What a plugin may ask of the host's cooperation (partner app) entries: the items and scenes of a location, opening an item, feedback and speed-test settings, and a few facts about the user and the tasks.
 * Binder interface in the form the AIDL compiler writes: Stub answers on the host side, Proxy
 * calls it from the other process.
 */
public interface IThunderCooperation extends IInterface {

    int submitCooperation(Bundle bundle) throws RemoteException;
    Bundle getCooperationItem(int locationId) throws RemoteException;
    Bundle getCooperationScene(int locationId) throws RemoteException;
    void openFeedback() throws RemoteException;
    void openCooperationItem(Bundle bundle) throws RemoteException;
    String getLocationName(int locationId) throws RemoteException;
    boolean isVip() throws RemoteException;
    int getRunningTaskCount() throws RemoteException;
    int getCooperationStatus(int locationId) throws RemoteException;
    void openSpeedTestSetting() throws RemoteException;
    void openCooperationItemAt(int locationId) throws RemoteException;
    List<Bundle> getCooperationItems(int scene) throws RemoteException;

    abstract class Stub extends Binder implements IThunderCooperation {
        private static final String DESCRIPTOR = "com.cyvolio.host.aidl.IThunderCooperation";
        static final int TRANSACTION_submitCooperation = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getCooperationItem = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getCooperationScene = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_openFeedback = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_openCooperationItem = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getLocationName = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isVip = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getRunningTaskCount = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getCooperationStatus = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_openSpeedTestSetting = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_openCooperationItemAt = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getCooperationItems = IBinder.FIRST_CALL_TRANSACTION + 11;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, else a proxy for it. */
        public static IThunderCooperation asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IThunderCooperation) {
                return (IThunderCooperation) iin;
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
                case TRANSACTION_submitCooperation: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int result = submitCooperation(bundle);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getCooperationItem: {
                    data.enforceInterface(DESCRIPTOR);
                    int locationId = data.readInt();
                    Bundle result = getCooperationItem(locationId);
                    reply.writeNoException();
                    if (result != null) { reply.writeInt(1); result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                    return true;
                }
                case TRANSACTION_getCooperationScene: {
                    data.enforceInterface(DESCRIPTOR);
                    int locationId = data.readInt();
                    Bundle result = getCooperationScene(locationId);
                    reply.writeNoException();
                    if (result != null) { reply.writeInt(1); result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                    return true;
                }
                case TRANSACTION_openFeedback: {
                    data.enforceInterface(DESCRIPTOR);
                    openFeedback();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openCooperationItem: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    openCooperationItem(bundle);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLocationName: {
                    data.enforceInterface(DESCRIPTOR);
                    int locationId = data.readInt();
                    String result = getLocationName(locationId);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_isVip: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isVip();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getRunningTaskCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getRunningTaskCount();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getCooperationStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int locationId = data.readInt();
                    int result = getCooperationStatus(locationId);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_openSpeedTestSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    openSpeedTestSetting();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openCooperationItemAt: {
                    data.enforceInterface(DESCRIPTOR);
                    int locationId = data.readInt();
                    openCooperationItemAt(locationId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCooperationItems: {
                    data.enforceInterface(DESCRIPTOR);
                    int scene = data.readInt();
                    List<Bundle> result = getCooperationItems(scene);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IThunderCooperation {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int submitCooperation(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) { data.writeInt(1); bundle.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_submitCooperation, data, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle getCooperationItem(int locationId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(locationId);
                    remote.transact(TRANSACTION_getCooperationItem, data, reply, 0);
                    reply.readException();
                    Bundle result = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle getCooperationScene(int locationId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(locationId);
                    remote.transact(TRANSACTION_getCooperationScene, data, reply, 0);
                    reply.readException();
                    Bundle result = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void openFeedback() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_openFeedback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void openCooperationItem(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) { data.writeInt(1); bundle.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_openCooperationItem, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getLocationName(int locationId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(locationId);
                    remote.transact(TRANSACTION_getLocationName, data, reply, 0);
                    reply.readException();
                    String result = reply.readString();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isVip() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isVip, data, reply, 0);
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getRunningTaskCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getRunningTaskCount, data, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getCooperationStatus(int locationId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(locationId);
                    remote.transact(TRANSACTION_getCooperationStatus, data, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void openSpeedTestSetting() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_openSpeedTestSetting, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void openCooperationItemAt(int locationId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(locationId);
                    remote.transact(TRANSACTION_openCooperationItemAt, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<Bundle> getCooperationItems(int scene) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(scene);
                    remote.transact(TRANSACTION_getCooperationItems, data, reply, 0);
                    reply.readException();
                    List<Bundle> result = reply.createTypedArrayList(Bundle.CREATOR);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
