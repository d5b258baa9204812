/*
 * Click handler for a DiscussViewHolder that forwards action code 1 with the holder's messageInfo
 * to its callback and logs a head_icon click on discuss_list. Nothing happens when the callback is
 * null.
 */
package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.data.MessageCenterReporter;

final class DiscussHeadClickListener implements View.OnClickListener {

    final DiscussViewHolder holder;

    DiscussHeadClickListener(DiscussViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.callback != null) {
            holder.callback.onItemClick(1, holder.messageInfo, true);
            MessageCenterReporter.reportItemClick("head_icon", String.valueOf(holder.messageInfo.getId()), holder.messageInfo.getSourceId(), "discuss_list", holder.messageInfo.getType());
        }
    }
}
