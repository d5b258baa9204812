/*
 * Long-press handler for a DiscussViewHolder that forwards action code 2 with the holder's
 * messageInfo and logs a discuss_list long click.
 */
package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.data.MessageCenterReporter;

final class DiscussLongClickListener implements android.view.View.OnLongClickListener {

	final DiscussViewHolder holder;
	
	DiscussLongClickListener(DiscussViewHolder discussHolder) {
		this.holder = discussHolder;
	}
	
	@Override
	public final boolean onLongClick(View v) {
		if (holder.callback != null) {
			holder.callback.onItemClick(2, holder.messageInfo, true);
			MessageCenterReporter.reportItemLongClick("discuss_list", holder.messageInfo.getType());
        }
		// Returning false leaves the press unconsumed, so a click may follow on release.
		return false;
	}
	
}
