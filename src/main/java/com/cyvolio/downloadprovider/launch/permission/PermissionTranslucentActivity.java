/*
 * Transparent activity that asks the system for the permissions in its intent and turns the result
 * into callbacks and dialogs. start stores both callbacks in static fields, because they cannot
 * travel in the intent, then launches the activity. onCreate reads the extras and requests the
 * permissions on Android 6.0 and later. onRequestPermissionsResult counts the grants, shows a
 * retry dialog when a rationale may be shown and a settings dialog when it may not, and finishes
 * with onGranted once every permission is granted.
 */
package com.cyvolio.downloadprovider.launch.permission;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvolio.common.commonview.dialog.CommonAlertDialog;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.lite.R;

/**
 * 悬浮权限弹框
 * 
 */
public class PermissionTranslucentActivity extends BaseActivity {

	public interface PermissionGrantedCallback {
		void onGranted();
	}

	public interface PermissionDeniedCallback {
		void onDenied();
	}

	/**
	 * Package-visible so RejectClickListener can call it when the user cancels the retry dialog.
	 */
	static PermissionDeniedCallback deniedCallback;
	private static PermissionGrantedCallback grantedCallback;

	private static final int REQUEST_CODE_PERMISSIONS = 100;
	/**
	 * Package-visible so the dialog listeners can clear it; if it is null or not showing, a new
	 * dialog may be built.
	 */
	CommonAlertDialog dialog = null;
	private String[] permissions;
	private String from;

	public static void start(Context context, String[] permissions,
							 PermissionGrantedCallback grantedCallback,
							 PermissionDeniedCallback deniedCallback, String from) {
		PermissionTranslucentActivity.deniedCallback = deniedCallback;
		PermissionTranslucentActivity.grantedCallback = grantedCallback;
		Intent intent = new Intent(context, PermissionTranslucentActivity.class);
		intent.putExtra("permissions", permissions);
		if (!TextUtils.isEmpty(from)) {
			intent.putExtra("from", from);
		}
		// Starting an activity from a context that is not an activity requires
		// FLAG_ACTIVITY_NEW_TASK, and the caller may pass an application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	final void requestPermissionsIfNeeded() {
		// Runtime permission requests exist only from API 23, so on older versions nothing is
		// requested.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| permissions == null) {
			return;
		}
		requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the permissions extra, no fields are read and no request is made.
		if (!getIntent().hasExtra("permissions")) {
			return;
		}
		this.permissions = getIntent().getStringArrayExtra("permissions");
		this.from = getIntent().getStringExtra("from");
		requestPermissionsIfNeeded();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the static reference so the granted callback does not outlive this activity.
		grantedCallback = null;
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		if (requestCode != REQUEST_CODE_PERMISSIONS) {
			return;
		}

		// The rationale flags are read for every permission before any dialog is built. The
		// platform returns true after a plain denial and false after "don't ask again" or when the
		// permission is granted.
		boolean[] rationalFlag = new boolean[permissions.length];
		for (int i = 0; i < permissions.length; i++) {
			rationalFlag[i] = shouldShowRequestPermissionRationale(permissions[i]);
		}
		int permissionGranted = 0;

		for(int i=0; i < permissions.length; ++i) {
			if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				if (rationalFlag[i]) {
					// Only one dialog at a time: while one is still showing for an earlier denied
					// permission in this loop, later denials add nothing.
					if (dialog == null || !dialog.isShowing()) {
						dialog = null;
						dialog = new CommonAlertDialog(this, (byte) 0);
						dialog.setTitle("申请权限");
						dialog.setContentRes(R.string.required_permission_storage_title_1);
						dialog.setCancelable(false);
						dialog.setConfirmText("允许授权");
						dialog.setCancelListener(new RejectClickListener(this));
						dialog.setConfirmListener(new RetryClickListener(this));
						dialog.show();
					}
				} else {
					if (dialog == null || !dialog.isShowing()) {
						dialog = null;
						dialog = new CommonAlertDialog(this, (byte) 0);
						dialog.setTitle("申请权限");
						dialog.setContentRes(R.string.required_permission_storage_title_2);
						dialog.setCanceledOnTouchOutside(false);
						dialog.hideCancelButton();
						dialog.setConfirmText("去设置");
						dialog.setConfirmListener(new SettingsClickListener(this));
						dialog.setOnDismissListener(new DismissListener(this));
						dialog.show();
						// onDenied fires when the settings dialog appears, not when it is closed.
						if (deniedCallback != null) {
							deniedCallback.onDenied();
						}
					}
				}
			} else {
				++permissionGranted;
			}
		}

		// Example: with two permissions and one grant the count is 1, so nothing happens; an empty
		// result array leaves the count at 0, which the first test rejects.
		if(permissionGranted != 0 && permissionGranted == permissions.length) {
			finish();
			if(grantedCallback != null) {
				grantedCallback.onGranted();
			}
		}
	}

}
