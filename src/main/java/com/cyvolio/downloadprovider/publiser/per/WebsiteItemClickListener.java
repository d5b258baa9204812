/*
 * Opens the website detail screen for a tapped feed row, passing the website info and a fixed
 * source tag. When the info is null it shows a toast instead, and nothing is started.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteDetailActivity;
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;

final class WebsiteItemClickListener implements View.OnClickListener {
    final WebsiteViewHolder holder;
    final WebsiteInfo websiteInfo;

    WebsiteItemClickListener(WebsiteViewHolder websiteViewHolder, WebsiteInfo websiteInfo) {
        this.holder = websiteViewHolder;
        this.websiteInfo = websiteInfo;
    }

    @Override
    public final void onClick(View view) {
        if (this.websiteInfo == null) {
            XLToast.showToast("该链接已删除");
        } else {
            WebsiteDetailActivity.start(view.getContext(), null, this.websiteInfo, "shortvideo_channel_noticecard");
        }
    }
}
