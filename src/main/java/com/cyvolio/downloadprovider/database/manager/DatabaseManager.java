package com.cyvolio.downloadprovider.database.manager;

import android.content.Context;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.database.greendao.DaoMaster;
import com.cyvolio.downloadprovider.database.greendao.DaoSession;

/** The app's greenDAO database: one session, opened on first use. */
public class DatabaseManager {
    public static final String DB_NAME = "thunder_common.db";
    private static final DatabaseManager INSTANCE = new DatabaseManager();

    private DaoSession daoSession;

    protected DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            Context context = AppContext.get();
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(context, DB_NAME).getWritableDb()).newSession();
        }
        return daoSession;
    }

    /** Forgets the open session (the next getDaoSession opens the database again). */
    public synchronized void reset() {
        if (daoSession != null) {
            daoSession.getDatabase().close();
            daoSession = null;
        }
    }
}
