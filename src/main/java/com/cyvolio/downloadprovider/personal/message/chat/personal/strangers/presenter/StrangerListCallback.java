/*
 * Handles the result of a strangers list load for StrangersPresenterImpl and does nothing once the
 * presenter is destroyed. A failure only refreshes the view with its existing data. A success
 * first adds the returned stranger to SearchManager and then refreshes.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.presenter;

import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.StrangerInfo;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.SearchManager;

final class StrangerListCallback implements ChatCallback<StrangerInfo> {
    final StrangersPresenterImpl presenter;

    StrangerListCallback(StrangersPresenterImpl presenter) {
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
            // The stranger is stored before refreshList runs, so the refreshed view can read the
            // new entry from SearchManager.
            SearchManager.getInstance().addStranger(strangerInfo);
            presenter.view.refreshList();
        }
    }
}
