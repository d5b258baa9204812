/*
 * Cancel-button click: passes the dialog and -2, the value of DialogInterface.BUTTON_NEGATIVE, to
 * cancelListener; only when no listener is set does it dismiss.
 */
package com.cyvolio.common.commonview.dialog;

import android.view.View;

final class CommonAlertDialogCancelListener implements View.OnClickListener {
	final CommonAlertDialog dialog;

	CommonAlertDialogCancelListener(CommonAlertDialog owner) {
		super();
		dialog = owner;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.cancelListener != null) {
			dialog.cancelListener.onClick(dialog, -2);
		} else {
			dialog.dismiss();
		}
	}
}
