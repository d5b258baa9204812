package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECYCLED_TASK_INFO".
*/
public class RecycledTaskInfoDao extends AbstractDao<RecycledTaskInfo, String> {

    public static final String TABLENAME = "RECYCLED_TASK_INFO";

    /**
     * Properties of entity RecycledTaskInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property DownloadUrl = new Property(0, String.class, "downloadUrl", true, "DOWNLOAD_URL");
        public final static Property DisplayName = new Property(1, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property FileSize = new Property(3, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property Gcid = new Property(4, String.class, "gcid", false, "GCID");
        public final static Property InfoHash = new Property(5, String.class, "infoHash", false, "INFO_HASH");
        public final static Property LocalFileName = new Property(6, String.class, "localFileName", false, "LOCAL_FILE_NAME");
        public final static Property IsBtTask = new Property(7, boolean.class, "isBtTask", false, "IS_BT_TASK");
        public final static Property DeleteTime = new Property(8, long.class, "deleteTime", false, "DELETE_TIME");
        public final static Property StatusCode = new Property(9, int.class, "statusCode", false, "STATUS_CODE");
    }


    public RecycledTaskInfoDao(DaoConfig config) {
        super(config);
    }
    
    public RecycledTaskInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECYCLED_TASK_INFO\" (" + //
                "\"DOWNLOAD_URL\" TEXT PRIMARY KEY," + // 0: downloadUrl
                "\"DISPLAY_NAME\" TEXT," + // 1: displayName
                "\"TITLE\" TEXT," + // 2: title
                "\"FILE_SIZE\" INTEGER NOT NULL," + // 3: fileSize
                "\"GCID\" TEXT," + // 4: gcid
                "\"INFO_HASH\" TEXT," + // 5: infoHash
                "\"LOCAL_FILE_NAME\" TEXT," + // 6: localFileName
                "\"IS_BT_TASK\" INTEGER NOT NULL," + // 7: isBtTask
                "\"DELETE_TIME\" INTEGER NOT NULL," + // 8: deleteTime
                "\"STATUS_CODE\" INTEGER NOT NULL);"); // 9: statusCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECYCLED_TASK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecycledTaskInfo entity) {
        stmt.clearBindings();
 
        String downloadUrl = entity.downloadUrl;
        if (downloadUrl != null) {
            stmt.bindString(1, downloadUrl);
        }
 
        String displayName = entity.displayName;
        if (displayName != null) {
            stmt.bindString(2, displayName);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.fileSize);
 
        String gcid = entity.gcid;
        if (gcid != null) {
            stmt.bindString(5, gcid);
        }
 
        String infoHash = entity.infoHash;
        if (infoHash != null) {
            stmt.bindString(6, infoHash);
        }
 
        String localFileName = entity.localFileName;
        if (localFileName != null) {
            stmt.bindString(7, localFileName);
        }
        stmt.bindLong(8, entity.isBtTask ? 1L: 0L);
        stmt.bindLong(9, entity.deleteTime);
        stmt.bindLong(10, entity.statusCode);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecycledTaskInfo entity) {
        stmt.clearBindings();
 
        String downloadUrl = entity.downloadUrl;
        if (downloadUrl != null) {
            stmt.bindString(1, downloadUrl);
        }
 
        String displayName = entity.displayName;
        if (displayName != null) {
            stmt.bindString(2, displayName);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.fileSize);
 
        String gcid = entity.gcid;
        if (gcid != null) {
            stmt.bindString(5, gcid);
        }
 
        String infoHash = entity.infoHash;
        if (infoHash != null) {
            stmt.bindString(6, infoHash);
        }
 
        String localFileName = entity.localFileName;
        if (localFileName != null) {
            stmt.bindString(7, localFileName);
        }
        stmt.bindLong(8, entity.isBtTask ? 1L: 0L);
        stmt.bindLong(9, entity.deleteTime);
        stmt.bindLong(10, entity.statusCode);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public RecycledTaskInfo readEntity(Cursor cursor, int offset) {
        RecycledTaskInfo entity = new RecycledTaskInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RecycledTaskInfo entity, int offset) {
        entity.downloadUrl = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.displayName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.fileSize = cursor.getLong(offset + 3);
        entity.gcid = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.infoHash = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.localFileName = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.isBtTask = cursor.getShort(offset + 7) != 0;
        entity.deleteTime = cursor.getLong(offset + 8);
        entity.statusCode = cursor.getInt(offset + 9);
     }
    
    @Override
    protected final String updateKeyAfterInsert(RecycledTaskInfo entity, long rowId) {
        return entity.downloadUrl;
    }
    
    @Override
    public String getKey(RecycledTaskInfo entity) {
        if(entity != null) {
            return entity.downloadUrl;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecycledTaskInfo entity) {
        return entity.downloadUrl != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
