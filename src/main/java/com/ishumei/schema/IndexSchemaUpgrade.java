package com.ishumei.schema;

import android.database.sqlite.SQLiteDatabase;

import com.ishumei.database.upgrade.DatabaseUpgradeCallback;

/** Indexes of the anti-fraud SDK's local database (after the tables exist). */
public class IndexSchemaUpgrade implements DatabaseUpgradeCallback {
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_sm_event_time ON " + TableSchemaUpgrade.TABLE_EVENT + " (create_time)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        onCreate(db);
    }
}
