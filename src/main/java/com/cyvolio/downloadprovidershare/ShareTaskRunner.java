/*
 * Wraps the JSON params and callback in a ShareParamsTask and hands it to ThreadPools.execute.
 * ShareResultCallback is the one-method interface that callback must implement.
 */
package com.cyvolio.downloadprovidershare;

import com.cyvolio.common.concurrent.ThreadPools;

import org.json.JSONObject;

public final class ShareTaskRunner {

	public interface ShareResultCallback {
		public void onResult(String result);
	}

	public static void runAsync(JSONObject params, ShareResultCallback callback) {
		ThreadPools.execute(new ShareParamsTask(params, callback));
	}
}
