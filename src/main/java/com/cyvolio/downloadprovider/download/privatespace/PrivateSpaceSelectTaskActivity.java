/*
 * Reuses the download-center screen as a task picker for the private space. start resets the
 * website favorites manager and then launches it with a "from" extra naming the caller.
 */
package com.cyvolio.downloadprovider.download.privatespace;

import android.content.Context;
import android.content.Intent;

import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.downloadprovider.download.center.DownloadCenterActivity;
import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;

/**
 * 私密空间选任务页面.
 */
public class PrivateSpaceSelectTaskActivity extends DownloadCenterActivity {
    public static void start(Context context, String from) {
        WebsiteFavoriteManager.getInstance().reset();
        Intent intent = new XLIntent(context, PrivateSpaceSelectTaskActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }
}
