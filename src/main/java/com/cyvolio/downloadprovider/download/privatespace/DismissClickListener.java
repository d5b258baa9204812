/*
 * Click listener that dismisses the GuideDialog it was built with, whatever view was clicked.
 */
package com.cyvolio.downloadprovider.download.privatespace;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final GuideDialog dialog;

    DismissClickListener(GuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
