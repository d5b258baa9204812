/*
 * Handles the outcome of the block request that MoreOperationPopup starts. A true result refreshes
 * the popup's block button label; a false result or a failure shows the block-failure toast, using
 * the popup's context.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;

final class BlockCallback implements ChatCallback {
    final MoreOperationPopup popup;

    BlockCallback(MoreOperationPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onFailure(ChatMessage chatMessage) {
        XLToast.showToast(this.popup.context.getResources().getString(R.string.personal_chat_dialog_block_fail));
    }

    @Override
    public final void onSuccess(Object obj) {
        // obj must be a non-null Boolean, or the cast and unboxing throw.
        if ((Boolean) obj) {
            this.popup.updateBlockText();
        } else {
            XLToast.showToast(this.popup.context.getResources().getString(R.string.personal_chat_dialog_block_fail));
        }

    }
}
