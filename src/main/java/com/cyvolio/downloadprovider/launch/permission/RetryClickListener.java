/*
 * Confirm handler of the retry dialog. It clears the activity's dialog reference so a later result
 * can show a new dialog, then asks for the permissions again.
 */
package com.cyvolio.downloadprovider.launch.permission;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
	
	final PermissionTranslucentActivity activity;

	RetryClickListener(PermissionTranslucentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.dialog = null;
		activity.requestPermissionsIfNeeded();
	}

}
