/*
 * Base for dialog activities that coordinate with DialogDisplayManager under the number from
 * getDialogType; subclasses return their own number and the base returns -1. onCreate asks whether
 * the dialog may show and either marks it showing or finishes at once. finish, or onPause while
 * finishing, clears the mark, and the registered flag makes it clear only once, and never when
 * onCreate refused the dialog.
 */
package com.cyvolio.downloadprovider.dialog;

import android.os.Bundle;

import com.cyvolio.downloadprovider.app.BaseActivity;

public class XLBaseDialogActivity extends BaseActivity {

	private boolean registered = false;

	protected int getDialogType() {
		return -1;
	}
	
	@Override
	public void finish() {
		super.finish();
		if (registered) {
			DialogDisplayManager.getInstance().setShowing(getDialogType(), false);
			registered = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registered = DialogDisplayManager.getInstance().isDialogAllowed(getDialogType());
		if (registered) {
			DialogDisplayManager.getInstance().setShowing(getDialogType(), true);
		} else {
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (isFinishing() && registered) {
			DialogDisplayManager.getInstance().setShowing(getDialogType(), false);
			registered = false;
		}
	}
}
