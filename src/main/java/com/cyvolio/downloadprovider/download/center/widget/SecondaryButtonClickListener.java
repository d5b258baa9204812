/*
 * Click handler for the secondary button of TwoButtonDialog: it dismisses the dialog first, then
 * passes the same view to the dialog's secondaryClickListener when one is set.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.View;

final class SecondaryButtonClickListener implements View.OnClickListener {
    final TwoButtonDialog dialog;

    SecondaryButtonClickListener(TwoButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        if (this.dialog.secondaryClickListener != null) {
            this.dialog.secondaryClickListener.onClick(view);
        }
    }
}
