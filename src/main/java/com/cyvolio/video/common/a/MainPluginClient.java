/*
 * Asks the RePlugin framework for the binder exposed under the name "main", wraps it as an
 * IThunderHostFacade AIDL interface and returns its info bundle.
 */
package com.cyvolio.video.common.a;

import android.os.Bundle;
import android.os.IBinder;

import com.qihoo360.replugin.RePlugin;
import com.cyvolio.host.aidl.IThunderHostFacade;

/**
 * 连接到主插件
 *
 */
public final class MainPluginClient {

	public static Bundle getMainPluginBundle() {
		Bundle bundle = null;
		try {
			// Returns null when the binder is missing or any call throws; a failure is only
			// printed and never reaches the caller.
			IBinder mainFacadeBinder = RePlugin.fetchBinder("main", "");
			if (mainFacadeBinder != null) {
				IThunderHostFacade mainFacade = IThunderHostFacade.Stub.asInterface(mainFacadeBinder);
				bundle = mainFacade.getInfoBundle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bundle;
	}
}
