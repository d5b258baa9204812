package com.ishumei.schema;

import android.database.sqlite.SQLiteDatabase;

import com.ishumei.database.upgrade.DatabaseUpgradeCallback;

/** Tables of the anti-fraud SDK's local database: the cached device profile and the pending tracker events. */
public class TableSchemaUpgrade implements DatabaseUpgradeCallback {
    public static final String TABLE_PROFILE = "sm_profile";
    public static final String TABLE_EVENT = "sm_event";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PROFILE + " (key TEXT PRIMARY KEY, value TEXT, update_time INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EVENT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT, create_time INTEGER NOT NULL)");
    }

    /** Version 1 had no event table; it is added without touching the profile. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        onCreate(db);
    }
}
