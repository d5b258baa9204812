package com.cyvolio.downloadprovider.download.privatespace;

import android.view.View;

/** The back arrow of the normal title bar closes the page. */
final class LeftTitleClickListener implements View.OnClickListener {
    final PrivateSpaceActivity activity;

    LeftTitleClickListener(PrivateSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
