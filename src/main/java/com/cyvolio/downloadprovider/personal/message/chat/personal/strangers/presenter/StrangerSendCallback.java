/*
 * Handles a stranger send result for StrangersPresenterImpl and ignores it after the presenter is
 * destroyed. A failure only refreshes the list. A success adds the returned stranger to
 * SearchManager before refreshing, the same steps StrangerListCallback takes.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.presenter;

import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.StrangerInfo;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.SearchManager;

final class StrangerSendCallback implements ChatCallback<StrangerInfo> {
    final StrangersPresenterImpl presenter;

    StrangerSendCallback(StrangersPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(ChatMessage chatMessage) {
        if (presenter.destroyed) {
            return;
        }
        presenter.view.refreshList();
    }

    @Override
    public final void onSuccess(StrangerInfo strangerInfo) {
        if (!presenter.destroyed) {
            // The stranger is added first so that refreshList draws from the updated SearchManager
            // contents.
            SearchManager.getInstance().addStranger(strangerInfo);
            presenter.view.refreshList();
        }
    }
}
