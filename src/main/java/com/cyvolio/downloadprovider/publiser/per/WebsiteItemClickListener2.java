/*
 * Row click handler for WebsiteCommentViewHolder. When the website is missing it shows a
 * deleted-link toast. Otherwise it forwards action 11 with the bound comment model to the holder's
 * listener, if one is set.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

import com.cyvolio.common.widget.XLToast;

final class WebsiteItemClickListener2 implements View.OnClickListener {
    final WebsiteCommentViewHolder holder;

    WebsiteItemClickListener2(WebsiteCommentViewHolder websiteCommentViewHolder) {
        this.holder = websiteCommentViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.websiteInfo == null) {
            XLToast.showToast("该链接已删除");
        } else if (this.holder.actionListener != null) {
            this.holder.actionListener.onAction(11, this.holder.commentModel);
        }
    }
}
