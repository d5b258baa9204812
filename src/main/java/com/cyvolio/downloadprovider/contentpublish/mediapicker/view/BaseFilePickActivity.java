package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.lite.R;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

/**
 * Loads media only once read permission for external storage is granted, and asks for it when it
 * is missing.
 */
public abstract class BaseFilePickActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The permission check runs in onPostCreate, after the subclass onCreate has set up its
        // view model, because loadMedia depends on it.
        readExternalStorage();
    }

    /**
     * Request code 123 ties this method to the permission result, so it can be called again after
     * a grant.
     */
    @AfterPermissionGranted(123)
    private void readExternalStorage() {
        if (EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            loadMedia();
            return;
        }
        String hint = getString(R.string.media_pick_permission_hint);
        // A null hint falls back to the library's default rationale. If every permission is
        // already held, the library reports each one as granted without showing a dialog; a
        // rationale dialog comes first if any permission needs one, otherwise the system request
        // is made directly.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 123,
                "android.permission.READ_EXTERNAL_STORAGE").setRationale(hint).build());
    }

    /**
     * Called only once read permission is held, either right away or from the granted callback.
     */
    abstract void loadMedia();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the permission library, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Granted callback: start loading media.
     */
    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        loadMedia();
    }

    /**
     * Denied callback. A permanent denial opens the app settings dialog (request code 16061); any
     * other denial finishes the activity.
     */
    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        // a denied permission without rationale counts as permanently denied
        PermissionHelper<? extends Activity> helper = PermissionHelper.newInstance(this);
        boolean permanentlyDenied = false;
        for (String perm : perms) {
            if (!helper.shouldShowRequestPermissionRationale(perm)) {
                permanentlyDenied = true;
                break;
            }
        }
        if (permanentlyDenied) {
            new AppSettingsDialog.Builder(this).setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE).build().show();
            return;
        }
        finish();
    }
}
