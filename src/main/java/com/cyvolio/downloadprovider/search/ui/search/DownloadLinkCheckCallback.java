/*
 * Receives the origin URL resolved for a short link taken from the clipboard. If the clipboard
 * still holds that same link, it shows the result on the clipboard bar through the bar's activity
 * UI thread. This happens only while that activity exists and is not finishing.
 */
package com.cyvolio.downloadprovider.search.ui.search;

import android.text.TextUtils;

import com.cyvolio.common.androidutil.ClipboardUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.link.ClipboardTextParser;
import com.cyvolio.downloadprovider.util.link.ParsedUrl;
import com.cyvolio.downloadprovidershare.ShareLinkService;

final class DownloadLinkCheckCallback implements ShareLinkService.ShortUrlCallback {
    final String clipboardUrl;
    final ClipboardBar owner;

    DownloadLinkCheckCallback(ClipboardBar clipboardBar, String str) {
        owner = clipboardBar;
        clipboardUrl = str;
    }

    @Override
    public final void onResult(String originUrl, boolean isPasswordComment) {
        // An empty result or the literal "failed" means there is nothing to show, so the bar is
        // left untouched.
        if (!TextUtils.isEmpty(originUrl) && !originUrl.equals("failed")) {
            ParsedUrl parseUrl = ClipboardTextParser.parse(ClipboardUtil.getClipboardText(BrothersApplication.getInstance()));
            String copyUrl = parseUrl.url != null ? parseUrl.url.trim() : null;
            // The clipboard is read again because the result can arrive after the user copied
            // something else, and a stale result must not replace it.
            if (clipboardUrl.equals(copyUrl)) {
                if (owner.activity != null && !owner.activity.isFinishing()) {
                    owner.activity.runOnUiThread(new ShowClipboardLinkRunnable(this, originUrl, isPasswordComment));
                }
            }
        }
    }
}
