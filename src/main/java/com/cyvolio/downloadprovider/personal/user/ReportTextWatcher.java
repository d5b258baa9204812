/*
 * Text watcher on the report input that re-checks the submit state on every edit.
 */
package com.cyvolio.downloadprovider.personal.user;

import android.text.Editable;
import android.text.TextWatcher;

final class ReportTextWatcher implements TextWatcher {
	final ReportActivity activity;

	ReportTextWatcher(final ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		activity.updateSubmitState();
	}
}
