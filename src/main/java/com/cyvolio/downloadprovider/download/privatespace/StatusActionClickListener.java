package com.cyvolio.downloadprovider.download.privatespace;

import android.view.View;

/** The button of the empty status view. */
final class StatusActionClickListener implements View.OnClickListener {
    final PrivateSpaceActivity activity;

    StatusActionClickListener(PrivateSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrivateSpaceActivity.onStatusActionClick(activity);
    }
}
