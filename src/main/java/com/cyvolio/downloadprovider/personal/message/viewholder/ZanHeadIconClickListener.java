/*
 * Same behavior as ZanAvatarHeadClickListener: with a callback set, it forwards action code 1 and
 * the holder's messageInfo, then logs a head_icon click for zan_list with id, source id and type.
 */
package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.data.MessageCenterReporter;

final class ZanHeadIconClickListener implements View.OnClickListener {
	
	final ZanViewHolder holder;
	
	ZanHeadIconClickListener(ZanViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		if (holder.callback != null) {
			holder.callback.onItemClick(1, holder.messageInfo, true);
			MessageCenterReporter.reportItemClick("head_icon", String.valueOf(holder.messageInfo.getId()), holder.messageInfo.getSourceId(), "zan_list",
					holder.messageInfo.getType());
		}
	}
}
