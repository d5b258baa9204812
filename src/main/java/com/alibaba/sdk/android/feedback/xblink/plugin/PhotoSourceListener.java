/*
 * Acts on the choice made in a photo-source dialog. Choice 0 makes sure the image directory
 * exists, names a capture file by hashing the current time and stores that path on the owner. It
 * then asks the camera to write there, starting it for result 4001 when the owner's context is an
 * Activity. Choice 1 builds a gallery pick intent. Both branches pass their intent to
 * ImagePickerHost.launch, and any other index does nothing.
 */
package com.alibaba.sdk.android.feedback.xblink.plugin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.sdk.android.feedback.util.StoragePaths;
import com.alibaba.sdk.android.feedback.xblink.util.HashUtil;

import java.io.File;

class PhotoSourceListener implements DialogInterface.OnClickListener {

    final ImagePickerHost owner;

    PhotoSourceListener(ImagePickerHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File file = new File(StoragePaths.imageDir);
            if (file.exists()) {
                // A plain file sitting at the directory path is deleted so mkdirs can create the
                // directory.
                if (!file.isDirectory()) {
                    file.delete();
                    file.mkdirs();
                }
            } else {
                file.mkdirs();
            }
            owner.photoPath = StoragePaths.imageDir + File.separator + HashUtil.hash(System.currentTimeMillis() + "");
            Uri uri = Uri.fromFile(new File(owner.photoPath));
            // The "output" extra makes the camera write the image to this file, which is why its
            // path is kept on the owner.
            intent.putExtra("output", uri);
            ImagePickerHost.launch(owner, 0, intent);
            if (owner.context instanceof Activity) {
                Activity activity = (Activity) owner.context;
                activity.startActivityForResult(intent, 4001);
                // In this branch onStart runs only when the context is an Activity.
                if (owner.callback != null) {
                    owner.callback.onStart();
                }
            }
        } else if (which == 1) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ImagePickerHost.launch(owner, 1, intent);
            if (owner.callback != null) {
                owner.callback.onStart();
            }
        }
    }
}
