/*
 * Turns a successful bird-key response into a share link by reading the "bird_key" field and
 * joining prefix, key, suffix and tail from ShareLinkService. The result goes to the task's
 * callback, which is skipped when null.
 */
package com.cyvolio.downloadprovidershare;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONObject;

final class BirdKeyListener implements Response.Listener<JSONObject> {
	final FetchBirdKeyTask task;

	BirdKeyListener(FetchBirdKeyTask task) {
		this.task = task;
	}

	@Override
	public final void onResponse(JSONObject jsonObject) {
		// optString returns "" for a missing field, so the empty check below covers both an absent
		// and a blank key.
		String birdKey = jsonObject.optString("bird_key");
		if (TextUtils.isEmpty(birdKey)) {
			if(task.callback != null)
				task.callback.onResult(null);
            return;
		}

		if(task.callback != null)
			task.callback.onResult(ShareLinkService.birdKeyPrefix + birdKey + ShareLinkService.birdKeySuffix + ShareLinkService.birdKeyTail);
	}
}
