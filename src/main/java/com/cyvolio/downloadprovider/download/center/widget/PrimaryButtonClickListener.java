/*
 * Click handler for the primary button of TwoButtonDialog: it dismisses the dialog first, then
 * passes the same view to the dialog's primaryClickListener when one is set.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.View;

final class PrimaryButtonClickListener implements View.OnClickListener {
    final TwoButtonDialog dialog;

    PrimaryButtonClickListener(TwoButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        if (this.dialog.primaryClickListener != null) {
            this.dialog.primaryClickListener.onClick(view);
        }
    }
}
