/*
 * Confirm handler of the settings dialog. It dismisses the dialog, clears the activity's dialog
 * reference and opens this app's system settings with request code 100. Because DismissListener is
 * attached to this dialog, the dismissal also finishes the activity.
 */
package com.cyvolio.downloadprovider.launch.permission;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.util.AppSettingsUtil;

final class SettingsClickListener implements DialogInterface.OnClickListener {
	
	final PermissionTranslucentActivity activity;

	SettingsClickListener(PermissionTranslucentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.dialog = null;
		AppSettingsUtil.openAppSettings(activity, 100);
	}

}
