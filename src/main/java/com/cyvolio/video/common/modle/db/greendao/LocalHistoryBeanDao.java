/*
 * Maps LocalHistoryBean objects to rows of the zx_video_history table for greenDAO. Properties
 * lists the 24 columns by ordinal, and createTable defines them in the same order. bindValues
 * writes an entity into statement slot ordinal + 1, and the readEntity methods pull column offset
 * + ordinal from a cursor. All four orders must stay aligned, because a shift in any one of them
 * puts values in the wrong column. SQLite fills in the _id key on insert, and the key is then
 * copied back into the entity.
 */
package com.cyvolio.video.common.modle.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.video.common.modle.bean.LocalHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LocalHistoryBeanDao extends AbstractDao {

    /**
     * The same name is spelled out literally in createTable and dropTable, so a rename must change
     * all three places.
     */
    public static final String TABLENAME = "zx_video_history";

    /**
     * Each Property takes the ordinal, Java type, field name, primary-key flag and column name;
     * the ordinal is the cursor index relative to offset and is one less than the bind slot.
     */
    public static class Properties {
        /**
         * The only key property; its column keeps the lower-case _id name, unlike the upper-case
         * names of the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Extra1 = new Property(1, String.class, "extra1", false, "EXTRA1");
        public final static Property HistoryId = new Property(2, String.class, "historyId", false, "HISTORY_ID");
        public final static Property CurrentSets = new Property(3, String.class, "currentSets", false, "CURRENT_SETS");
        /**
         * A Java boolean stored in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property HasLastSets = new Property(4, boolean.class, "hasLastSets", false, "HAS_LAST_SETS");
        public final static Property HorizontaPoster = new Property(5, String.class, "horizontaPoster", false, "HORIZONTA_POSTER");
        /**
         * A primitive long, so the column is declared NOT NULL and the entity can never hand over
         * a null here.
         */
        public final static Property TotalSets = new Property(6, long.class, "totalSets", false, "TOTAL_SETS");
        public final static Property UpdateSets = new Property(7, String.class, "updateSets", false, "UPDATE_SETS");
        public final static Property HasUpdate = new Property(8, boolean.class, "hasUpdate", false, "HAS_UPDATE");
        public final static Property Uid = new Property(9, long.class, "uid", false, "UID");
        public final static Property WorkName = new Property(10, String.class, "workName", false, "WORK_NAME");
        public final static Property Category = new Property(11, String.class, "category", false, "CATEGORY");
        public final static Property Poster = new Property(12, String.class, "poster", false, "POSTER");
        /**
         * A primitive int, bound with bindLong and read back with getInt.
         */
        public final static Property Operation = new Property(13, int.class, "operation", false, "OPERATION");
        public final static Property IsSynced = new Property(14, boolean.class, "isSynced", false, "IS_SYNCED");
        public final static Property PlayTime = new Property(15, long.class, "playTime", false, "PLAY_TIME");
        public final static Property PlayProgress = new Property(16, long.class, "playProgress", false, "PLAY_PROGRESS");
        /**
         * Ordinal 17, so it is bound in slot 18 and read from offset + 17. Its column is NOT NULL
         * UNIQUE, so no two history rows may share an xlId.
         */
        public final static Property XlId = new Property(17, String.class, "xlId", false, "XL_ID");
        public final static Property Aid = new Property(18, String.class, "aid", false, "AID");
        public final static Property Vid = new Property(19, String.class, "vid", false, "VID");
        public final static Property NextSets = new Property(20, String.class, "nextSets", false, "NEXT_SETS");
        public final static Property Duration = new Property(21, long.class, "duration", false, "DURATION");
        public final static Property SingleTitle = new Property(22, String.class, "singleTitle", false, "SINGLE_TITLE");
        /**
         * The last ordinal is 23, so the table has 24 columns and bindValues uses slots 1 through
         * 24.
         */
        public final static Property Source = new Property(23, String.class, "source", false, "SOURCE");
    }

    public LocalHistoryBeanDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    /**
     * Creates the table only if it is absent, so calling this on an existing database keeps the
     * data. AUTOINCREMENT on _id means SQLite never reuses an id, even after its row is deleted.
     */
    public static void createTable(Database db) {
        // Columns backed by Java primitives are INTEGER NOT NULL, and object-typed strings are
        // nullable TEXT, except XL_ID, which is also NOT NULL UNIQUE.
        String sql = "CREATE TABLE " + "IF NOT EXISTS " + "\"zx_video_history\"" + " (" + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                // 0: id
                "\"EXTRA1\" TEXT," +
                // 1: extra1
                "\"HISTORY_ID\" TEXT," +
                // 2: historyId
                "\"CURRENT_SETS\" TEXT," +
                // 3: currentSets
                "\"HAS_LAST_SETS\" INTEGER NOT NULL ," +
                // 4: hasLastSets
                "\"HORIZONTA_POSTER\" TEXT," +
                // 5: horizontaPoster
                "\"TOTAL_SETS\" INTEGER NOT NULL ," +
                // 6: totalSets
                "\"UPDATE_SETS\" TEXT," +
                // 7: updateSets
                "\"HAS_UPDATE\" INTEGER NOT NULL ," +
                // 8: hasUpdate
                "\"UID\" INTEGER NOT NULL ," +
                // 9: uid
                "\"WORK_NAME\" TEXT," +
                // 10: workName
                "\"CATEGORY\" TEXT," +
                // 11: category
                "\"POSTER\" TEXT," +
                // 12: poster
                "\"OPERATION\" INTEGER NOT NULL ," +
                // 13: operation
                "\"IS_SYNCED\" INTEGER NOT NULL ," +
                // 14: isSynced
                "\"PLAY_TIME\" INTEGER NOT NULL ," +
                // 15: playTime
                "\"PLAY_PROGRESS\" INTEGER NOT NULL ," +
                // 16: playProgress
                "\"XL_ID\" TEXT NOT NULL UNIQUE ," +
                // 17: xlId
                "\"AID\" TEXT," +
                // 18: aid
                "\"VID\" TEXT," +
                // 19: vid
                "\"NEXT_SETS\" TEXT," +
                // 20: nextSets
                "\"DURATION\" INTEGER NOT NULL ," +
                // 21: duration
                "\"SINGLE_TITLE\" TEXT," +
                // 22: singleTitle
                "\"SOURCE\" TEXT);";
        // 23: source
        db.execSQL(sql);
    }

    /**
     * IF EXISTS lets the drop run on a database where the table was never created, as happens
     * during onCreate.
     */
    public static void dropTable(Database db) {
        String sql = "DROP TABLE IF EXISTS " + "\"zx_video_history\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for one entity. Slots are 1-based, so property ordinal n
     * goes to slot n + 1; for example, totalSets (ordinal 6) goes to slot 7.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        LocalHistoryBean entityInfo = (LocalHistoryBean) entity;
        // A null field simply skips its bind, so clearing first is what makes that slot NULL.
        // Without it, the slot would keep the value bound for the previous entity on the same
        // statement.
        stmt.clearBindings();
        Long id = entityInfo.get_id();
        // A null id leaves slot 1 NULL, which lets SQLite assign the next AUTOINCREMENT value on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String extra1 = entityInfo.getExtra1();
        if (extra1 != null) {
            stmt.bindString(2, extra1);
        }
        String historyId = entityInfo.getHistoryId();
        if (historyId != null) {
            stmt.bindString(3, historyId);
        }
        String currentSets = entityInfo.getCurrentSets();
        if (currentSets != null) {
            stmt.bindString(4, currentSets);
        }
        // Booleans are written as 1 or 0; on read, any non-zero value counts as true.
        stmt.bindLong(5, entityInfo.getHasLastSets() ? 1L : 0L);
        String horizontaPoster = entityInfo.getHorizontaPoster();
        if (horizontaPoster != null) {
            stmt.bindString(6, horizontaPoster);
        }
        stmt.bindLong(7, entityInfo.getTotalSets());
        String updateSets = entityInfo.getUpdateSets();
        if (updateSets != null) {
            stmt.bindString(8, updateSets);
        }
        stmt.bindLong(9, entityInfo.getHasUpdate() ? 1L : 0L);
        stmt.bindLong(10, entityInfo.getUid());
        String workName = entityInfo.getWorkName();
        if (workName != null) {
            stmt.bindString(11, workName);
        }
        String category = entityInfo.getCategory();
        if (category != null) {
            stmt.bindString(12, category);
        }
        String poster = entityInfo.getPoster();
        if (poster != null) {
            stmt.bindString(13, poster);
        }
        stmt.bindLong(14, entityInfo.getOperation());
        stmt.bindLong(15, entityInfo.getIsSynced() ? 1L : 0L);
        stmt.bindLong(16, entityInfo.getPlayTime());
        stmt.bindLong(17, entityInfo.getPlayProgress());
        // Unlike the other strings, this is bound with no null check, and the column is NOT NULL,
        // so xlId must be set before the entity is written.
        stmt.bindString(18, entityInfo.getXlId());
        String aid = entityInfo.getAid();
        if (aid != null) {
            stmt.bindString(19, aid);
        }
        String vid = entityInfo.getVid();
        if (vid != null) {
            stmt.bindString(20, vid);
        }
        String nextSets = entityInfo.getNextSets();
        if (nextSets != null) {
            stmt.bindString(21, nextSets);
        }
        stmt.bindLong(22, entityInfo.getDuration());
        String singleTitle = entityInfo.getSingleTitle();
        if (singleTitle != null) {
            stmt.bindString(23, singleTitle);
        }
        String source = entityInfo.getSource();
        if (source != null) {
            stmt.bindString(24, source);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement version does, but on a raw Android SQLiteStatement;
     * when a column changes, both must be edited together.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        LocalHistoryBean entityInfo = (LocalHistoryBean) entity;
        // Clearing is needed for the same reason as in the other overload: skipped slots must
        // become NULL rather than keep earlier values.
        stmt.clearBindings();
        Long id = entityInfo.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String extra1 = entityInfo.getExtra1();
        if (extra1 != null) {
            stmt.bindString(2, extra1);
        }
        String historyId = entityInfo.getHistoryId();
        if (historyId != null) {
            stmt.bindString(3, historyId);
        }
        String currentSets = entityInfo.getCurrentSets();
        if (currentSets != null) {
            stmt.bindString(4, currentSets);
        }
        stmt.bindLong(5, entityInfo.getHasLastSets() ? 1L : 0L);
        String horizontaPoster = entityInfo.getHorizontaPoster();
        if (horizontaPoster != null) {
            stmt.bindString(6, horizontaPoster);
        }
        stmt.bindLong(7, entityInfo.getTotalSets());
        String updateSets = entityInfo.getUpdateSets();
        if (updateSets != null) {
            stmt.bindString(8, updateSets);
        }
        stmt.bindLong(9, entityInfo.getHasUpdate() ? 1L : 0L);
        stmt.bindLong(10, entityInfo.getUid());
        String workName = entityInfo.getWorkName();
        if (workName != null) {
            stmt.bindString(11, workName);
        }
        String category = entityInfo.getCategory();
        if (category != null) {
            stmt.bindString(12, category);
        }
        String poster = entityInfo.getPoster();
        if (poster != null) {
            stmt.bindString(13, poster);
        }
        stmt.bindLong(14, entityInfo.getOperation());
        stmt.bindLong(15, entityInfo.getIsSynced() ? 1L : 0L);
        stmt.bindLong(16, entityInfo.getPlayTime());
        stmt.bindLong(17, entityInfo.getPlayProgress());
        // Android's SQLiteStatement.bindString throws IllegalArgumentException for null, so a null
        // xlId fails here rather than being stored.
        stmt.bindString(18, entityInfo.getXlId());
        String aid = entityInfo.getAid();
        if (aid != null) {
            stmt.bindString(19, aid);
        }
        String vid = entityInfo.getVid();
        if (vid != null) {
            stmt.bindString(20, vid);
        }
        String nextSets = entityInfo.getNextSets();
        if (nextSets != null) {
            stmt.bindString(21, nextSets);
        }
        stmt.bindLong(22, entityInfo.getDuration());
        String singleTitle = entityInfo.getSingleTitle();
        if (singleTitle != null) {
            stmt.bindString(23, singleTitle);
        }
        String source = entityInfo.getSource();
        if (source != null) {
            stmt.bindString(24, source);
        }
    }

    /**
     * Reads only the key column at the entity's offset; a NULL _id gives null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row whose columns start at offset. With offset 0, xlId
     * comes from column 17; with offset 5, it comes from column 22.
     */
    @Override
    public LocalHistoryBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because getLong on a NULL column returns
        // 0, which could not be told apart from a real 0. NOT NULL columns are read directly.
        // Arguments are passed in column order, so the constructor's parameter order must match.
        LocalHistoryBean entity = new LocalHistoryBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // extra1
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // historyId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // currentSets
                cursor.getShort(offset + 4) != 0, // hasLastSets
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // horizontaPoster
                cursor.getLong(offset + 6), // totalSets
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updateSets
                cursor.getShort(offset + 8) != 0, // hasUpdate
                cursor.getLong(offset + 9), // uid
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // workName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // category
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // poster
                cursor.getInt(offset + 13), // operation
                cursor.getShort(offset + 14) != 0, // isSynced
                cursor.getLong(offset + 15), // playTime
                cursor.getLong(offset + 16), // playProgress
                cursor.getString(offset + 17), // xlId
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // aid
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // vid
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // nextSets
                cursor.getLong(offset + 21), // duration
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // singleTitle
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // source
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place from the row, using the same column indexes as the
     * constructor-based version; keep the two in step.
     */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        LocalHistoryBean entityInfo = (LocalHistoryBean) entity;
        entityInfo.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entityInfo.setExtra1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entityInfo.setHistoryId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entityInfo.setCurrentSets(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getShort(...) != 0 turns the stored 1 or 0 back into a boolean.
        entityInfo.setHasLastSets(cursor.getShort(offset + 4) != 0);
        entityInfo.setHorizontaPoster(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entityInfo.setTotalSets(cursor.getLong(offset + 6));
        entityInfo.setUpdateSets(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entityInfo.setHasUpdate(cursor.getShort(offset + 8) != 0);
        entityInfo.setUid(cursor.getLong(offset + 9));
        entityInfo.setWorkName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entityInfo.setCategory(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entityInfo.setPoster(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entityInfo.setOperation(cursor.getInt(offset + 13));
        entityInfo.setIsSynced(cursor.getShort(offset + 14) != 0);
        entityInfo.setPlayTime(cursor.getLong(offset + 15));
        entityInfo.setPlayProgress(cursor.getLong(offset + 16));
        // Read without isNull, because the column is declared NOT NULL.
        entityInfo.setXlId(cursor.getString(offset + 17));
        entityInfo.setAid(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entityInfo.setVid(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entityInfo.setNextSets(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entityInfo.setDuration(cursor.getLong(offset + 21));
        entityInfo.setSingleTitle(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entityInfo.setSource(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    }

    /**
     * Copies SQLite's row id into the entity after insert. Since _id is the INTEGER PRIMARY KEY,
     * it is the row id, so an insert that returns 42 leaves get_id() at 42.
     */
    @Override
    public Long updateKeyAfterInsert(Object entity, long rowId) {
        ((LocalHistoryBean) entity).set_id(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null object and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(Object o) {
        if (o != null) {
            return ((LocalHistoryBean) o).get_id();
        }
        return null;
    }

    /**
     * Unlike getKey, this has no null guard, so the entity passed in must be non-null; true means
     * the entity already carries an id.
     */
    @Override
    public boolean hasKey(Object entity) {
        return ((LocalHistoryBean) entity).get_id() != null;
    }

    /**
     * Returns true whatever the entity; in-place refreshing goes through the three-argument
     * readEntity above.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
