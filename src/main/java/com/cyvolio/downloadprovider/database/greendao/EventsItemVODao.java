package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.database.model.EventsItemVO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EVENTS_ITEM_VO".
*/
public class EventsItemVODao extends AbstractDao<EventsItemVO, Long> {

    public static final String TABLENAME = "EVENTS_ITEM_VO";

    /**
     * Properties of entity EventsItemVO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property AttachTitle = new Property(2, String.class, "attachTitle", false, "ATTACH_TITLE");
        public final static Property IconUrl = new Property(3, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property DefaultIcon = new Property(5, int.class, "defaultIcon", false, "DEFAULT_ICON");
    }


    public EventsItemVODao(DaoConfig config) {
        super(config);
    }
    
    public EventsItemVODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENTS_ITEM_VO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"ATTACH_TITLE\" TEXT," + // 2: attachTitle
                "\"ICON_URL\" TEXT," + // 3: iconUrl
                "\"URL\" TEXT," + // 4: url
                "\"DEFAULT_ICON\" INTEGER NOT NULL);"); // 5: defaultIcon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENTS_ITEM_VO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EventsItemVO entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String attachTitle = entity.attachTitle;
        if (attachTitle != null) {
            stmt.bindString(3, attachTitle);
        }
 
        String iconUrl = entity.iconUrl;
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }
 
        String url = entity.url;
        if (url != null) {
            stmt.bindString(5, url);
        }
        stmt.bindLong(6, entity.defaultIcon);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventsItemVO entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String attachTitle = entity.attachTitle;
        if (attachTitle != null) {
            stmt.bindString(3, attachTitle);
        }
 
        String iconUrl = entity.iconUrl;
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }
 
        String url = entity.url;
        if (url != null) {
            stmt.bindString(5, url);
        }
        stmt.bindLong(6, entity.defaultIcon);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EventsItemVO readEntity(Cursor cursor, int offset) {
        EventsItemVO entity = new EventsItemVO();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EventsItemVO entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.attachTitle = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.iconUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.url = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.defaultIcon = cursor.getInt(offset + 5);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EventsItemVO entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(EventsItemVO entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EventsItemVO entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
