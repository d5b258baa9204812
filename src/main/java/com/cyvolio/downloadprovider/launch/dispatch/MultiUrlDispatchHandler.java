/*
 * Claims launch URIs with the app scheme and host and multiurl=1, then reads the clipboard text.
 * When that text is a multi-URL list, it opens ClipboardMultiUrlActivity.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyvolio.common.androidutil.ClipboardUtil;
import com.cyvolio.downloadprovider.download.assistant.clipboardmonitor.ClipboardMultiUrlActivity;

public final class MultiUrlDispatchHandler extends DispatchHandler {
    /**
     * Holds the intent from the most recent matches call.
     */
    private Intent intent;

    @Override
    protected final boolean matches(Intent intent) {
        // Assigned before the null check, so a null intent also replaces the stored one.
        this.intent = intent;
        if (this.intent != null) {
            Uri data = this.intent.getData();
            // The value must be exactly "1", so multiurl=true or multiurl=0 does not match.
            if (data != null && "xunleiapp".equals(data.getScheme()) && "cyvolio.com".equals(data.getHost()) && "1".equals(data.getQueryParameter("multiurl"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void execute(Context context) {
        String content = ClipboardUtil.getText(context);
        // When the clipboard has no multi-URL content, nothing starts, yet dispatch has already
        // reported success.
        if (ClipboardMultiUrlActivity.isMultiUrl(content)) {
            ClipboardMultiUrlActivity.start(context, content, "");
        }
    }
}
