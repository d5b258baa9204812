/*
 * Persists VideoUploadTaskCacheInfo objects in the VIDEO_UPLOAD_TASK table for greenDAO's
 * AbstractDao, with an auto-assigned numeric id as key and a unique index on the GCID column. The
 * base class calls bindValues to fill insert and update statements, readKey and readEntity to
 * decode cursor rows, and updateKeyAfterInsert to hand back the generated id. Properties ordinals,
 * CREATE TABLE column order, bind positions and cursor offsets share one order: ordinal 8, Size,
 * is column file_size, bind index 9 and cursor column offset+8. createTable must run before any
 * row is written, and it builds the index in the same call.
 */
package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.contentpublish.video.model.VideoUploadTaskCacheInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_UPLOAD_TASK".
 */
public class VideoUploadTaskCacheInfoDao extends AbstractDao<VideoUploadTaskCacheInfo, Long> {

    public static final String TABLENAME = "VIDEO_UPLOAD_TASK";

    /**
     * Properties of entity VideoUploadTaskCacheInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Gcid maps to the upper-case column GCID, the one column covered by the unique index.
         */
        public final static Property Gcid = new Property(1, String.class, "gcid", false, "GCID");
        public final static Property CreatedTimestamp = new Property(2, long.class, "createdTimestamp", false, "created_timestamp");
        public final static Property VideoDesc = new Property(3, String.class, "videoDesc", false, "video_desc");
        public final static Property Tag = new Property(4, String.class, "tag", false, "tag");
        public final static Property FilePath = new Property(5, String.class, "filePath", false, "file_path");
        public final static Property Duration = new Property(6, long.class, "duration", false, "duration");
        public final static Property Thumbnail = new Property(7, String.class, "thumbnail", false, "thumbnail");
        /**
         * Size is stored in the column file_size, not size, so queries should use this Property.
         */
        public final static Property Size = new Property(8, long.class, "size", false, "file_size");
        public final static Property UserId = new Property(9, long.class, "userId", false, "user_id");
        public final static Property Status = new Property(10, int.class, "status", false, "status");
        public final static Property UploadMethod = new Property(11, String.class, "uploadMethod", false, "upload_method");
        public final static Property Origin = new Property(12, String.class, "origin", false, "origin");
    }


    public VideoUploadTaskCacheInfoDao(DaoConfig config) {
        super(config);
    }
    
    public VideoUploadTaskCacheInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same constraint string is used for the table and the index, so with ifNotExists true
        // a repeat call on an existing schema changes neither.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // After the table, a unique ascending index on GCID is created: a second row with the same
        // non-null gcid fails to insert, while SQLite lets any number of rows keep a NULL gcid.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_UPLOAD_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GCID\" TEXT," + // 1: gcid
                "\"created_timestamp\" INTEGER NOT NULL ," + // 2: createdTimestamp
                "\"video_desc\" TEXT," + // 3: videoDesc
                "\"tag\" TEXT," + // 4: tag
                "\"file_path\" TEXT," + // 5: filePath
                "\"duration\" INTEGER NOT NULL ," + // 6: duration
                "\"thumbnail\" TEXT," + // 7: thumbnail
                "\"file_size\" INTEGER NOT NULL ," + // 8: size
                "\"user_id\" INTEGER NOT NULL ," + // 9: userId
                "\"status\" INTEGER NOT NULL ," + // 10: status
                "\"upload_method\" TEXT," + // 11: uploadMethod
                "\"origin\" TEXT);"); // 12: origin
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VIDEO_UPLOAD_TASK_GCID ON \"VIDEO_UPLOAD_TASK\"" +
                " (\"GCID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its GCID index, so no separate index drop is
        // issued.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_UPLOAD_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoUploadTaskCacheInfo entity) {
        // Statements can be reused, so clearing first makes every skipped parameter NULL instead
        // of the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so _id receives NULL and SQLite assigns the next
        // AUTOINCREMENT rowid.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null gcid is stored as NULL, which the unique index allows on many rows.
        String gcid = entity.gcid;
        if (gcid != null) {
            stmt.bindString(2, gcid);
        }
        // Primitive fields are interleaved with strings in column order and always bound, so an
        // unset createdTimestamp is written as 0.
        stmt.bindLong(3, entity.createdTimestamp);
 
        String videoDesc = entity.videoDesc;
        if (videoDesc != null) {
            stmt.bindString(4, videoDesc);
        }
 
        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(5, tag);
        }
 
        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.bindString(6, filePath);
        }
        stmt.bindLong(7, entity.duration);
 
        String thumbnail = entity.thumbnail;
        if (thumbnail != null) {
            stmt.bindString(8, thumbnail);
        }
        // size goes to position 9, the file_size column; userId and status follow at 10 and 11,
        // and the int status widens to long.
        stmt.bindLong(9, entity.size);
        stmt.bindLong(10, entity.userId);
        stmt.bindLong(11, entity.status);
 
        String uploadMethod = entity.uploadMethod;
        if (uploadMethod != null) {
            stmt.bindString(12, uploadMethod);
        }
 
        String origin = entity.origin;
        if (origin != null) {
            stmt.bindString(13, origin);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoUploadTaskCacheInfo entity) {
        // Same positions as the SQLiteStatement overload, for greenDAO's Database abstraction;
        // both overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gcid = entity.gcid;
        if (gcid != null) {
            stmt.bindString(2, gcid);
        }
        stmt.bindLong(3, entity.createdTimestamp);
 
        String videoDesc = entity.videoDesc;
        if (videoDesc != null) {
            stmt.bindString(4, videoDesc);
        }
 
        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(5, tag);
        }
 
        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.bindString(6, filePath);
        }
        stmt.bindLong(7, entity.duration);
 
        String thumbnail = entity.thumbnail;
        if (thumbnail != null) {
            stmt.bindString(8, thumbnail);
        }
        stmt.bindLong(9, entity.size);
        stmt.bindLong(10, entity.userId);
        stmt.bindLong(11, entity.status);
 
        String uploadMethod = entity.uploadMethod;
        if (uploadMethod != null) {
            stmt.bindString(12, uploadMethod);
        }
 
        String origin = entity.origin;
        if (origin != null) {
            stmt.bindString(13, origin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row; only the id column is
        // read, so the key is known before full decoding.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public VideoUploadTaskCacheInfo readEntity(Cursor cursor, int offset) {
        // The arguments must follow the constructor's parameter order exactly, since every value
        // is passed by position; the NOT NULL integer columns skip the null check.
        VideoUploadTaskCacheInfo entity = new VideoUploadTaskCacheInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gcid
            cursor.getLong(offset + 2), // createdTimestamp
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoDesc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // filePath
            cursor.getLong(offset + 6), // duration
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbnail
            cursor.getLong(offset + 8), // size
            cursor.getLong(offset + 9), // userId
            cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // uploadMethod
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // origin
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoUploadTaskCacheInfo entity, int offset) {
        // Overwrites every field of an existing instance from the row, including id.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.gcid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.createdTimestamp = cursor.getLong(offset + 2);
        entity.videoDesc = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.tag = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.filePath = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.duration = cursor.getLong(offset + 6);
        entity.thumbnail = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.size = cursor.getLong(offset + 8);
        entity.userId = cursor.getLong(offset + 9);
        entity.status = cursor.getInt(offset + 10);
        entity.uploadMethod = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.origin = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoUploadTaskCacheInfo entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so after an insert that received
        // rowid 42, entity.id is 42 and 42 is returned as the key.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(VideoUploadTaskCacheInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoUploadTaskCacheInfo entity) {
        // The base class uses this to choose between updating an entity with an id and inserting
        // one without; the entity itself must not be null.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that loaded instances may have their fields rewritten, as the in-place
        // readEntity overload does.
        return true;
    }
    
}
