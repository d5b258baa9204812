/*
 * When the free-text box gains focus, selects the "other" reason so that typing pairs with the
 * matching radio choice; losing focus changes nothing.
 */
package com.cyvolio.downloadprovider.personal.user;

import android.view.View;

import com.cyvolio.downloadprovider.lite.R;

final class ReportOtherFocusListener implements View.OnFocusChangeListener {
	final ReportActivity activity;

	ReportOtherFocusListener(final ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.reasonGroup.check(R.id.rbtn_other);
		}
	}
}
