/*
 * Click handler for a DiscussViewHolder that forwards action code 3 with the holder's current
 * messageInfo to its callback. It then logs a discuss_content click with the message id, source
 * id, list name and type.
 */
package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.data.MessageCenterReporter;

final class DiscussContentClickListener implements View.OnClickListener {

    final DiscussViewHolder holder;

    DiscussContentClickListener(DiscussViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.callback != null) {
            holder.callback.onItemClick(3, holder.messageInfo, true);
            MessageCenterReporter.reportItemClick("discuss_content", String.valueOf(holder.messageInfo.getId()), holder.messageInfo.getSourceId(), "discuss_list", holder.messageInfo.getType());
        }
    }
}
