/*
 * Acts as the registry for this database's fourteen DAO classes, building the per-table DaoConfig
 * data that every DaoSession it creates shares. It can create or drop all tables in one call. The
 * nested helpers tie schema creation to Android's database open: OpenHelper creates the tables for
 * a new file, and DevOpenHelper rebuilds them empty whenever the stored version differs from
 * SCHEMA_VERSION. Typical use is to open a helper, get a writable Database, wrap it in a
 * DaoMaster, then call newSession.
 */
package com.cyvolio.downloadprovider.database.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to the open helpers. Opening a database stored under a
     * different version makes the helper call onUpgrade.
     */
    public static final int SCHEMA_VERSION = 31;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new table needs its DAO added here, in dropAllTables and in the constructor's
        // registrations, or it will be missing from the schema or from sessions.
        AlbumPublishTaskCacheInfoDao.createTable(db, ifNotExists);
        VideoUploadTaskCacheInfoDao.createTable(db, ifNotExists);
        BTSubTaskVisitRecordDao.createTable(db, ifNotExists);
        CollectionDeleteVODao.createTable(db, ifNotExists);
        EventsItemVODao.createTable(db, ifNotExists);
        RecycledTaskInfoDao.createTable(db, ifNotExists);
        VipSharedTaskInfoDao.createTable(db, ifNotExists);
        CollectionFolderInfoDao.createTable(db, ifNotExists);
        DynamicUnReadCountInfoDao.createTable(db, ifNotExists);
        VideoPlayRecordDao.createTable(db, ifNotExists);
        UserGridDataInfoDao.createTable(db, ifNotExists);
        SearchFrequentInfoDao.createTable(db, ifNotExists);
        CollectWebsiteInfoDao.createTable(db, ifNotExists);
        HistoryWebsiteInfoDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        AlbumPublishTaskCacheInfoDao.dropTable(db, ifExists);
        VideoUploadTaskCacheInfoDao.dropTable(db, ifExists);
        BTSubTaskVisitRecordDao.dropTable(db, ifExists);
        CollectionDeleteVODao.dropTable(db, ifExists);
        EventsItemVODao.dropTable(db, ifExists);
        RecycledTaskInfoDao.dropTable(db, ifExists);
        VipSharedTaskInfoDao.dropTable(db, ifExists);
        CollectionFolderInfoDao.dropTable(db, ifExists);
        DynamicUnReadCountInfoDao.dropTable(db, ifExists);
        VideoPlayRecordDao.dropTable(db, ifExists);
        UserGridDataInfoDao.dropTable(db, ifExists);
        SearchFrequentInfoDao.dropTable(db, ifExists);
        CollectWebsiteInfoDao.dropTable(db, ifExists);
        HistoryWebsiteInfoDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or onUpgrade first when the
        // stored version calls for it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a plain Android SQLiteDatabase in greenDAO's Database interface and delegates to
        // the other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap, which newSession passes on; an
        // unregistered DAO is absent from every session.
        registerDaoClass(AlbumPublishTaskCacheInfoDao.class);
        registerDaoClass(VideoUploadTaskCacheInfoDao.class);
        registerDaoClass(BTSubTaskVisitRecordDao.class);
        registerDaoClass(CollectionDeleteVODao.class);
        registerDaoClass(EventsItemVODao.class);
        registerDaoClass(RecycledTaskInfoDao.class);
        registerDaoClass(VipSharedTaskInfoDao.class);
        registerDaoClass(CollectionFolderInfoDao.class);
        registerDaoClass(DynamicUnReadCountInfoDao.class);
        registerDaoClass(VideoPlayRecordDao.class);
        registerDaoClass(UserGridDataInfoDao.class);
        registerDaoClass(SearchFrequentInfoDao.class);
        registerDaoClass(CollectWebsiteInfoDao.class);
        registerDaoClass(HistoryWebsiteInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session identity scope makes lookups of the same key within one session return the
        // same cached entity instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate runs only for a new, empty database; a table
            // that already existed would make creation throw.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            new StringBuilder("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion)
                    .append(" by dropping all tables");
            // Missing tables are tolerated while dropping, then onCreate rebuilds every table
            // empty, so all stored rows are lost on any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
