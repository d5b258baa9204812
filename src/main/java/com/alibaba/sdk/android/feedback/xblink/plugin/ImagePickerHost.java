package com.alibaba.sdk.android.feedback.xblink.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

/**
 * "choosePhoto": lets the user take a photo or pick one from the gallery for the feedback.
 */
public class ImagePickerHost extends BridgePlugin {
    public static final int REQUEST_CAMERA = 4001;
    public static final int REQUEST_GALLERY = 4002;

    Context context;
    BridgeCallback callback;
    String photoPath;
    int pendingSource = -1;

    @Override
    public boolean handle(String event, String param, BridgeCallback callback) {
        if (!"choosePhoto".equals(event)) {
            return false;
        }
        this.context = webView.context;
        this.callback = callback;
        new AlertDialog.Builder(context)
                .setItems(new String[]{"拍照", "从相册选择"}, new PhotoSourceListener(this))
                .show();
        return true;
    }

    /** Records which source was picked; the gallery is opened here, the camera by the caller. */
    static void launch(ImagePickerHost host, int source, Intent intent) {
        host.pendingSource = source;
        if (source == 1 && host.context instanceof Activity) {
            ((Activity) host.context).startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    /** The photo came back (or not) from the camera or gallery. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)) {
            return;
        }
        BridgeResult result = new BridgeResult();
        if (resultCode != Activity.RESULT_OK) {
            result.addData("error", "cancel");
            callback.error(result);
            return;
        }
        String path = requestCode == REQUEST_CAMERA ? photoPath : (data != null && data.getData() != null ? data.getData().toString() : null);
        if (path == null) {
            result.addData("error", "no photo");
            callback.error(result);
            return;
        }
        result.addData("path", path);
        callback.success(result);
    }
}
