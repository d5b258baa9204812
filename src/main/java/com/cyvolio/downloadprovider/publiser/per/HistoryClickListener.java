/*
 * Hands every click to the fragment's static handleViewClick, so the click logic stays in
 * HistoryPublishItemFragment whichever view was tapped.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

final class HistoryClickListener implements View.OnClickListener {
    final HistoryPublishItemFragment fragment;

    HistoryClickListener(HistoryPublishItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryPublishItemFragment.handleViewClick(this.fragment);
    }
}
