/*
 * Click handler that forwards a back-button tap to the activity's onBackPressed.
 */
package com.cyvolio.common.commonview;

import android.app.Activity;
import android.view.View;

final class TitleBarBackClickListener implements View.OnClickListener {
	final TitleBarHolder titleBar;
	final Activity activity;

	TitleBarBackClickListener(TitleBarHolder owner, Activity activity) {
		titleBar = owner;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// onBackPressed can throw IllegalStateException, for example once the activity's state has
		// been saved; the trace is printed and the click has no other effect.
		try {
			activity.onBackPressed();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

}
