/*
 * Cancel handler of the retry dialog. It dismisses the dialog, clears the activity's dialog
 * reference, reports the denial through the static callback when one is set, then finishes the
 * activity.
 */
package com.cyvolio.downloadprovider.launch.permission;

import android.content.DialogInterface;

final class RejectClickListener implements DialogInterface.OnClickListener {
	
	final PermissionTranslucentActivity activity;

	RejectClickListener(PermissionTranslucentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.dialog = null;
		if (PermissionTranslucentActivity.deniedCallback != null) {
			PermissionTranslucentActivity.deniedCallback.onDenied();
		}
		activity.finish();
	}

}
