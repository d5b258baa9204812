/*
 * Opens WebsiteDetailActivity for the WebsiteInfo captured when the listener was created, passing
 * a null second argument and a fixed source label. WebsiteCommentViewHolder attaches a new
 * instance on each bind that has a non-empty description.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteDetailActivity;
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;

final class WebsiteDescriptionClickListener implements View.OnClickListener {
    final WebsiteInfo websiteInfo;

    WebsiteDescriptionClickListener(WebsiteInfo websiteInfo) {
        this.websiteInfo = websiteInfo;
    }

    @Override
    public final void onClick(View view) {
        WebsiteDetailActivity.start(view.getContext(), null, this.websiteInfo, "shortvideo_channel_noticecard");
    }
}
