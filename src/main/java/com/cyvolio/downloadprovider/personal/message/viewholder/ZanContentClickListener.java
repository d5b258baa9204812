/*
 * Click handler for a ZanViewHolder that forwards action code 3 with flag true and logs a
 * zan_content click on zan_list. BindData's thumbnail tap sends the same code with false.
 */
package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.data.MessageCenterReporter;

final class ZanContentClickListener implements View.OnClickListener {

	final ZanViewHolder holder;
	
	ZanContentClickListener(ZanViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
        if (holder.callback != null) {
        	holder.callback.onItemClick(3, holder.messageInfo, true);
        	MessageCenterReporter.reportItemClick("zan_content", String.valueOf(holder.messageInfo.getId()), holder.messageInfo.getSourceId(),
					"zan_list", holder.messageInfo.getType());
        }
	}
}
