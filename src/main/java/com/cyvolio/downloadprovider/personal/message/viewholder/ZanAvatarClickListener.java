/*
 * Click handler for a ZanViewHolder that forwards action code 3 and the holder's messageInfo to a
 * non-null callback, with no logging.
 */
package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.view.View;

final class ZanAvatarClickListener implements View.OnClickListener {

	final ZanViewHolder holder;
	
	ZanAvatarClickListener(ZanViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
        if (holder.callback != null) {
        	holder.callback.onItemClick(3, holder.messageInfo, true);
        }
	}
}
