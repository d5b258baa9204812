package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.web.website.model.CollectWebsite;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECT_WEBSITE_INFO".
*/
public class CollectWebsiteInfoDao extends AbstractDao<CollectWebsite, Long> {

    public static final String TABLENAME = "COLLECT_WEBSITE_INFO";

    /**
     * Properties of entity CollectWebsite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "collectId", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property WebsiteUrl = new Property(2, String.class, "url", false, "WEBSITE_URL");
        public final static Property IconUrl = new Property(3, String.class, "icon", false, "ICON_URL");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
    }


    public CollectWebsiteInfoDao(DaoConfig config) {
        super(config);
    }
    
    public CollectWebsiteInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_WEBSITE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: collectId
                "\"TITLE\" TEXT," + // 1: title
                "\"WEBSITE_URL\" TEXT," + // 2: url
                "\"ICON_URL\" TEXT," + // 3: icon
                "\"TIME\" TEXT);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_WEBSITE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectWebsite entity) {
        stmt.clearBindings();
 
        Long collectId = entity.collectId;
        if (collectId != null) {
            stmt.bindLong(1, collectId);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String url = entity.url;
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String icon = entity.icon;
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String time = entity.time;
        if (time != null) {
            stmt.bindString(5, time);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectWebsite entity) {
        stmt.clearBindings();
 
        Long collectId = entity.collectId;
        if (collectId != null) {
            stmt.bindLong(1, collectId);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String url = entity.url;
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String icon = entity.icon;
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String time = entity.time;
        if (time != null) {
            stmt.bindString(5, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CollectWebsite readEntity(Cursor cursor, int offset) {
        CollectWebsite entity = new CollectWebsite();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CollectWebsite entity, int offset) {
        entity.collectId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.url = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.icon = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.time = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CollectWebsite entity, long rowId) {
        entity.collectId = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(CollectWebsite entity) {
        if(entity != null) {
            return entity.collectId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectWebsite entity) {
        return entity.collectId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
