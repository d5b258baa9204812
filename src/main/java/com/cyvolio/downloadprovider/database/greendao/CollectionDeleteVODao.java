/*
 * Maps CollectionDeleteVO objects to rows of COLLECTION_DELETE_VO, a table of four nullable TEXT
 * columns with no primary key, so the DAO's key type is Void. createTable and dropTable manage the
 * schema, bindValues writes the four string fields into statement parameters 1 to 4, and
 * readEntity reads them back from cursor columns in the same order. Every key method returns null
 * or false, so no method here gives a key to find a row by; rows can only be picked out by
 * matching column values.
 */
package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.database.entity.CollectionDeleteVO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECTION_DELETE_VO".
*/
public class CollectionDeleteVODao extends AbstractDao<CollectionDeleteVO, Void> {

    public static final String TABLENAME = "COLLECTION_DELETE_VO";

    /**
     * Properties of entity CollectionDeleteVO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column names differ from field names: websiteName is stored in "name" and operateTime in
         * "collectTime". Use these Property constants in queries rather than the field names.
         */
        public final static Property WebsiteUrl = new Property(0, String.class, "websiteUrl", false, "WEBSITE_URL");
        public final static Property WebsiteName = new Property(1, String.class, "websiteName", false, "name");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "iconUrl");
        public final static Property OperateTime = new Property(3, String.class, "operateTime", false, "collectTime");
    }


    public CollectionDeleteVODao(DaoConfig config) {
        super(config);
    }
    
    public CollectionDeleteVODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no PRIMARY KEY and no unique index, inserting the same values twice gives two
        // identical rows.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_DELETE_VO\" (" + //
                "\"WEBSITE_URL\" TEXT," + // 0: websiteUrl
                "\"name\" TEXT," + // 1: websiteName
                "\"iconUrl\" TEXT," + // 2: iconUrl
                "\"collectTime\" TEXT);"); // 3: operateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_DELETE_VO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectionDeleteVO entity) {
        // Each field is bound only when non-null, so clearing first turns skipped parameters into
        // NULL instead of values left from an earlier entity.
        stmt.clearBindings();
 
        String websiteUrl = entity.websiteUrl;
        if (websiteUrl != null) {
            stmt.bindString(1, websiteUrl);
        }
 
        String websiteName = entity.websiteName;
        if (websiteName != null) {
            stmt.bindString(2, websiteName);
        }
 
        String iconUrl = entity.iconUrl;
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String operateTime = entity.operateTime;
        if (operateTime != null) {
            stmt.bindString(4, operateTime);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectionDeleteVO entity) {
        // Mirrors the SQLiteStatement overload through greenDAO's Database wrapper; keep the two
        // in step.
        stmt.clearBindings();
 
        String websiteUrl = entity.websiteUrl;
        if (websiteUrl != null) {
            stmt.bindString(1, websiteUrl);
        }
 
        String websiteName = entity.websiteName;
        if (websiteName != null) {
            stmt.bindString(2, websiteName);
        }
 
        String iconUrl = entity.iconUrl;
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String operateTime = entity.operateTime;
        if (operateTime != null) {
            stmt.bindString(4, operateTime);
        }
    }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so nothing is read and the key is always null.
        return null;
    }    
    
    /** @inheritdoc */
    @Override
    public CollectionDeleteVO readEntity(Cursor cursor, int offset) {
        // Each column is null-checked because all four are nullable TEXT; offset + n matches
        // Property ordinal n.
        CollectionDeleteVO entity = new CollectionDeleteVO( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // websiteUrl
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // websiteName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // operateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollectionDeleteVO entity, int offset) {
        // Overwrites all four fields, setting a field to null where its column is NULL.
        entity.websiteUrl = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.websiteName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.iconUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.operateTime = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(CollectionDeleteVO entity, long rowId) {
        // This entity has no primary key
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CollectionDeleteVO entity) {
        // Returns null for every entity because none has a key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CollectionDeleteVO entity) {
        // Always false, so greenDAO sees every entity of this type as having no key.
        return false;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returns true, the same answer as the keyed DAO above.
        return true;
    }
    
}
