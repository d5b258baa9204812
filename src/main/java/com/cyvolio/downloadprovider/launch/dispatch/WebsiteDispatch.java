/*
 * Deep-link action for the /websiteDetail path. It copies five query parameters into a
 * WebsiteInfo, opens WebsiteDetailActivity with it and an empty VideoUserInfo, and reports the
 * launch as type other.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteDetailActivity;
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;
import com.cyvolio.downloadprovider.launch.uri.LaunchUriUtils;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

final class WebsiteDispatch extends DispatchAction {
    @Override
    protected final boolean matches(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        if (!(LaunchUriUtils.isXunleiAppUri(uri) && "/websiteDetail".equals(uri.getPath()))) {
            return false;
        }
        return true;
    }

    @Override
    protected final void execute(Context context, Intent intent) {
        Uri uri = intent.getData();
        // None of these parameters is checked. Any that are absent stay null in websiteInfo, and
        // the page still opens.
        String siteid = uri.getQueryParameter("siteid");
        String title = uri.getQueryParameter("title");
        String desc = uri.getQueryParameter("desc");
        String url = uri.getQueryParameter("url");
        String picUrl = uri.getQueryParameter("picurl");
        WebsiteInfo websiteInfo = new WebsiteInfo();
        websiteInfo.siteId = siteid;
        websiteInfo.title = title;
        websiteInfo.desc = desc;
        websiteInfo.url = url;
        websiteInfo.picUrl = picUrl;
        // The incoming intent is retargeted here but never started. Navigation goes only through
        // WebsiteDetailActivity.start below.
        intent.setClass(context, WebsiteDetailActivity.class);
        String from = LaunchUriUtils.getFrom(uri);
        // A new, unfilled VideoUserInfo is passed because the URI carries no publisher data.
        WebsiteDetailActivity.start(context, new VideoUserInfo(), websiteInfo, from);
        LaunchStatReporter.reportLaunch(from, LaunchUriUtils.getPath(uri));
        LaunchStatReporter.reportLaunchType("other");
    }
}
