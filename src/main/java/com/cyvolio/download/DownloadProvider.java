package com.cyvolio.download;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The download content provider: tasks, BT sub-files and the members of a task group, read and
 * written through content URIs so loaders get change notifications.
 */
public class DownloadProvider extends ContentProvider {
    public static final String AUTHORITY = "com.cyvolio.downloadprovider.lite.downloads";
    public static final Uri TASKS_URI = Uri.parse("content://" + AUTHORITY + "/tasks");
    public static final Uri BT_SUB_URI = Uri.parse("content://" + AUTHORITY + "/bt_sub");
    public static final Uri GROUP_URI = Uri.parse("content://" + AUTHORITY + "/group");
    private static final int TASKS = 1;
    private static final int TASK_ID = 2;
    private static final int BT_SUB = 3;
    private static final int BT_SUB_ID = 4;
    private static final int GROUP = 5;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "tasks", TASKS);
        MATCHER.addURI(AUTHORITY, "tasks/#", TASK_ID);
        MATCHER.addURI(AUTHORITY, "bt_sub", BT_SUB);
        MATCHER.addURI(AUTHORITY, "bt_sub/#", BT_SUB_ID);
        MATCHER.addURI(AUTHORITY, "group/#", GROUP);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private SQLiteDatabase db() {
        return DownloadStore.get(getContext()).getWritableDatabase();
    }

    private static String table(int match) {
        switch (match) {
            case TASKS:
            case TASK_ID:
            case GROUP:
                return DownloadStore.TABLE_DOWNLOADS;
            case BT_SUB:
            case BT_SUB_ID:
                return DownloadStore.TABLE_BT_SUB;
            default:
                throw new IllegalArgumentException("unknown uri, match " + match);
        }
    }

    /** Adds the row id (or the group id) of the URI to the caller's selection. */
    private static String[] where(Uri uri, int match, String selection, String[] args) {
        String key;
        if (match == TASK_ID || match == BT_SUB_ID) {
            key = "_id=?";
        } else if (match == GROUP) {
            key = "group_id=?";
        } else {
            return new String[]{selection};
        }
        String sel = selection == null ? key : "(" + selection + ") AND " + key;
        return new String[]{sel, uri.getLastPathSegment()};
    }

    private static String[] joinArgs(String[] args, String extra) {
        if (extra == null) {
            return args;
        }
        int n = args == null ? 0 : args.length;
        String[] all = new String[n + 1];
        if (n > 0) {
            System.arraycopy(args, 0, all, 0, n);
        }
        all[n] = extra;
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        String[] w = where(uri, match, selection, selectionArgs);
        String[] args = w.length > 1 ? joinArgs(selectionArgs, w[1]) : selectionArgs;
        Cursor cursor = db().query(table(match), projection, w[0], args, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        long id = db().insert(table(match), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        String[] w = where(uri, match, selection, selectionArgs);
        String[] args = w.length > 1 ? joinArgs(selectionArgs, w[1]) : selectionArgs;
        int n = db().delete(table(match), w[0], args);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        String[] w = where(uri, match, selection, selectionArgs);
        String[] args = w.length > 1 ? joinArgs(selectionArgs, w[1]) : selectionArgs;
        int n = db().update(table(match), values, w[0], args);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }
}
