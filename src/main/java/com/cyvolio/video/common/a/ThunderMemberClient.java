/*
 * Looks up a binder registered globally under its facade interface name through RePlugin, and
 * reads a Bundle from it through the ThunderMember proxy.
 */
package com.cyvolio.video.common.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.replugin.RePlugin;
import com.cyvolio.host.aidl.ThunderMember;

/**
 * <p>ThunderMember Client
 */
public final class ThunderMemberClient {

	public static Bundle getThunderMemberBundle() throws RemoteException {
		IBinder binder = RePlugin.getGlobalBinder("com.cyvolio.plugin.thunder.IThunderMemberFacade");
		// Returns null when no such binder is registered, while a RemoteException from the remote
		// call propagates to the caller.
		if (binder == null) {
			return null;
		}

		ThunderMember member = ThunderMember.ThunderMemberProxy.asInterface(binder);
		return member.getBundle();
	}
}
