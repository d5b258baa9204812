/*
 * Click handler that checks the "other" reason button, which notifies any checked-change listener
 * on reasonGroup if the selection changes.
 */
package com.cyvolio.downloadprovider.personal.user;

import android.view.View;

import com.cyvolio.downloadprovider.lite.R;

final class ReportOtherRadioClickListener implements View.OnClickListener {
	final ReportActivity activity;

	ReportOtherRadioClickListener(final ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.reasonGroup.check(R.id.rbtn_other);
	}
}
