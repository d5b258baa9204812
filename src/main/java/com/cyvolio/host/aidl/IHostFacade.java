package com.cyvolio.host.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Host options that a plugin may set, e.g. that the online-video plugin is ready.
 */
public interface IHostFacade extends IInterface {
    String DESCRIPTOR = "com.cyvolio.host.aidl.IHostFacade";

    void setOption(String key, boolean value) throws RemoteException;

    abstract class Stub extends Binder implements IHostFacade {
        static final int TRANSACTION_setOption = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHostFacade asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IHostFacade) {
                return (IHostFacade) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_setOption) {
                data.enforceInterface(DESCRIPTOR);
                String key = data.readString();
                boolean value = data.readInt() != 0;
                setOption(key, value);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IHostFacade {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setOption(String key, boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(value ? 1 : 0);
                    remote.transact(TRANSACTION_setOption, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
