/*
 * Opens the shared website's URL when the delegate card's bubble is tapped. The
 * ChatSharedWebsiteDelegate builds one listener per bind with that bind's website info. On a tap,
 * the delegate's current link handler is called with the URL and 0.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedWebsiteInfo;

final class SharedWebsiteDelegateClickListener implements
		View.OnClickListener {
	final ChatSharedWebsiteDelegate holder;
	final ChatSharedWebsiteInfo websiteInfo;

	SharedWebsiteDelegateClickListener(ChatSharedWebsiteDelegate holder,
			ChatSharedWebsiteInfo websiteInfo) {
		this.holder = holder;
		this.websiteInfo = websiteInfo;
	}

	@Override
	public final void onClick(View v) {
		holder.linkHandler.onLinkClick(websiteInfo.getWebsiteUrl(), 0);
	}
}
