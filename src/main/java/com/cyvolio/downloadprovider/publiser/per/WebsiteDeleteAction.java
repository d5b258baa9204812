/*
 * Runs when delete is chosen from a website card's menu. It reports the delete with the web_url
 * type, and shows a toast and returns when offline. Otherwise it posts a DeleteWebsiteTask on
 * ThreadPools for the holder's bound resourceId, with the outcome sent to WebsiteDeleteCallback.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.contentpublish.website.net.DeleteWebsiteTask;
import com.cyvolio.downloadprovider.contentpublish.website.net.WebsiteApi;
import com.cyvolio.downloadprovider.download.operation.DownloadTaskListener;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatReporter;
import com.cyvolio.downloadprovider.publiser.common.PublisherTypeMapper;

final class WebsiteDeleteAction implements DownloadTaskListener<WebsiteInfo> {
    final PublishWebsiteViewHolder holder;

    WebsiteDeleteAction(PublishWebsiteViewHolder publishWebsiteViewHolder) {
        this.holder = publishWebsiteViewHolder;
    }

    @Override // com.cyvolio.downloadprovider.download.operation.DownloadTaskListener
    public final void onDeleteSelected(WebsiteInfo info) {
        // As on the video path, the report comes before the network check, so offline attempts are
        // counted too; the method's info argument is not read.
        RecommendStatReporter.reportDelete(this.holder.websiteInfo.resourceId, PublisherTypeMapper.mapType(this.holder.userKind), "web_url");
        if (!NetworkUtil.isNetworkAvailable()) {
            XLToast.showToast("无网络连接");
            return;
        }
        WebsiteApi websiteApi = new WebsiteApi();
        String str = this.holder.websiteInfo.resourceId;
        WebsiteDeleteCallback websiteDeleteCallback = new WebsiteDeleteCallback(this);
        ThreadPools.execute(new DeleteWebsiteTask(websiteApi, str, websiteDeleteCallback));
    }
}
