/*
 * Sends a launch intent whose URI has the app scheme and host and the path "/album" to
 * AlbumDetailActivity. The album id is passed on as an extra, and the launch source and type are
 * reported.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyvolio.downloadprovider.homepage.album.AlbumDetailActivity;
import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;
import com.cyvolio.downloadprovider.launch.uri.LaunchUriUtils;

final class AlbumDetailDispatchAction extends DispatchAction {
    AlbumDetailDispatchAction() {
    }

    @Override
    protected final boolean matches(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri data = intent.getData();
        // Only the exact path "/album" matches, so "/album/" or "/albums" fall through to the next
        // action.
        if (data == null || !LaunchUriUtils.isXunleiAppUri(data) || !"/album".equals(data.getPath())) {
            return false;
        }
        return true;
    }

    @Override
    protected final void execute(Context mContext, Intent intent) {
        // The incoming intent is reused, so its data and any extras it already carries go to the
        // activity with it.
        intent.setClass(mContext, AlbumDetailActivity.class);
        intent.putExtra("from", "share_h5");
        Uri data = intent.getData();
        if (data != null) {
            // A URI with no id query parameter puts null under "album_id".
            intent.putExtra("album_id", data.getQueryParameter("id"));
        }
        mContext.startActivity(intent);
        // The source falls back to "web_share" when the URI has no "from" parameter.
        LaunchStatReporter.reportLaunchSource(LaunchUriUtils.getFrom(data), LaunchUriUtils.getPath(data));
        LaunchStatReporter.reportLaunchType("share_album");
    }
}
