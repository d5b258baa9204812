/*
 * Stores VideoPlayRecord objects in the VIDEO_PLAY_RECORD table through greenDAO's AbstractDao,
 * keyed by the playUrl string instead of a numeric rowid. The base class drives all reads and
 * writes and calls bindValues to fill statements, readKey and readEntity to decode cursor rows,
 * and the key methods to track which row an entity belongs to. Property ordinals, CREATE TABLE
 * order, 1-based bind indices and cursor offsets follow one column order; for example ordinal 9,
 * downloadUrl, is bind index 10 and cursor column offset+9. Because the key comes from the entity
 * itself, an insert never writes a generated id back into it.
 */
package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_PLAY_RECORD".
 */
public class VideoPlayRecordDao extends AbstractDao<VideoPlayRecord, String> {

    public static final String TABLENAME = "VIDEO_PLAY_RECORD";

    /**
     * Properties of entity VideoPlayRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * playUrl is the primary key and its column is TEXT PRIMARY KEY NOT NULL, so each URL
         * holds at most one record and a plain insert of a URL already stored violates the key.
         */
        public final static Property PlayUrl = new Property(0, String.class, "playUrl", true, "play_url");
        public final static Property TypeTag = new Property(1, String.class, "typeTag", false, "type_tag");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property CoverUrl = new Property(3, String.class, "coverUrl", false, "cover_url");
        public final static Property Duration = new Property(4, long.class, "duration", false, "duration");
        public final static Property PlayedTime = new Property(5, long.class, "playedTime", false, "played_time");
        public final static Property MaxPlayedTime = new Property(6, long.class, "maxPlayedTime", false, "max_played_time");
        public final static Property LastPlayTimestamp = new Property(7, long.class, "lastPlayTimestamp", false, "last_play_timestamp");
        public final static Property Size = new Property(8, long.class, "size", false, "size");
        public final static Property DownloadUrl = new Property(9, String.class, "downloadUrl", false, "download_url");
        public final static Property Cid = new Property(10, String.class, "cid", false, "cid");
        public final static Property Gcid = new Property(11, String.class, "gcid", false, "gcid");
        public final static Property MovieId = new Property(12, String.class, "movieId", false, "movie_id");
        /**
         * mTaskId and mSubIndex are stored as task_id and sub_task_index, so use these Properties
         * in queries because field and column names differ.
         */
        public final static Property MTaskId = new Property(13, long.class, "mTaskId", false, "task_id");
        public final static Property MSubIndex = new Property(14, long.class, "mSubIndex", false, "sub_task_index");
        public final static Property VideoWidth = new Property(15, int.class, "videoWidth", false, "video_width");
        public final static Property VideoHeight = new Property(16, int.class, "videoHeight", false, "video_height");
    }


    public VideoPlayRecordDao(DaoConfig config) {
        super(config);
    }
    
    public VideoPlayRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The nine INTEGER NOT NULL columns match primitive fields that bindValues always binds,
        // and the nullable TEXT columns match String fields that may stay unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_PLAY_RECORD\" (" + //
                "\"play_url\" TEXT PRIMARY KEY NOT NULL ," + // 0: playUrl
                "\"type_tag\" TEXT," + // 1: typeTag
                "\"name\" TEXT," + // 2: name
                "\"cover_url\" TEXT," + // 3: coverUrl
                "\"duration\" INTEGER NOT NULL ," + // 4: duration
                "\"played_time\" INTEGER NOT NULL ," + // 5: playedTime
                "\"max_played_time\" INTEGER NOT NULL ," + // 6: maxPlayedTime
                "\"last_play_timestamp\" INTEGER NOT NULL ," + // 7: lastPlayTimestamp
                "\"size\" INTEGER NOT NULL ," + // 8: size
                "\"download_url\" TEXT," + // 9: downloadUrl
                "\"cid\" TEXT," + // 10: cid
                "\"gcid\" TEXT," + // 11: gcid
                "\"movie_id\" TEXT," + // 12: movieId
                "\"task_id\" INTEGER NOT NULL ," + // 13: mTaskId
                "\"sub_task_index\" INTEGER NOT NULL ," + // 14: mSubIndex
                "\"video_width\" INTEGER NOT NULL ," + // 15: videoWidth
                "\"video_height\" INTEGER NOT NULL );"); // 16: videoHeight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is absent; with true the
        // call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_PLAY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoPlayRecord entity) {
        // Statements can be reused, so clearing first turns every skipped String parameter into
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null playUrl stays unbound and becomes NULL, which the NOT NULL primary key rejects,
        // so an entity needs a URL before it is inserted.
        String playUrl = entity.playUrl;
        if (playUrl != null) {
            stmt.bindString(1, playUrl);
        }
 
        String typeTag = entity.typeTag;
        if (typeTag != null) {
            stmt.bindString(2, typeTag);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String coverUrl = entity.coverUrl;
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
        // Primitive fields are bound unconditionally, so a long that was never set on the entity
        // is written as 0, never NULL.
        stmt.bindLong(5, entity.duration);
        stmt.bindLong(6, entity.playedTime);
        stmt.bindLong(7, entity.maxPlayedTime);
        stmt.bindLong(8, entity.lastPlayTimestamp);
        stmt.bindLong(9, entity.size);
 
        String downloadUrl = entity.downloadUrl;
        if (downloadUrl != null) {
            stmt.bindString(10, downloadUrl);
        }
 
        String cid = entity.cid;
        if (cid != null) {
            stmt.bindString(11, cid);
        }
 
        String gcid = entity.gcid;
        if (gcid != null) {
            stmt.bindString(12, gcid);
        }
 
        String movieId = entity.movieId;
        if (movieId != null) {
            stmt.bindString(13, movieId);
        }
        // The task id and sub-task index go to positions 14 and 15, matching ordinals 13 and 14.
        stmt.bindLong(14, entity.mTaskId);
        stmt.bindLong(15, entity.mSubIndex);
        // The int width and height widen to long for bindLong and are read back with getInt at
        // offsets 15 and 16.
        stmt.bindLong(16, entity.videoWidth);
        stmt.bindLong(17, entity.videoHeight);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoPlayRecord entity) {
        // Same positions as the SQLiteStatement overload, for greenDAO's Database abstraction;
        // both overloads have to change together.
        stmt.clearBindings();
 
        String playUrl = entity.playUrl;
        if (playUrl != null) {
            stmt.bindString(1, playUrl);
        }
 
        String typeTag = entity.typeTag;
        if (typeTag != null) {
            stmt.bindString(2, typeTag);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String coverUrl = entity.coverUrl;
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
        stmt.bindLong(5, entity.duration);
        stmt.bindLong(6, entity.playedTime);
        stmt.bindLong(7, entity.maxPlayedTime);
        stmt.bindLong(8, entity.lastPlayTimestamp);
        stmt.bindLong(9, entity.size);
 
        String downloadUrl = entity.downloadUrl;
        if (downloadUrl != null) {
            stmt.bindString(10, downloadUrl);
        }
 
        String cid = entity.cid;
        if (cid != null) {
            stmt.bindString(11, cid);
        }
 
        String gcid = entity.gcid;
        if (gcid != null) {
            stmt.bindString(12, gcid);
        }
 
        String movieId = entity.movieId;
        if (movieId != null) {
            stmt.bindString(13, movieId);
        }
        stmt.bindLong(14, entity.mTaskId);
        stmt.bindLong(15, entity.mSubIndex);
        stmt.bindLong(16, entity.videoWidth);
        stmt.bindLong(17, entity.videoHeight);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the playUrl column at offset, the start of this entity's columns in the
        // cursor row, so the key is known before the rest of the row is decoded.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
 
    @Override
    public VideoPlayRecord readEntity(Cursor cursor, int offset) {
        // Builds an empty instance and fills it through the in-place overload, so the column
        // decoding lives in one method.
        VideoPlayRecord entity = new VideoPlayRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoPlayRecord entity, int offset) {
        // Nullable TEXT columns are checked with isNull and become Java null; the NOT NULL integer
        // columns below are read directly with no check.
        entity.playUrl = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.typeTag = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.coverUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        // Offsets 4 through 8 are the duration, played time, maximum played time, last play
        // timestamp and size, in the same order as the CREATE TABLE columns.
        entity.duration = cursor.getLong(offset + 4);
        entity.playedTime = cursor.getLong(offset + 5);
        entity.maxPlayedTime = cursor.getLong(offset + 6);
        entity.lastPlayTimestamp = cursor.getLong(offset + 7);
        entity.size = cursor.getLong(offset + 8);
        // The four string columns at offsets 9 to 12 may be NULL and are checked one by one.
        entity.downloadUrl = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.cid = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.gcid = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.movieId = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.mTaskId = cursor.getLong(offset + 13);
        entity.mSubIndex = cursor.getLong(offset + 14);
        entity.videoWidth = cursor.getInt(offset + 15);
        entity.videoHeight = cursor.getInt(offset + 16);
     }
    
    @Override
    protected final String updateKeyAfterInsert(VideoPlayRecord entity, long rowId) {
        // The key is the entity's own playUrl, so the SQLite rowid passed in is ignored and the
        // entity is left unchanged.
        return entity.playUrl;
    }
    
    @Override
    public String getKey(VideoPlayRecord entity) {
        if(entity != null) {
            // Returns null for a null entity instead of throwing.
            return entity.playUrl;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoPlayRecord entity) {
        // An entity whose playUrl is null counts as having no key; unlike getKey, this
        // dereferences the entity, so it must not be null.
        return entity.playUrl != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that loaded instances may have their fields rewritten, which the in-place
        // readEntity overload does.
        return true;
    }
    
}
