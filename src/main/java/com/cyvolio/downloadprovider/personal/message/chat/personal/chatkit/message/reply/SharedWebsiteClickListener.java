/*
 * Opens a shared website's URL when its card bubble is tapped. The website info is captured when
 * ChatSharedWebsiteViewHolder binds. The holder's link handler is looked up at tap time, so it
 * carries the chat dialog from the latest bind, and receives the URL with 0.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedWebsiteInfo;

final class SharedWebsiteClickListener implements View.OnClickListener {
    final ChatSharedWebsiteViewHolder holder;
    final ChatSharedWebsiteInfo websiteInfo;

    SharedWebsiteClickListener(ChatSharedWebsiteViewHolder holder, ChatSharedWebsiteInfo websiteInfo) {
        this.holder = holder;
        this.websiteInfo = websiteInfo;
    }

    @Override
    public final void onClick(View v) {
        holder.linkHandler.onLinkClick(websiteInfo.getWebsiteUrl(), 0);
    }
}
