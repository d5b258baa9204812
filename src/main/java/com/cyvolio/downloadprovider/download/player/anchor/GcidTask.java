/*
 * Computes a gcid for a local file or media URI on a worker thread, then stores and broadcasts it
 * through the resolver. Paths under "/external/video" are rewritten into media content URIs.
 * Content URIs are read through a read-only file descriptor. Every other path is read as a plain
 * file. Both branches upper-case a non-empty result and report it under the original, unmodified
 * path.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.FileCopyUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.util.Locale;

final class GcidTask implements Runnable {

    final GcidResolver resolver;
    final String path;

    GcidTask(GcidResolver resolver, String path) {
        this.resolver = resolver;
        this.path = path;
    }

    @Override
    public final void run() {
        String path = this.path;
        if (path.startsWith("/external/video")) {
            path = "content://media" + path;
        }
        String gcid = null;
        if (path.startsWith("content://")) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                Uri uri = Uri.parse(path);
                Context appContext = BrothersApplication.getInstance();
                // Grants this app read permission on the URI before opening it through the content
                // resolver.
                appContext.grantUriPermission(appContext.getPackageName(), uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ContentResolver resolver = appContext.getContentResolver();
                ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r");
                FileDescriptor fd = pfd.getFileDescriptor();

                long start = SystemClock.elapsedRealtime();
                gcid = FileCopyUtil.computeGcid(fd);
                if (!TextUtils.isEmpty(gcid)) {
                    gcid = gcid.toUpperCase();
                }
                String msg = String.format(Locale.getDefault(), "calculate gcid=%s " +
                                "in work thread cost=%d", gcid,
                        (SystemClock.elapsedRealtime() - start));
                // The result is saved and notified under this.path, the original key, not the
                // rewritten URI. This keeps it matching what GcidResolver received.
                this.resolver.saveGcid(this.path, gcid);
                this.resolver.notifyGcid(this.path, gcid);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else {
            // A non-content path is treated as a file system path.
            gcid = FileCopyUtil.FileGcidCalculator.computeGcid(new File(path));
        }

        if (!TextUtils.isEmpty(gcid)) {
            gcid = gcid.toUpperCase();
        }
        // saveGcid ignores an empty result, but notifyGcid still passes it to listeners.
        this.resolver.saveGcid(this.path, gcid);
        this.resolver.notifyGcid(this.path, gcid);
    }
}
