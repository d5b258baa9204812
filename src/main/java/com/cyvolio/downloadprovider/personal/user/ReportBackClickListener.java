/*
 * Back button handler that behaves like the system back key by delegating to
 * ReportActivity.onBackPressed.
 */
package com.cyvolio.downloadprovider.personal.user;

import android.view.View;

final class ReportBackClickListener implements View.OnClickListener {
	final ReportActivity activity;

	ReportBackClickListener(final ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
