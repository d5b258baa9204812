package com.cyvolio.host.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What a plugin may ask of the host about collection folders (import from a share URL) and QR login confirmation.
 * Binder interface in the form the AIDL compiler writes: Stub answers on the host side, Proxy
 * calls it from the other process.
 */
public interface IThunderCollection extends IInterface {

    void loadCollectionFolder(String shareUrl) throws RemoteException;
    void openLoginConfirm(String url) throws RemoteException;

    abstract class Stub extends Binder implements IThunderCollection {
        private static final String DESCRIPTOR = "com.cyvolio.host.bridge.IThunderCollection";
        static final int TRANSACTION_loadCollectionFolder = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_openLoginConfirm = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, else a proxy for it. */
        public static IThunderCollection asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IThunderCollection) {
                return (IThunderCollection) iin;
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
                case TRANSACTION_loadCollectionFolder: {
                    data.enforceInterface(DESCRIPTOR);
                    String shareUrl = data.readString();
                    loadCollectionFolder(shareUrl);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openLoginConfirm: {
                    data.enforceInterface(DESCRIPTOR);
                    String url = data.readString();
                    openLoginConfirm(url);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IThunderCollection {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void loadCollectionFolder(String shareUrl) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(shareUrl);
                    remote.transact(TRANSACTION_loadCollectionFolder, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void openLoginConfirm(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    remote.transact(TRANSACTION_openLoginConfirm, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
