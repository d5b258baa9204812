/*
 * Deep-link action for the /resourceDetail path. It redirects the incoming intent to
 * ShortMovieDetailActivity with a from extra and reports the launch as type share_video.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;
import com.cyvolio.downloadprovider.launch.uri.LaunchUriUtils;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;

final class ShortVideoDispatch extends DispatchAction {
    @Override
    protected final boolean matches(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        return uri != null && LaunchUriUtils.isXunleiAppUri(uri) && "/resourceDetail".equals(uri.getPath());
    }

    @Override
    protected final void execute(Context context, Intent intent) {
        // The incoming intent is reused, so its data URI and any existing extras reach
        // ShortMovieDetailActivity along with the added from extra.
        intent.setClass(context, ShortMovieDetailActivity.class);
        Uri uri = intent.getData();
        String from = LaunchUriUtils.getFrom(uri);
        intent.putExtra("from", from);
        context.startActivity(intent);
        LaunchStatReporter.reportLaunch(from, LaunchUriUtils.getPath(uri));
        LaunchStatReporter.reportLaunchType("share_video");
    }
}
