/*
 * Completes a send for one dialog on behalf of StrangersPresenterImpl. Both outcomes are dropped
 * once the presenter is marked destroyed. A failure shows the view's error, and a success writes
 * the dialog back into SearchManager under the presenter's type.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.presenter;

import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.SearchManager;

final class DialogSendCallback implements ChatCallback {
    final StrangersPresenterImpl presenter;
    final IChatDialog dialog;

    DialogSendCallback(StrangersPresenterImpl presenter, IChatDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(ChatMessage chatMessage) {
        // The destroyed check keeps a late reply from touching a view that has already been torn
        // down.
        if (presenter.destroyed) {
            return;
        }
        presenter.view.showError();

    }

    @Override
    public final void onSuccess(Object strangerInfo) {
        if (!presenter.destroyed) {
            // The dialog passed in at construction is written back, not the result object; the
            // success argument is never read.
            SearchManager.getInstance().updateDialog(presenter.type, dialog, true);
        }
    }
}
