/*
 * Opens the video.db SQLite file through greenDAO once per process and keeps the resulting
 * DaoSession in a lazily created singleton. Callers get the singleton, call init with any Context,
 * then use daoSession; until init runs, that field is null. The nested helper builds both tables
 * when the file is first created.
 */
package com.cyvolio.video.common.modle.db;

import android.content.Context;

import com.cyvolio.video.common.modle.db.greendao.DaoSession;
import com.cyvolio.video.common.modle.db.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * greendao 管理类
 */
public class VideoDbManager {

    /**
     * Created by the first getInstance call and never replaced afterwards.
     */
    private static VideoDbManager instance = null;
    public DaoSession daoSession;

    public static VideoDbManager getInstance() {
        if (instance == null) {
            synchronized (VideoDbManager.class) {
                if (instance == null) {
                    instance = new VideoDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * 打开数据库并创建会话，已创建时不再重复
     */
    public final synchronized void init(Context context) {
        // Only the first call opens the database; later calls, even with a different Context, keep
        // the existing session.
        if(daoSession == null){
            // The application context is passed so the helper does not hold on to a shorter-lived
            // context.
            DatabaseHelper helper = new DatabaseHelper(context.getApplicationContext());
            // Getting the writable database creates the file on first use, and that is when
            // onCreate builds the tables.
            Database db = helper.getWritableDb();
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.createDaoSession();
        }
    }

    final class DatabaseHelper extends DatabaseOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, "video.db", null, 1);
        }

        @Override
        public final void onCreate(Database database) {
            super.onCreate(database);
            // Hands table creation to onUpgrade with target version 1, which drops any existing
            // tables (IF EXISTS, so a fresh file is fine) and then creates both.
            onUpgrade(database, 1, 1);
        }

        @Override
        public final void onUpgrade(Database database, int oldVersion, int newVersion) {
            // Only a target version of 1 rebuilds the schema, and the rebuild discards every
            // stored row; any other version leaves the tables as they are.
            if(newVersion == 1){
                DaoMaster.dropAllTables(database);
                DaoMaster.createAllTables(database);
            }
        }

    }
}
