/*
 * Watches SearchManager change events for StrangersPresenterImpl. Only events whose type matches
 * the presenter's type make it recompute the empty state and then report a successful load.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.presenter;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.personal.message.messagecenter.model.SearchManager;

final class UnreadChangeObserver implements Observer {
    final StrangersPresenterImpl presenter;

    UnreadChangeObserver(StrangersPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(@Nullable Object o) {
        SearchManager.ChangeEvent event = (SearchManager.ChangeEvent) o;
        // Null events and events for other types are dropped.
        if (event != null && event.type == presenter.type) {
            // The empty state is refreshed before onLoadSuccess runs.
            presenter.refreshEmptyState();
            presenter.onLoadSuccess();
        }
    }
}
