package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.web.website.model.HistoryWebsite;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_WEBSITE_INFO".
*/
public class HistoryWebsiteInfoDao extends AbstractDao<HistoryWebsite, Long> {

    public static final String TABLENAME = "HISTORY_WEBSITE_INFO";

    /**
     * Properties of entity HistoryWebsite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "historyId", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property WebsiteUrl = new Property(2, String.class, "url", false, "WEBSITE_URL");
        public final static Property VisitTime = new Property(3, long.class, "visitTime", false, "VISIT_TIME");
        public final static Property ClickCount = new Property(4, int.class, "clickCount", false, "CLICK_COUNT");
        public final static Property IconUrl = new Property(5, String.class, "icon", false, "ICON_URL");
        public final static Property State = new Property(6, int.class, "state", false, "STATE");
        public final static Property HostName = new Property(7, String.class, "hostName", false, "HOST_NAME");
    }


    public HistoryWebsiteInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryWebsiteInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_WEBSITE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: historyId
                "\"TITLE\" TEXT," + // 1: title
                "\"WEBSITE_URL\" TEXT," + // 2: url
                "\"VISIT_TIME\" INTEGER NOT NULL," + // 3: visitTime
                "\"CLICK_COUNT\" INTEGER NOT NULL," + // 4: clickCount
                "\"ICON_URL\" TEXT," + // 5: icon
                "\"STATE\" INTEGER NOT NULL," + // 6: state
                "\"HOST_NAME\" TEXT);"); // 7: hostName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_WEBSITE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryWebsite entity) {
        stmt.clearBindings();
 
        Long historyId = entity.historyId;
        if (historyId != null) {
            stmt.bindLong(1, historyId);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String url = entity.url;
        if (url != null) {
            stmt.bindString(3, url);
        }
        stmt.bindLong(4, entity.visitTime);
        stmt.bindLong(5, entity.clickCount);
 
        String icon = entity.icon;
        if (icon != null) {
            stmt.bindString(6, icon);
        }
        stmt.bindLong(7, entity.state);
 
        String hostName = entity.hostName;
        if (hostName != null) {
            stmt.bindString(8, hostName);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryWebsite entity) {
        stmt.clearBindings();
 
        Long historyId = entity.historyId;
        if (historyId != null) {
            stmt.bindLong(1, historyId);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String url = entity.url;
        if (url != null) {
            stmt.bindString(3, url);
        }
        stmt.bindLong(4, entity.visitTime);
        stmt.bindLong(5, entity.clickCount);
 
        String icon = entity.icon;
        if (icon != null) {
            stmt.bindString(6, icon);
        }
        stmt.bindLong(7, entity.state);
 
        String hostName = entity.hostName;
        if (hostName != null) {
            stmt.bindString(8, hostName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HistoryWebsite readEntity(Cursor cursor, int offset) {
        HistoryWebsite entity = new HistoryWebsite();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistoryWebsite entity, int offset) {
        entity.historyId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.url = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.visitTime = cursor.getLong(offset + 3);
        entity.clickCount = cursor.getInt(offset + 4);
        entity.icon = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.state = cursor.getInt(offset + 6);
        entity.hostName = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HistoryWebsite entity, long rowId) {
        entity.historyId = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(HistoryWebsite entity) {
        if(entity != null) {
            return entity.historyId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryWebsite entity) {
        return entity.historyId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
