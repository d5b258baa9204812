/*
 * Maps VideoSourceInfo objects to the four-column zx_video_sourceinfo table: an auto-increment _id
 * plus nullable xlId, aid and source strings. As in the history DAO, property ordinal n is bound
 * at slot n + 1 and read from cursor column offset + n, and createTable lists the columns in that
 * same order. Unlike the history table, XL_ID here has no NOT NULL or UNIQUE constraint, so
 * several rows may share an xlId or have none.
 */
package com.cyvolio.video.common.modle.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.video.common.modle.VideoSourceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoSourceInfoDao extends AbstractDao {

    /**
     * Repeated literally in createTable and dropTable, so a rename must change all three places.
     */
    public static final String TABLENAME = "zx_video_sourceinfo";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property XlId = new Property(1, String.class, "xlId", false, "XL_ID");
        public final static Property Aid = new Property(2, String.class, "aid", false, "AID");
        public final static Property Source = new Property(3, String.class, "source", false, "SOURCE");
    }

    public VideoSourceInfoDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    /**
     * IF NOT EXISTS means a repeated call leaves the existing table and its rows intact, and
     * AUTOINCREMENT keeps ids from being reused after deletes.
     */
    public static void createTable(Database db) {
        String sql = "CREATE TABLE " + "IF NOT EXISTS " + "\"zx_video_sourceinfo\"" + " (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                // 0: id
                "\"XL_ID\" TEXT," +
                // 1: xlId
                "\"AID\" TEXT," +
                // 2: aid
                "\"SOURCE\" TEXT);";// 3:source
        db.execSQL(sql);
    }

    /**
     * IF EXISTS makes the drop harmless when the table is missing, as in the onCreate rebuild.
     */
    public static void dropTable(Database db) {
        String sql = "DROP TABLE IF EXISTS " + "\"zx_video_sourceinfo\"";
        db.execSQL(sql);
    }

    /**
     * Every column is nullable, so each value, the id included, is bound only when non-null.
     * clearBindings makes the skipped slots NULL instead of the previous entity's values. For
     * example, source (ordinal 3) goes to slot 4.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        VideoSourceInfo entityInfo = (VideoSourceInfo) entity;
        stmt.clearBindings();
        Long id = entityInfo.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String xlId = entityInfo.getXlId();
        if (xlId != null) {
            stmt.bindString(2, xlId);
        }
        String aid = entityInfo.getAid();
        if (aid != null) {
            stmt.bindString(3, aid);
        }
        String source = entityInfo.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
    }

    /**
     * Mirrors the DatabaseStatement version for a raw SQLiteStatement; when a column changes, both
     * must be edited together.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        VideoSourceInfo entityInfo = (VideoSourceInfo) entity;
        stmt.clearBindings();
        Long id = entityInfo.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String xlId = entityInfo.getXlId();
        if (xlId != null) {
            stmt.bindString(2, xlId);
        }
        String aid = entityInfo.getAid();
        if (aid != null) {
            stmt.bindString(3, aid);
        }
        String source = entityInfo.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
    }

    /**
     * Gives null for a NULL _id, so an unsaved row is not mistaken for id 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Every column, the id included, goes through isNull, so NULL values come back as null fields.
     * With offset 2, source is read from column 5.
     */
    @Override
    public VideoSourceInfo readEntity(Cursor cursor, int offset) {
        VideoSourceInfo entity = new VideoSourceInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // xlId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // aid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)// source
        );
        return entity;
    }

    /**
     * Fills an existing object from the row using the same indexes as the constructor version;
     * keep the two in step.
     */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        VideoSourceInfo entityInfo = (VideoSourceInfo) entity;
        entityInfo.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entityInfo.setXlId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entityInfo.setAid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entityInfo.setSource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * Stores the row id SQLite assigned, which equals _id because _id is the INTEGER PRIMARY KEY.
     */
    @Override
    public Long updateKeyAfterInsert(Object entity, long rowId) {
        ((VideoSourceInfo) entity).set_id(rowId);
        return rowId;
    }

    /**
     * Returns null for a null object and also for an entity that has not been inserted.
     */
    @Override
    public Long getKey(Object o) {
        if (o != null) {
            return ((VideoSourceInfo) o).get_id();
        }
        return null;
    }

    /**
     * Returns true whatever the entity; in-place refreshing goes through the three-argument
     * readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Has no null guard, unlike getKey, so the entity passed in must be non-null.
     */
    @Override
    public boolean hasKey(Object entity) {
        return ((VideoSourceInfo) entity).get_id() != null;
    }
}
