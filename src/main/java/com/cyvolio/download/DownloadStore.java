package com.cyvolio.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind the download provider: one row per task in "downloads" (groups and BT
 * parents included) and one row per file of a BT task in "bt_sub".
 */
final class DownloadStore extends SQLiteOpenHelper {
    static final String TABLE_DOWNLOADS = "downloads";
    static final String TABLE_BT_SUB = "bt_sub";
    private static final String COMMON = "title TEXT, status INTEGER DEFAULT 190, total_bytes INTEGER DEFAULT -1, "
            + "current_bytes INTEGER DEFAULT 0, _data TEXT, cid TEXT, gcid TEXT, range_info TEXT, vip_status INTEGER DEFAULT 0, "
            + "vip_errno INTEGER DEFAULT 0, vip_trial_status INTEGER DEFAULT 0, vip_trial_errno INTEGER DEFAULT 0, "
            + "fm_state INTEGER DEFAULT 0, dcdn_receive_size INTEGER DEFAULT 0, dcdn_speed INTEGER DEFAULT 0, "
            + "download_speed INTEGER DEFAULT 0, errno INTEGER DEFAULT 0";
    private static volatile DownloadStore instance;

    private DownloadStore(Context context) {
        super(context, "cyvolio_downloads.db", null, 1);
    }

    static DownloadStore get(Context context) {
        if (instance == null) {
            synchronized (DownloadStore.class) {
                if (instance == null) {
                    instance = new DownloadStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT, task_type INTEGER DEFAULT 1, "
                + "etag TEXT, ref_url TEXT, website_name TEXT, create_origin TEXT, group_id INTEGER DEFAULT -1, "
                + "visible INTEGER DEFAULT 1, deleted INTEGER DEFAULT 0, create_time INTEGER, lastmod INTEGER, "
                + "download_duration INTEGER DEFAULT 0, " + COMMON + ")");
        db.execSQL("CREATE TABLE bt_sub (_id INTEGER PRIMARY KEY AUTOINCREMENT, bt_parent_id INTEGER, bt_sub_index INTEGER, "
                + "bt_real_sub_index INTEGER, selected INTEGER DEFAULT 1, " + COMMON + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
