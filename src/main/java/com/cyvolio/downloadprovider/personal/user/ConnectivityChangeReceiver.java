/*
 * Reacts to a connectivity-change broadcast delivered through BroadcastCenter. Once the network is
 * reported available, it retries login from stored credentials if no user is logged in. It then
 * posts a CollectStore sync task, refreshes CollectStore, and runs an ActionManager task on the
 * thread pool.
 */
package com.cyvolio.downloadprovider.personal.user;

import android.content.Intent;

import com.cyvolio.common.androidutil.NetworkHelper;
import com.cyvolio.common.concurrent.ThreadPoolHelper;
import com.cyvolio.downloadprovider.interaction.like.ActionManager;
import com.cyvolio.downloadprovider.action.manager.ActionManagerTask;
import com.cyvolio.downloadprovider.broadcast.BroadcastCenter;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.web.website.store.CollectStore;
import com.cyvolio.downloadprovider.web.website.store.CollectStoreTask;
import com.cyvolio.downloadprovider.web.website.util.WebsiteHelper;

public final class ConnectivityChangeReceiver implements BroadcastCenter.BroadcastReceiverCallback {
	@Override
	public final void onReceive(Intent intent){
		// Both conditions must hold: other intent actions are ignored, and a change that leaves
		// the device offline does no work.
		if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()) && NetworkHelper.isNetworkAvailable()) {
			if (!LoginHelper.isLoggedIn()) {
				LoginHelper.getInstance().userLoginWithStoredInfo(false);
				new StringBuilder("---LoginHelper.getInstance().userLoginWithStoredInfo()---").append(Thread.currentThread().getId());
			}

			CollectStore collectStore = CollectStore.getInstance();
			// The sync task is handed to WebsiteHelper and the ActionManager task to
			// ThreadPoolHelper, so neither runs inline in this callback.
			WebsiteHelper.post(new CollectStoreTask(collectStore));
			CollectStore.getInstance().refresh();
			ActionManager actionManager = ActionManager.getInstance();
			ThreadPoolHelper.execute(new ActionManagerTask(actionManager));
		}
	}
}
