/*
 * Forwards a click on XLAlertDialog's confirm button to the dialog's positiveListener with
 * BUTTON_POSITIVE, read at click time so it may be set after construction; with no listener the
 * dialog is just dismissed.
 */
package com.cyvolio.downloadprovider.dialog;

import android.content.DialogInterface;
import android.view.View;

final class AlertConfirmClickListener implements View.OnClickListener {

	final XLAlertDialog dialog;

	AlertConfirmClickListener(XLAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		DialogInterface.OnClickListener listener = dialog.positiveListener;
		if (listener != null) {
			// The dialog is not dismissed on this path; the listener has to do that itself if it
			// wants the dialog closed.
			listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		} else {
			dialog.dismiss();
		}
	}
}
