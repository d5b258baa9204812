/*
 * Long-press handler for a ZanViewHolder that forwards action code 2 and logs a zan_list long
 * click.
 */
package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.data.MessageCenterReporter;

final class ZanLongClickListener implements android.view.View.OnLongClickListener {

	final ZanViewHolder holder;
	
	ZanLongClickListener(ZanViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final boolean onLongClick(View v) {
		if (holder.callback != null) {
			holder.callback.onItemClick(2, holder.messageInfo, true);
			MessageCenterReporter.reportItemLongClick("zan_list", holder.messageInfo.getType());
        }
		// False leaves the press unconsumed, so Android may also fire a click on release.
		return false;
	}
}
