/*
 * Receives the websites and tasks chosen in the share dialog. While the fragment is attached to an
 * activity, it asks the transmitter to check before sending, and ShareTaskCallback sends the items
 * once the check succeeds.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedTaskInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedWebsiteInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.MessageTaskAndWebsiteShareDialogFragment;

import java.util.List;

final class ShareDialogListener implements MessageTaskAndWebsiteShareDialogFragment.SharedItemsCallback {
    final DialogTransmitterFragment fragment;

    ShareDialogListener(DialogTransmitterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemsSelected(List<ChatSharedWebsiteInfo> websites, List<ChatSharedTaskInfo> tasks) {
        if (this.fragment.getActivity() != null) {
            // ShareTaskCallback takes tasks before websites, the reverse of this method's
            // parameter order.
            this.fragment.transmitter.checkBeforeSend(this.fragment.getActivity(), new ShareTaskCallback(this.fragment, tasks, websites));
        }

        // The share dialog is dismissed whether or not sending was started.
        this.fragment.shareDialog.dismiss();
    }
}
