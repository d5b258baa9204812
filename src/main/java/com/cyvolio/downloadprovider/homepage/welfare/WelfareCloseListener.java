/*
 * Sends a close-button tap through onBackPressed, so it is handled and reported as close exactly
 * like the back key.
 */
package com.cyvolio.downloadprovider.homepage.welfare;

import android.view.View;

final class WelfareCloseListener implements View.OnClickListener {
    final WelfareDialog dialog;

    WelfareCloseListener(WelfareDialog welfareDialog){
        dialog = welfareDialog;
    }
    @Override
    public final void onClick(View v) {
        dialog.onBackPressed();
    }
}
