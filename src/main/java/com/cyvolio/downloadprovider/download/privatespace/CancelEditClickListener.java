package com.cyvolio.downloadprovider.download.privatespace;

import android.view.View;

/** Cancel in the edit title bar leaves multi-select. */
final class CancelEditClickListener implements View.OnClickListener {
    final PrivateSpaceActivity activity;

    CancelEditClickListener(PrivateSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitEditMode();
    }
}
