package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.lite.R;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/**
 * Loads media only once read permission for external storage is granted, and asks for it when it
 * is missing.
 */
public abstract class BaseFilePickActivity extends BaseActivity implements pub.devrel.easypermissions.c.a_2 {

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
    @pub.devrel.easypermissions.a_2(a = 123)
    private void readExternalStorage() {
        if (pub.devrel.easypermissions.c.a(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            loadMedia();
            return;
        }
        String hint = getString(R.string.media_pick_permission_hint);
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE"};
        pub.devrel.easypermissions.d.a_2 builder = new pub.devrel.easypermissions.d.a_2(this, perms);
        // The hint is set before the defaults are filled, so the library's default rationale is
        // used only when the hint is null.
        builder.d = hint;
        if (builder.d == null) {
            builder.d = builder.a.b().getString(pub.devrel.easypermissions.R.string.rationale_ask);
        }
        if (builder.e == null) {
            builder.e = builder.a.b().getString(android.R.string.ok);
        }
        if (builder.f == null) {
            builder.f = builder.a.b().getString(android.R.string.cancel);
        }
        pub.devrel.easypermissions.d request = new pub.devrel.easypermissions.d(builder.a, builder.c, builder.b,
                builder.d, builder.e, builder.f, builder.g_3, (byte) 0);
        // If every permission is already held, a grant result of 0 (PERMISSION_GRANTED) is
        // reported for each one, which sends the usual granted callback without showing a dialog.
        if (pub.devrel.easypermissions.c.a(request.a.b(), request.a())) {
            // already granted: report every requested permission as granted
            Object host = request.a.a;
            int requestCode = request.b;
            String[] requestedPerms = request.a();
            int[] grantResults = new int[requestedPerms.length];
            for (int index = 0; index < requestedPerms.length; index++) {
                grantResults[index] = 0;
            }
            pub.devrel.easypermissions.c.a(requestCode, requestedPerms, grantResults, host);
            return;
        }
        pub.devrel.easypermissions.a.g helper = request.a;
        String rationale = request.c;
        String positiveText = request.d;
        String negativeText = request.e;
        int theme = request.f;
        int requestCode = request.b;
        String[] requestedPerms = request.a();
        boolean showRationale = false;
        // A rationale dialog comes first if any permission needs one; otherwise the system request
        // is made directly.
        for (String perm : requestedPerms) {
            if (helper.a(perm)) {
                showRationale = true;
                break;
            }
        }
        if (showRationale) {
            helper.a(rationale, positiveText, negativeText, theme, requestCode, requestedPerms);
            return;
        }
        helper.a(requestCode, requestedPerms);
    }

    /**
     * Called only once read permission is held, either right away or from the granted callback.
     */
    abstract void loadMedia();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the permission library, which then calls a() or a(List) on this
        // activity.
        pub.devrel.easypermissions.c.a(requestCode, permissions, grantResults, this);
    }

    /**
     * Granted callback: start loading media.
     */
    @Override
    public final void a() {
        loadMedia();
    }

    /**
     * Denied callback. A permanent denial opens the app settings dialog; any other denial finishes
     * the activity.
     */
    @Override
    public final void a(List<String> list) {
        pub.devrel.easypermissions.a.g<? extends Activity> helper = pub.devrel.easypermissions.a.g.a(this);
        // a denied permission without rationale counts as permanently denied
        boolean permanentlyDenied = false;
        for (String perm : list) {
            if (!helper.a(perm)) {
                permanentlyDenied = true;
                break;
            }
        }
        if (permanentlyDenied) {
            AppSettingsDialog.a_2 builder = new AppSettingsDialog.a_2(this);
            builder.d = TextUtils.isEmpty(builder.d)
                    ? builder.b.getString(pub.devrel.easypermissions.R.string.rationale_ask_again)
                    : builder.d;
            builder.e = TextUtils.isEmpty(builder.e)
                    ? builder.b.getString(pub.devrel.easypermissions.R.string.title_settings_dialog)
                    : builder.e;
            builder.f = TextUtils.isEmpty(builder.f) ? builder.b.getString(android.R.string.ok) : builder.f;
            builder.g = TextUtils.isEmpty(builder.g) ? builder.b.getString(android.R.string.cancel) : builder.g;
            // A missing or non-positive request code falls back to 16061.
            builder.h = builder.h > 0 ? builder.h : 16061;
            AppSettingsDialog dialog = new AppSettingsDialog(builder.a, builder.c, builder.d, builder.e, builder.f,
                    builder.g, builder.h, (byte) 0);
            Intent intent = AppSettingsDialogHolderActivity.a(dialog.h, dialog);
            if (dialog.g instanceof Activity) {
                ((Activity) dialog.g).startActivityForResult(intent, dialog.f);
                return;
            }
            if (dialog.g instanceof Fragment) {
                ((Fragment) dialog.g).startActivityForResult(intent, dialog.f);
                return;
            }
            if (dialog.g instanceof android.app.Fragment) {
                ((android.app.Fragment) dialog.g).startActivityForResult(intent, dialog.f);
            }
            return;
        }
        finish();
    }
}
