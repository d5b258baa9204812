package com.cyvolio.host.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The host's member (account) facade for plugins, published as the global binder
 * "com.cyvolio.plugin.thunder.IThunderMemberFacade": whether the user is logged in and the user's
 * bundle (userId, nickname, VIP state).
 */
public interface ThunderMember extends IInterface {
    String DESCRIPTOR = "com.cyvolio.host.aidl.ThunderMember";

    boolean isLogin() throws RemoteException;

    Bundle getBundle() throws RemoteException;

    /** Turns a member binder into the interface. */
    final class ThunderMemberProxy {
        private ThunderMemberProxy() {
        }

        public static ThunderMember asInterface(IBinder binder) {
            return com.cyvolio.host.aidl.member.ThunderMemberProxy.asInterface(binder);
        }
    }
}
