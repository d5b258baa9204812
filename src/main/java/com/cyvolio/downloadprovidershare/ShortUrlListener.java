/*
 * Handles the short-URL lookup response. It checks the result field, decodes the returned URL,
 * passes any uid to ShareLinkService.cacheUid keyed by that URL, and reports the URL plus whether
 * the type is "vest".
 */
package com.cyvolio.downloadprovidershare;

import android.text.TextUtils;

import com.android.volley.Response;
import com.cyvolio.common.util.UrlEncoder;

import org.json.JSONObject;

final class ShortUrlListener implements Response.Listener<JSONObject> {
	final ShortUrlTask task;

	ShortUrlListener(ShortUrlTask task) {
		this.task = task;
	}

	@Override
	public final void onResponse(JSONObject jsonObject) {
		String result = jsonObject.optString("result");
		// The two failures differ: a non-"ok" result reports the string "failed", while an ok
		// reply without a url reports null; both pass false.
		if (!"ok".equals(result)) {
			task.callback.onResult("failed",false);
            return;
		}

		String url = jsonObject.optString("url");
		if (TextUtils.isEmpty(url)) {
			task.callback.onResult(null,false);
            return;
		}

		// Decoding happens before caching, so the uid is stored against the decoded form of the
		// URL.
		url = UrlEncoder.decode(url, "UTF-8");

		String uid = jsonObject.optString("uid");
		if (!TextUtils.isEmpty(uid))
			ShareLinkService.cacheUid(url, uid);

		// A missing type defaults to "", which reports false.
		String type = jsonObject.optString("type","");
		task.callback.onResult(url,type.equals("vest"));
	}
}
