package com.cyvolio.host.aidl.member;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.cyvolio.host.aidl.ThunderMember;

/**
 * Binder plumbing of ThunderMember: the host side (Stub) and the plugin side (asInterface).
 */
public final class ThunderMemberProxy {
    static final int TRANSACTION_isLogin = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_getBundle = IBinder.FIRST_CALL_TRANSACTION + 1;

    private ThunderMemberProxy() {
    }

    /** The local object when the binder is in this process, else a proxy that transacts. */
    public static ThunderMember asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(ThunderMember.DESCRIPTOR);
        if (local instanceof ThunderMember) {
            return (ThunderMember) local;
        }
        return new Remote(binder);
    }

    /** The host side of the member facade. */
    public abstract static class Stub extends Binder implements ThunderMember {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_isLogin:
                    data.enforceInterface(DESCRIPTOR);
                    boolean login = isLogin();
                    reply.writeNoException();
                    reply.writeInt(login ? 1 : 0);
                    return true;
                case TRANSACTION_getBundle:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle bundle = getBundle();
                    reply.writeNoException();
                    reply.writeBundle(bundle);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    private static final class Remote implements ThunderMember {
        private final IBinder remote;

        Remote(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public boolean isLogin() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_isLogin, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public Bundle getBundle() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_getBundle, data, reply, 0);
                reply.readException();
                return reply.readBundle(getClass().getClassLoader());
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
