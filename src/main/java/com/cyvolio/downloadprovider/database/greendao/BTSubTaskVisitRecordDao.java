package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.database.entity.BTSubTaskVisitRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BTSUB_TASK_VISIT_RECORD".
*/
public class BTSubTaskVisitRecordDao extends AbstractDao<BTSubTaskVisitRecord, String> {

    public static final String TABLENAME = "BTSUB_TASK_VISIT_RECORD";

    /**
     * Properties of entity BTSubTaskVisitRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property VisitTime = new Property(1, long.class, "visitTime", false, "VISIT_TIME");
    }


    public BTSubTaskVisitRecordDao(DaoConfig config) {
        super(config);
    }
    
    public BTSubTaskVisitRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BTSUB_TASK_VISIT_RECORD\" (" + //
                "\"KEY\" TEXT PRIMARY KEY," + // 0: key
                "\"VISIT_TIME\" INTEGER NOT NULL);"); // 1: visitTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BTSUB_TASK_VISIT_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BTSubTaskVisitRecord entity) {
        stmt.clearBindings();
 
        String key = entity.key;
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.visitTime);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BTSubTaskVisitRecord entity) {
        stmt.clearBindings();
 
        String key = entity.key;
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.visitTime);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BTSubTaskVisitRecord readEntity(Cursor cursor, int offset) {
        BTSubTaskVisitRecord entity = new BTSubTaskVisitRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BTSubTaskVisitRecord entity, int offset) {
        entity.key = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.visitTime = cursor.getLong(offset + 1);
     }
    
    @Override
    protected final String updateKeyAfterInsert(BTSubTaskVisitRecord entity, long rowId) {
        return entity.key;
    }
    
    @Override
    public String getKey(BTSubTaskVisitRecord entity) {
        if(entity != null) {
            return entity.key;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BTSubTaskVisitRecord entity) {
        return entity.key != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
