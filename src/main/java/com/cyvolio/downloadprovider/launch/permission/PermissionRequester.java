/*
 * Entry point for requesting storage write permission. When storage permission is already held,
 * request calls the granted callback at once; otherwise it stores both callbacks and starts the
 * translucent permission activity with the single write-storage permission. No method here assigns
 * from, so it stays null and start adds no from extra to the intent.
 */
package com.cyvolio.downloadprovider.launch.permission;

import android.Manifest;
import android.content.Context;

import com.cyvolio.common.androidutil.PermissionUtil;
import com.cyvolio.downloadprovider.launch.permission.PermissionTranslucentActivity.PermissionDeniedCallback;
import com.cyvolio.downloadprovider.launch.permission.PermissionTranslucentActivity.PermissionGrantedCallback;

public final class PermissionRequester {
    private String[] permissions;
    private Context context;
    private PermissionGrantedCallback grantedCallback;
    PermissionDeniedCallback deniedCallback;
    private String from;

    private PermissionRequester(Context ctx) {
        this.context = ctx;
    }

    public static PermissionRequester create(Context ctx) {
        return new PermissionRequester(ctx);
    }

    private void launchPermissionActivity() {
        // An empty permission array starts no activity; request always fills the array before it
        // calls this method.
        if (permissions ==null || permissions.length <=0 ) {
            return;
        }
        PermissionTranslucentActivity.start(context, permissions, grantedCallback, deniedCallback, from);
    }

    public final void request(PermissionGrantedCallback grantedCallback, PermissionDeniedCallback deniedCallback) {
        // On this early return no callbacks are stored and no activity starts, so the denied
        // callback cannot fire for this request.
        if (PermissionUtil.hasStoragePermission(context)) {
            grantedCallback.onGranted();
            return;
        }

        this.grantedCallback = grantedCallback;
        this.deniedCallback = deniedCallback;

        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        launchPermissionActivity();
    }
}
