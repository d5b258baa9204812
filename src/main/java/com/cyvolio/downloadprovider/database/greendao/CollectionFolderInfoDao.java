/*
 * Maps CollectionFolderInfo objects to rows of the COLLECTION_FOLDER_INFO table, keyed by their
 * string id, for greenDAO's AbstractDao machinery. createTable and dropTable manage the schema,
 * bindValues writes an entity's fields into an insert or update statement, and readEntity rebuilds
 * or refreshes an entity from a cursor row. One column order ties all of these together: the
 * Property ordinals, the CREATE TABLE column order, the bind indexes (ordinal plus one) and the
 * cursor offsets. Adding or moving a column means changing all four in step.
 */
package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.download.collectionfolder.CollectionFolderInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECTION_FOLDER_INFO".
*/
public class CollectionFolderInfoDao extends AbstractDao<CollectionFolderInfo, String> {

    public static final String TABLENAME = "COLLECTION_FOLDER_INFO";

    /**
     * Properties of entity CollectionFolderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position that readEntity adds to its offset, and Id is the
         * only property flagged as primary key, so it is the key type String used by the DAO.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Creator_id = new Property(1, String.class, "creator_id", false, "CREATOR_ID");
        public final static Property Creator_name = new Property(2, String.class, "creator_name", false, "CREATOR_NAME");
        /**
         * int, boolean and long properties are primitives with no null state, which is why their
         * columns are declared NOT NULL and are read without an isNull check.
         */
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Allow_add = new Property(5, boolean.class, "allow_add", false, "ALLOW_ADD");
        public final static Property Is_share = new Property(6, boolean.class, "is_share", false, "IS_SHARE");
        public final static Property Create_time = new Property(7, long.class, "create_time", false, "CREATE_TIME");
        public final static Property Update_time = new Property(8, long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Resources = new Property(9, String.class, "resources", false, "RESOURCES");
        /**
         * As bindValues and readEntity show, the entity field stored in and loaded from ADD_TIME
         * is localUpdateTime.
         */
        public final static Property Add_time = new Property(10, long.class, "add_time", false, "ADD_TIME");
    }


    public CollectionFolderInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form gives the DAO access to its owning DaoSession, as the DAOs of a DaoSession
     * are set up.
     */
    public CollectionFolderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans are stored as INTEGER 0 or 1, and times and count as INTEGER, while the TEXT
        // columns other than ID accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_FOLDER_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"CREATOR_ID\" TEXT," + // 1: creator_id
                "\"CREATOR_NAME\" TEXT," + // 2: creator_name
                "\"COUNT\" INTEGER NOT NULL ," + // 3: count
                "\"NAME\" TEXT," + // 4: name
                "\"ALLOW_ADD\" INTEGER NOT NULL ," + // 5: allow_add
                "\"IS_SHARE\" INTEGER NOT NULL ," + // 6: is_share
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: create_time
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 8: update_time
                "\"RESOURCES\" TEXT," + // 9: resources
                "\"ADD_TIME\" INTEGER NOT NULL );"); // 10: add_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_FOLDER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectionFolderInfo entity) {
        // The statement is reused across entities, and null strings are skipped rather than bound,
        // so without clearing, a null field would silently keep the previous entity's value;
        // cleared parameters read as NULL.
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            // Bind indexes are 1-based: id (ordinal 0) goes to parameter 1 and add_time (ordinal
            // 10) to parameter 11.
            stmt.bindString(1, id);
        }
 
        String creator_id = entity.creatorId;
        if (creator_id != null) {
            stmt.bindString(2, creator_id);
        }
 
        String creator_name = entity.creatorName;
        if (creator_name != null) {
            stmt.bindString(3, creator_name);
        }
        stmt.bindLong(4, entity.count);
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(5, name);
        }
        // true binds 1L and false binds 0L, matching readEntity, which treats any non-zero value
        // as true.
        stmt.bindLong(6, entity.allowAdd ? 1L: 0L);
        stmt.bindLong(7, entity.isShare ? 1L: 0L);
        stmt.bindLong(8, entity.createTime);
        stmt.bindLong(9, entity.updateTime);
 
        String resources = entity.resources;
        if (resources != null) {
            stmt.bindString(10, resources);
        }
        // Column 11, ADD_TIME, receives localUpdateTime.
        stmt.bindLong(11, entity.localUpdateTime);
    }

    /**
     * Same binding for the Android SQLiteStatement overload; it must stay identical to the
     * DatabaseStatement version or the two insert paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectionFolderInfo entity) {
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String creator_id = entity.creatorId;
        if (creator_id != null) {
            stmt.bindString(2, creator_id);
        }
 
        String creator_name = entity.creatorName;
        if (creator_name != null) {
            stmt.bindString(3, creator_name);
        }
        stmt.bindLong(4, entity.count);
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.allowAdd ? 1L: 0L);
        stmt.bindLong(7, entity.isShare ? 1L: 0L);
        stmt.bindLong(8, entity.createTime);
        stmt.bindLong(9, entity.updateTime);
 
        String resources = entity.resources;
        if (resources != null) {
            stmt.bindString(10, resources);
        }
        stmt.bindLong(11, entity.localUpdateTime);
    }

    @Override
    protected final String updateKeyAfterInsert(CollectionFolderInfo entity, long rowId) {
        // The primary key is TEXT, so the SQLite rowId is not the key; the id already on the
        // entity is returned unchanged.
        return entity.id;
    }
    
    @Override
    public String getKey(CollectionFolderInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectionFolderInfo entity) {
        // A null id binds nothing for ID, which leaves it NULL and makes the insert fail the NOT
        // NULL constraint, so this is false only for entities that cannot be stored.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the in-place readEntity overload refresh an existing instance from
        // the database.
        return true;
    }
    
    @Override
    public CollectionFolderInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the ID column, so the row need not start at column 0; with
        // offset 3, id is read from column 3 and add_time from column 13.
        CollectionFolderInfo entity = new CollectionFolderInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // creator_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // creator_name
            cursor.getInt(offset + 3), // count
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.getShort(offset + 5) != 0, // allow_add
            cursor.getShort(offset + 6) != 0, // is_share
            cursor.getLong(offset + 7), // create_time
            cursor.getLong(offset + 8), // update_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // resources
            cursor.getLong(offset + 10) // add_time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CollectionFolderInfo entity, int offset) {
        // Every field is overwritten, including the id, so the instance ends up matching the row
        // exactly.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.creatorId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.creatorName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.count = cursor.getInt(offset + 3);
        entity.name = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.allowAdd = cursor.getShort(offset + 5) != 0;
        entity.isShare = cursor.getShort(offset + 6) != 0;
        entity.createTime = cursor.getLong(offset + 7);
        entity.updateTime = cursor.getLong(offset + 8);
        entity.resources = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.localUpdateTime = cursor.getLong(offset + 10);
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same offset rule as readEntity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
}
