package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.database.entity.DynamicUnReadCountInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DYNAMIC_UN_READ_COUNT_INFO".
*/
public class DynamicUnReadCountInfoDao extends AbstractDao<DynamicUnReadCountInfo, String> {

    public static final String TABLENAME = "DYNAMIC_UN_READ_COUNT_INFO";

    /**
     * Properties of entity DynamicUnReadCountInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property UnreadCount = new Property(1, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property LastReadTime = new Property(2, long.class, "lastReadTime", false, "LAST_READ_TIME");
    }


    public DynamicUnReadCountInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DynamicUnReadCountInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DYNAMIC_UN_READ_COUNT_INFO\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY," + // 0: userId
                "\"UNREAD_COUNT\" INTEGER NOT NULL," + // 1: unreadCount
                "\"LAST_READ_TIME\" INTEGER NOT NULL);"); // 2: lastReadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DYNAMIC_UN_READ_COUNT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DynamicUnReadCountInfo entity) {
        stmt.clearBindings();
 
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.unreadCount);
        stmt.bindLong(3, entity.lastReadTime);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DynamicUnReadCountInfo entity) {
        stmt.clearBindings();
 
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.unreadCount);
        stmt.bindLong(3, entity.lastReadTime);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DynamicUnReadCountInfo readEntity(Cursor cursor, int offset) {
        DynamicUnReadCountInfo entity = new DynamicUnReadCountInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DynamicUnReadCountInfo entity, int offset) {
        entity.userId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.unreadCount = cursor.getInt(offset + 1);
        entity.lastReadTime = cursor.getLong(offset + 2);
     }
    
    @Override
    protected final String updateKeyAfterInsert(DynamicUnReadCountInfo entity, long rowId) {
        return entity.userId;
    }
    
    @Override
    public String getKey(DynamicUnReadCountInfo entity) {
        if(entity != null) {
            return entity.userId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DynamicUnReadCountInfo entity) {
        return entity.userId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
