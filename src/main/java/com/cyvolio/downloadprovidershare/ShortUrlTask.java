/*
 * Runnable that extracts a share key from its input and queues a request for the URL behind it.
 * The outcome arrives at ShortUrlListener or ShortUrlErrorListener, both of which call the same
 * callback. An empty key reports null and false at once, without any request.
 */
package com.cyvolio.downloadprovidershare;

import android.text.TextUtils;

import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;

final class ShortUrlTask implements Runnable {
	final String shareKey;
	final ShareLinkService.ShortUrlCallback callback;
	final ShareLinkService owner;

	ShortUrlTask(ShareLinkService owner, String shareKey, ShareLinkService.ShortUrlCallback callback) {
		this.owner = owner;
		this.shareKey = shareKey;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		// The local shareKey shadows the field: the field holds the raw input, and this is what
		// extractShareKey got from it.
		String shareKey = ShareLinkService.extractShareKey(this.shareKey);
		
		if (TextUtils.isEmpty(shareKey)) {
			callback.onResult(null,false);
			return;
		}

		// A key of "abc" gives shortUrlBase + "abc/url".
		String shortUrlRequest = ShareLinkService.shortUrlBase + shareKey + "/url";
		ServerRequest request = new ServerRequest(shortUrlRequest, new ShortUrlListener(this), new ShortUrlErrorListener(this), (byte) 0);
		NetRequestManager.getDefault().addRequest(request);
	}
}
