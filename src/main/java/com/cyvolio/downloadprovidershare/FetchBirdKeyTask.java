/*
 * Runnable that posts a URL, and a uid when usable, to the bird-key endpoint. The answer later
 * reaches BirdKeyListener or BirdKeyErrorListener, which both report to this task's callback. run
 * only queues the request, so the callback fires after run returns, except on a JSONException,
 * where it gets null on the calling thread.
 */
package com.cyvolio.downloadprovidershare;

import android.text.TextUtils;

import com.android.volley.Request;
import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class FetchBirdKeyTask implements Runnable {
	final String url;
	final ShareLinkService.StringCallback callback;
	final String uid;
	final ShareLinkService owner;

	public FetchBirdKeyTask(ShareLinkService owner,String url, String uid, ShareLinkService.StringCallback callback) {
		this.owner = owner;
		this.url = url;
		this.uid = uid;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			// Encodes only when the URL is not already encoded, so an encoded URL is not encoded
			// twice; normalization runs in both cases.
			String url = UrlEncoder.isEncoded(this.url) ? this.url : UrlEncoder.encodeUrl(this.url);
			url = UrlEncoder.normalizeUrl(url);
			JSONObject params = new JSONObject();
			params.put("url", url);
			// A uid of "0" is treated like an empty one and left out of the body.
			if (!TextUtils.isEmpty(uid) && !uid.equals("0"))
				params.put("uid", uid);
			ServerRequest request = new ServerRequest(Request.Method.POST, ShareLinkService.birdKeyUrl,
					params, new BirdKeyListener(this), new BirdKeyErrorListener(this));
			NetRequestManager.getDefault().addRequest(request);
		} catch (JSONException e) {
			if(callback != null)
				callback.onResult(null);
		}
	}
}
