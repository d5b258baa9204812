package com.cyvolio.downloadprovider.download.privatespace;

import android.provider.MediaStore;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.io.File;

/**
 * Keeps the finished files of private tasks out of gallery and media apps: their entries are taken
 * out of the system media index. The files themselves stay where the task keeps them.
 */
public final class PrivateFileHelper {
    private PrivateFileHelper() {
    }

    /** Returns the number of media index rows removed for the task's file. */
    public static int hideFile(long taskId, String localFileName) {
        if (TextUtils.isEmpty(localFileName)) {
            return 0;
        }
        // Removing an index row also removes the file it points to, so the file is set aside meanwhile.
        File file = new File(localFileName);
        File parked = new File(localFileName + ".hiding");
        if (parked.exists() || !file.renameTo(parked)) {
            return 0;
        }
        try {
            return BrothersApplication.getInstance().getContentResolver().delete(
                    MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + "=?", new String[]{localFileName});
        } catch (RuntimeException e) {
            // No media provider or no permission: the file stays listed.
            return 0;
        } finally {
            parked.renameTo(file);
        }
    }
}
