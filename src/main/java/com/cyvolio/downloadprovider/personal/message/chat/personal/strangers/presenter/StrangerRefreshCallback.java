/*
 * Handles the result of a strangers refresh for StrangersPresenterImpl and ignores it after the
 * presenter is destroyed. A success updates the matching stranger in SearchManager. Both outcomes
 * end by calling the view's onLoadComplete.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.presenter;

import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.StrangerInfo;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.SearchManager;

final class StrangerRefreshCallback implements ChatCallback<StrangerInfo> {
    final StrangersPresenterImpl presenter;

    StrangerRefreshCallback(StrangersPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(ChatMessage chatMessage) {
        if (presenter.destroyed) {
            return;
        }
        presenter.view.onLoadComplete();
    }

    @Override
    public final void onSuccess(StrangerInfo strangerInfo) {
        if (!presenter.destroyed) {
            // This path uses updateStranger, not addStranger as the list and send callbacks do.
            // The update must land before onLoadComplete so the view sees it.
            SearchManager.getInstance().updateStranger(strangerInfo);
            presenter.view.onLoadComplete();
        }
    }
}
