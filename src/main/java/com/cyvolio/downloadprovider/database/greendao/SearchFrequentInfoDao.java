/*
 * Maps SearchFrequentInfo objects to rows of the SEARCH_FREQUENT_INFO SQLite table for greenDAO's
 * AbstractDao, which runs the generic insert, query and update logic and calls back into this
 * class. createTable and dropTable manage the schema, the bindValues overloads copy an entity's
 * fields into a compiled statement, and readKey and the readEntity overloads turn a cursor row
 * back into fields. The Properties ordinals, the CREATE TABLE column order, the 1-based bind
 * positions and the cursor offsets all follow one order: ordinal n is column n, bind index n+1 and
 * cursor column offset+n.
 */
package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.search.ui.headerview.frequent.store.SearchFrequentInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_FREQUENT_INFO".
 */
public class SearchFrequentInfoDao extends AbstractDao<SearchFrequentInfo, Long> {

    public static final String TABLENAME = "SEARCH_FREQUENT_INFO";

    /**
     * Properties of entity SearchFrequentInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property marked as primary key, and its column _id is declared INTEGER
         * PRIMARY KEY, so it holds the SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Word = new Property(1, String.class, "word", false, "word");
        public final static Property Host = new Property(2, String.class, "host", false, "host");
        public final static Property Title = new Property(3, String.class, "title", false, "title");
        /**
         * The Java name operateTime differs from the stored column accessTime, so queries should
         * go through this Property instead of a hand-written column name.
         */
        public final static Property OperateTime = new Property(4, long.class, "operateTime", false, "accessTime");
        public final static Property VisitedTimes = new Property(5, int.class, "visitedTimes", false, "visitedTimes");
    }


    public SearchFrequentInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SearchFrequentInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_FREQUENT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"word\" TEXT," + // 1: word
                "\"host\" TEXT," + // 2: host
                "\"title\" TEXT," + // 3: title
                "\"accessTime\" INTEGER NOT NULL ," + // 4: operateTime
                "\"visitedTimes\" INTEGER NOT NULL );"); // 5: visitedTimes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_FREQUENT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchFrequentInfo entity) {
        // Compiled statements can be reused, and clearing first makes any parameter skipped below
        // NULL instead of a value left over from the previous entity.
        stmt.clearBindings();
 
        // A null rowId is left unbound, so _id receives NULL and SQLite assigns the next
        // AUTOINCREMENT rowid.
        Long id = entity.rowId;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String word = entity.word;
        if (word != null) {
            stmt.bindString(2, word);
        }
 
        String host = entity.host;
        if (host != null) {
            stmt.bindString(3, host);
        }
 
        // The entity field path is stored in the title column at bind position 4.
        String title = entity.path;
        if (title != null) {
            stmt.bindString(4, title);
        }
        // The two primitive fields are always bound; count lands in visitedTimes at position 6.
        stmt.bindLong(5, entity.operateTime);
        stmt.bindLong(6, entity.count);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchFrequentInfo entity) {
        // Binds the same positions as the SQLiteStatement overload, for greenDAO's Database
        // abstraction, so a change to one overload must be made in both.
        stmt.clearBindings();
 
        Long id = entity.rowId;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String word = entity.word;
        if (word != null) {
            stmt.bindString(2, word);
        }
 
        String host = entity.host;
        if (host != null) {
            stmt.bindString(3, host);
        }
 
        String title = entity.path;
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.operateTime);
        stmt.bindLong(6, entity.count);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in a possibly wider cursor row; only the key
        // column is read, so the base class can look up the key before decoding the whole row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public SearchFrequentInfo readEntity(Cursor cursor, int offset) {
        // The arguments must follow the constructor's parameter order; the two NOT NULL integer
        // columns are read without a null check.
        SearchFrequentInfo entity = new SearchFrequentInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // word
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // host
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.getLong(offset + 4),
            cursor.getInt(offset + 5)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchFrequentInfo entity, int offset) {
        // Overwrites every field of an existing instance from the row, including rowId.
        entity.rowId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.word = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.host = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.path = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.operateTime = cursor.getLong(offset + 4);
        entity.count = cursor.getInt(offset + 5);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchFrequentInfo entity, long rowId) {
        // Copies the rowid SQLite assigned on insert back into the entity, so later updates and
        // deletes address the same row.
        entity.rowId = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(SearchFrequentInfo entity) {
        if(entity != null) {
            return entity.rowId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchFrequentInfo entity) {
        // The base class uses this to choose between updating a row that has a key and inserting a
        // new one.
        return entity.rowId != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells the base class that loaded instances may have their fields rewritten, as the
        // in-place readEntity overload does.
        return true;
    }
    
}
