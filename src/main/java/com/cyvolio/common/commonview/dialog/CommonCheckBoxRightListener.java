/*
 * Right-button click: dismisses when rightListener is null, otherwise calls it with 1 as the which
 * value and does not dismiss.
 */
package com.cyvolio.common.commonview.dialog;

import android.view.View;

final class CommonCheckBoxRightListener implements View.OnClickListener {
	final CommonCheckBoxDialog dialog;

	CommonCheckBoxRightListener(CommonCheckBoxDialog owner) {
		dialog = owner;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.rightListener == null) {
			dialog.dismiss();
		} else {
			dialog.rightListener.onClick(dialog, 1);
		}
	}

}
