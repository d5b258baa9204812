/*
 * Confirm-button click: passes the dialog and -1, the value of DialogInterface.BUTTON_POSITIVE, to
 * confirmListener; only when no listener is set does it dismiss.
 */
package com.cyvolio.common.commonview.dialog;

import android.view.View;

final class CommonAlertDialogConfirmListener implements View.OnClickListener {
	final CommonAlertDialog dialog;

	CommonAlertDialogConfirmListener(CommonAlertDialog owner) {
		dialog = owner;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.confirmListener != null) {
			dialog.confirmListener.onClick(dialog, -1);
		} else {
			dialog.dismiss();
		}
	}
}
