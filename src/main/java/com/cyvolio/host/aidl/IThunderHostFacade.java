package com.cyvolio.host.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's facade for plugins (binder "main"): statistics events sent through the host's
 * reporter, and the host's info bundle (user, channel, versions).
 */
public interface IThunderHostFacade extends IInterface {
    String DESCRIPTOR = "com.cyvolio.host.aidl.IThunderHostFacade";

    void putConfig(String eventId, Map extras) throws RemoteException;

    Bundle getInfoBundle() throws RemoteException;

    /** The host side: answers calls that arrive through the binder. */
    abstract class Stub extends Binder implements IThunderHostFacade {
        static final int TRANSACTION_putConfig = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getInfoBundle = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder is in this process, else a proxy that transacts. */
        public static IThunderHostFacade asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IThunderHostFacade) {
                return (IThunderHostFacade) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_putConfig:
                    data.enforceInterface(DESCRIPTOR);
                    String eventId = data.readString();
                    HashMap extras = data.readHashMap(getClass().getClassLoader());
                    putConfig(eventId, extras);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getInfoBundle:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle bundle = getInfoBundle();
                    reply.writeNoException();
                    reply.writeBundle(bundle);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IThunderHostFacade {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void putConfig(String eventId, Map extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(eventId);
                    data.writeMap(extras);
                    remote.transact(TRANSACTION_putConfig, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle getInfoBundle() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getInfoBundle, data, reply, 0);
                    reply.readException();
                    return reply.readBundle(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
