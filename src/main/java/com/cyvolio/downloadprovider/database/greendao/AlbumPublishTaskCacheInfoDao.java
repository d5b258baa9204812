/*
 * Maps AlbumPublishTaskCacheInfo objects to rows of the ALBUM_PUBLISH_TASK SQLite table through
 * greenDAO's AbstractDao, keyed by the nullable _id column as a Long. createTable and dropTable
 * manage the schema, bindValues copies entity fields into statement parameters, and readKey and
 * readEntity copy cursor columns back. The column order in createTable, the ordinals in
 * Properties, the parameter indexes in bindValues and the cursor offsets in readEntity share one
 * numbering, so all four must change together. After an insert, updateKeyAfterInsert stores the
 * new row id on the entity so later calls can find that row.
 */
package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.contentpublish.album.cache.AlbumPublishTaskCacheInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALBUM_PUBLISH_TASK".
*/
public class AlbumPublishTaskCacheInfoDao extends AbstractDao<AlbumPublishTaskCacheInfo, Long> {

    public static final String TABLENAME = "ALBUM_PUBLISH_TASK";

    /**
     * Properties of entity AlbumPublishTaskCacheInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, property name, whether it is the primary
         * key, and column name. The ordinal is the column's position in the table and its offset
         * in the cursors readEntity reads. Id uses boxed Long so it can be null before insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LocalId = new Property(1, long.class, "localId", false, "local_id");
        public final static Property ServerId = new Property(2, int.class, "serverId", false, "server_id");
        public final static Property CreatedTimestamp = new Property(3, long.class, "createdTimestamp", false, "created_timestamp");
        public final static Property UserId = new Property(4, long.class, "userId", false, "user_id");
        public final static Property Status = new Property(5, int.class, "status", false, "status");
        /**
         * These three property names differ from the entity fields bindValues and readEntity use
         * (content, imagePaths, location); the link is by position only.
         */
        public final static Property AlbumDesc = new Property(6, String.class, "albumDesc", false, "album_desc");
        public final static Property ImageFilePaths = new Property(7, String.class, "imageFilePaths", false, "image_file_paths");
        public final static Property Origin = new Property(8, String.class, "origin", false, "origin");
    }


    public AlbumPublishTaskCacheInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AlbumPublishTaskCacheInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements get IF NOT EXISTS, so
        // running this against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The five numeric columns are NOT NULL, and readEntity relies on that when it reads them
        // without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM_PUBLISH_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"local_id\" INTEGER NOT NULL ," + // 1: localId
                "\"server_id\" INTEGER NOT NULL ," + // 2: serverId
                "\"created_timestamp\" INTEGER NOT NULL ," + // 3: createdTimestamp
                "\"user_id\" INTEGER NOT NULL ," + // 4: userId
                "\"status\" INTEGER NOT NULL ," + // 5: status
                "\"album_desc\" TEXT," + // 6: albumDesc
                "\"image_file_paths\" TEXT," + // 7: imageFilePaths
                "\"origin\" TEXT);"); // 8: origin
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ALBUM_PUBLISH_TASK_local_id ON \"ALBUM_PUBLISH_TASK\"" +
                " (\"local_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops its unique index on local_id.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM_PUBLISH_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlbumPublishTaskCacheInfo entity) {
        // Clearing first matters because the statement can be reused: a null field is skipped
        // below, and its parameter must be NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.id;
        // When id is null, parameter 1 stays NULL and AUTOINCREMENT makes SQLite choose a new _id,
        // which updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // groupId fills local_id, which has a unique index, so inserting a second row with the
        // same groupId fails with a constraint error.
        stmt.bindLong(2, entity.groupId);
        stmt.bindLong(3, entity.type);
        stmt.bindLong(4, entity.timestamp);
        stmt.bindLong(5, entity.userId);
        stmt.bindLong(6, entity.status);
 
        String albumDesc = entity.content;
        if (albumDesc != null) {
            stmt.bindString(7, albumDesc);
        }
 
        String imageFilePaths = entity.imagePaths;
        if (imageFilePaths != null) {
            stmt.bindString(8, imageFilePaths);
        }
 
        String origin = entity.location;
        if (origin != null) {
            stmt.bindString(9, origin);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlbumPublishTaskCacheInfo entity) {
        // Same binding as the SQLiteStatement overload, reached through greenDAO's Database
        // wrapper; keep the two in step.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.groupId);
        stmt.bindLong(3, entity.type);
        stmt.bindLong(4, entity.timestamp);
        stmt.bindLong(5, entity.userId);
        stmt.bindLong(6, entity.status);
 
        String albumDesc = entity.content;
        if (albumDesc != null) {
            stmt.bindString(7, albumDesc);
        }
 
        String imageFilePaths = entity.imagePaths;
        if (imageFilePaths != null) {
            stmt.bindString(8, imageFilePaths);
        }
 
        String origin = entity.location;
        if (origin != null) {
            stmt.bindString(9, origin);
        }
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column of this entity, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public AlbumPublishTaskCacheInfo readEntity(Cursor cursor, int offset) {
        // The arguments follow the entity constructor's parameter order; column offset + n matches
        // Property ordinal n.
        AlbumPublishTaskCacheInfo entity = new AlbumPublishTaskCacheInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // localId
            cursor.getInt(offset + 2), // serverId
            cursor.getLong(offset + 3), // createdTimestamp
            cursor.getLong(offset + 4), // userId
            cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // albumDesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageFilePaths
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // origin
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlbumPublishTaskCacheInfo entity, int offset) {
        // Overwrites every field of an existing entity, for example when it is refreshed from the
        // database.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.groupId = cursor.getLong(offset + 1);
        // server_id is read with getInt into type while bindValues writes it with bindLong, so
        // values round-trip only within int range.
        entity.type = cursor.getInt(offset + 2);
        entity.timestamp = cursor.getLong(offset + 3);
        entity.userId = cursor.getLong(offset + 4);
        entity.status = cursor.getInt(offset + 5);
        entity.content = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.imagePaths = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.location = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AlbumPublishTaskCacheInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite rowid is the _id value, so this id matches
        // the stored row.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlbumPublishTaskCacheInfo entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AlbumPublishTaskCacheInfo entity) {
        // False until the entity has been inserted or loaded and so has an _id.
        return entity.id != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
