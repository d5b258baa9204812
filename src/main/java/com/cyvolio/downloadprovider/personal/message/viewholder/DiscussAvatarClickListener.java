/*
 * Click handler for a DiscussViewHolder that, when a callback is set, forwards action code 3 and
 * the holder's current messageInfo, without logging.
 */
package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.view.View;

final class DiscussAvatarClickListener implements View.OnClickListener {

	final DiscussViewHolder holder;
	
	DiscussAvatarClickListener(DiscussViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
        if (holder.callback != null) {
        	holder.callback.onItemClick(3, holder.messageInfo, true);
        }
	}
}
