/*
 * Click handler for a DiscussViewHolder that, when a callback is set, forwards action code 5 with
 * the holder's messageInfo and logs a reply click on discuss_list. No other code in this document
 * uses code 5.
 */
package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.data.MessageCenterReporter;

final class ReplyClickListener implements View.OnClickListener {

    final DiscussViewHolder holder;

    ReplyClickListener(DiscussViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.callback != null) {
            holder.callback.onItemClick(5, holder.messageInfo, true);
            MessageCenterReporter.reportItemClick("reply", String.valueOf(holder.messageInfo.getId()), holder.messageInfo.getSourceId(), "discuss_list", holder.messageInfo.getType());
        }
    }
}
