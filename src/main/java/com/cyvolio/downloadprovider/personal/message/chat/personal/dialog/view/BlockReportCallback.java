/*
 * Handles the outcome of the permanent block started by the popup's report button. A true result
 * refreshes the block button label; a false result or a failure shows the block-and-report failure
 * toast.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;

final class BlockReportCallback implements ChatCallback {
    final MoreOperationPopup popup;

    BlockReportCallback(MoreOperationPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onFailure(ChatMessage chatMessage) {
        XLToast.showToast(this.popup.context.getResources().getString(R.string.personal_chat_dialog_block_and_report_fail));
    }

    @Override
    public final void onSuccess(Object obj) {
        // As with blocking, obj must be a non-null Boolean, or the cast throws.
        if ((Boolean) obj) {
            this.popup.updateBlockText();
        } else {
            XLToast.showToast(this.popup.context.getResources().getString(R.string.personal_chat_dialog_block_and_report_fail));
        }

    }
}
