/*
 * Maps VipSharedTaskInfo entities to rows of the VIP_SHARED_TASK_INFO SQLite table through
 * greenDAO's AbstractDao, with a nullable Long id as the primary key. The Properties indexes 0 to
 * 3 fix one column order that the rest of the class uses. Statement bind positions are that index
 * plus one, and cursor reads use the row offset plus that index. createTable and dropTable run raw
 * DDL, bindValues writes an entity into an insert or update statement, readEntity and readKey read
 * it back from a cursor, and updateKeyAfterInsert stores the row id SQLite assigned.
 */
package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.database.entity.VipSharedTaskInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIP_SHARED_TASK_INFO".
*/
public class VipSharedTaskInfoDao extends AbstractDao<VipSharedTaskInfo, Long> {

    public static final String TABLENAME = "VIP_SHARED_TASK_INFO";

    /**
     * Properties of entity VipSharedTaskInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * These positions must stay in step with the column order in createTable, the bind indexes
         * and the cursor offsets in readEntity; only the id is marked as primary key and maps to
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "share_task_user_id");
        public final static Property TaskId = new Property(2, long.class, "taskId", false, "share_task_id");
        public final static Property Cid = new Property(3, String.class, "cid", false, "share_task_cid");
    }


    public VipSharedTaskInfoDao(DaoConfig config) {
        super(config);
    }
    
    public VipSharedTaskInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIP_SHARED_TASK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"share_task_user_id\" INTEGER NOT NULL ," + // 1: userId
                "\"share_task_id\" INTEGER NOT NULL ," + // 2: taskId
                "\"share_task_cid\" TEXT);"); // 3: cid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIP_SHARED_TASK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipSharedTaskInfo entity) {
        // Clearing first means a null id or cid, which skips its bind, leaves that slot NULL
        // instead of a value from an earlier binding; a NULL _id lets SQLite assign the
        // AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // userId and taskId are primitives and are always bound, matching their NOT NULL columns.
        stmt.bindLong(2, entity.userId);
        stmt.bindLong(3, entity.taskId);
 
        String cid = entity.cid;
        if (cid != null) {
            stmt.bindString(4, cid);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipSharedTaskInfo entity) {
        // Same binding as the SQLiteStatement overload, for greenDAO's Database abstraction; both
        // must change together when columns change.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.userId);
        stmt.bindLong(3, entity.taskId);
 
        String cid = entity.cid;
        if (cid != null) {
            stmt.bindString(4, cid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VipSharedTaskInfo readEntity(Cursor cursor, int offset) {
        VipSharedTaskInfo entity = new VipSharedTaskInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getLong(offset + 2), // taskId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // cid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VipSharedTaskInfo entity, int offset) {
        // Fills an existing entity in place instead of allocating a new one; the two NOT NULL
        // columns are read without isNull checks.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.userId = cursor.getLong(offset + 1);
        entity.taskId = cursor.getLong(offset + 2);
        entity.cid = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VipSharedTaskInfo entity, long rowId) {
        // Copies the SQLite row id into the entity after insert, so an entity inserted with a null
        // id then reports hasKey true.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(VipSharedTaskInfo entity) {
        // A null entity yields a null key rather than a dereference.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VipSharedTaskInfo entity) {
        // An entity that has not been inserted yet has a null id, so this is false until
        // updateKeyAfterInsert runs.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
