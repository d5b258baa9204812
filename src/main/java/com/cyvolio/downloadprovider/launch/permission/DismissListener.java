/*
 * Finishes the permission activity whenever the dialog it is attached to is dismissed, for any
 * reason.
 */
package com.cyvolio.downloadprovider.launch.permission;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
	
	final PermissionTranslucentActivity activity;

	DismissListener(PermissionTranslucentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		activity.finish();
	}

}
