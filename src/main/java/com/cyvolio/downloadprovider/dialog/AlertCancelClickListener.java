/*
 * Forwards a click on XLAlertDialog's cancel button to the dialog's negativeListener with
 * BUTTON_NEGATIVE, read at click time so it may be set after construction; with no listener the
 * dialog is just dismissed.
 */
package com.cyvolio.downloadprovider.dialog;

import android.content.DialogInterface;
import android.view.View;

final class AlertCancelClickListener implements View.OnClickListener {

	final XLAlertDialog dialog;

	AlertCancelClickListener(XLAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		DialogInterface.OnClickListener listener = dialog.negativeListener;
		if (listener != null) {
			// The dialog is not dismissed on this path; the listener has to do that itself if it
			// wants the dialog closed.
			listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		} else {
			dialog.dismiss();
		}
	}
}
