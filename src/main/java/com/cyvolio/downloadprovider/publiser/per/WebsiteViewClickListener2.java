/*
 * Click handler for the website card. It opens the bound website's url through
 * WebLauncher.openBrowser with the user-center source, or shows a deleted-link toast when the
 * holder has no WebsiteInfo. Unlike the row click, it bypasses the action listener.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;

final class WebsiteViewClickListener2 implements View.OnClickListener {
    final WebsiteCommentViewHolder holder;

    WebsiteViewClickListener2(WebsiteCommentViewHolder websiteCommentViewHolder) {
        this.holder = websiteCommentViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.websiteInfo == null) {
            XLToast.showToast("该链接已删除");
        } else {
            WebLauncher.getInstance().openBrowser(view.getContext(), 0, this.holder.websiteInfo.url, BrowserFrom.SHORTVIDEO_USERCENTER_URL);
        }
    }
}
