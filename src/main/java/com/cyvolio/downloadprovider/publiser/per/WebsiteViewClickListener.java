/*
 * Opens the website's URL in the app browser when the website card is tapped, tagging the launch
 * with the user-center source. A null website info shows a toast instead of opening anything.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;

final class WebsiteViewClickListener implements View.OnClickListener {
    final WebsiteViewHolder holder;
    final WebsiteInfo websiteInfo;

    WebsiteViewClickListener(WebsiteViewHolder websiteViewHolder, WebsiteInfo websiteInfo) {
        this.holder = websiteViewHolder;
        this.websiteInfo = websiteInfo;
    }

    @Override
    public final void onClick(View view) {
        if (this.websiteInfo == null) {
            XLToast.showToast("该链接已删除");
        } else {
            WebLauncher.getInstance().openBrowser(view.getContext(), 0, this.websiteInfo.url, BrowserFrom.SHORTVIDEO_USERCENTER_URL);
        }
    }
}
