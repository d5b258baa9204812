package com.cyvolio.downloadprovider.download.cache.bt;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

/**
 * The loader of a task's BT sub-files; without a provider URI (no engine yet) it loads nothing.
 */
final class BtSubTaskCursorLoader extends CursorLoader {
    BtSubTaskCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Cursor loadInBackground() {
        return getUri() == null ? null : super.loadInBackground();
    }
}
