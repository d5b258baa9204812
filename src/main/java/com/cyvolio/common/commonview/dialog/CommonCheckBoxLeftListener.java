/*
 * Left-button click: dismisses when leftListener is null, otherwise calls it with 0 as the which
 * value and does not dismiss.
 */
package com.cyvolio.common.commonview.dialog;

import android.view.View;

final class CommonCheckBoxLeftListener implements View.OnClickListener {
	final CommonCheckBoxDialog dialog;

	CommonCheckBoxLeftListener(CommonCheckBoxDialog owner) {
		dialog = owner;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.leftListener == null) {
			dialog.dismiss();
		} else {
			dialog.leftListener.onClick(dialog, 0);
		}
	}

}
