/*
 * Reacts to a new reason choice on the report screen. It copies the chosen button's text and
 * numeric tag into ReportActivity and moves focus to the free-text box for "other", or away from
 * it otherwise. It then refreshes the submit state.
 */
package com.cyvolio.downloadprovider.personal.user;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyvolio.downloadprovider.lite.R;

final class ReportCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
	final ReportActivity activity;

	ReportCheckChangeListener(final ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton radioButton = (RadioButton) activity
				.findViewById(checkedId);
		activity.reasonText = radioButton.getText().toString();
		// Each reason button's tag must be a String holding an integer; a missing or non-numeric
		// tag throws here.
		activity.reasonCode = Integer.parseInt((String) radioButton.getTag());
		if (checkedId == R.id.rbtn_other) {
			activity.otherReasonInput.requestFocus();
		} else {
			// Leaving "other" moves focus away and closes the keyboard tied to the free-text box.
			activity.defaultFocusView.requestFocus();
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.otherReasonInput.getWindowToken(), 0);
		}
		// This runs last so the submit check sees the updated reason fields.
		activity.updateSubmitState();
	}
}
