package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.personal.usercenter.data.UserGridDataInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_GRID_DATA_INFO".
*/
public class UserGridDataInfoDao extends AbstractDao<UserGridDataInfo, Long> {

    public static final String TABLENAME = "USER_GRID_DATA_INFO";

    /**
     * Properties of entity UserGridDataInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
        public final static Property IconUrl = new Property(3, String.class, "iconUrl", false, "ICON_URL");
        public final static Property JumpUrl = new Property(4, String.class, "jumpUrl", false, "JUMP_URL");
        public final static Property SubTitle = new Property(5, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property Tag = new Property(6, String.class, "tag", false, "TAG");
        public final static Property TagColor = new Property(7, String.class, "tagColor", false, "TAG_COLOR");
        public final static Property ReportId = new Property(8, String.class, "reportId", false, "REPORT_ID");
        public final static Property Position = new Property(9, int.class, "position", false, "POSITION");
        public final static Property RedDotType = new Property(10, int.class, "redDotType", false, "RED_DOT_TYPE");
        public final static Property RedDotId = new Property(11, String.class, "redDotId", false, "RED_DOT_ID");
        public final static Property RedDotVersion = new Property(12, String.class, "redDotVersion", false, "RED_DOT_VERSION");
    }


    public UserGridDataInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserGridDataInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_GRID_DATA_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"KEY\" TEXT," + // 2: key
                "\"ICON_URL\" TEXT," + // 3: iconUrl
                "\"JUMP_URL\" TEXT," + // 4: jumpUrl
                "\"SUB_TITLE\" TEXT," + // 5: subTitle
                "\"TAG\" TEXT," + // 6: tag
                "\"TAG_COLOR\" TEXT," + // 7: tagColor
                "\"REPORT_ID\" TEXT," + // 8: reportId
                "\"POSITION\" INTEGER NOT NULL," + // 9: position
                "\"RED_DOT_TYPE\" INTEGER NOT NULL," + // 10: redDotType
                "\"RED_DOT_ID\" TEXT," + // 11: redDotId
                "\"RED_DOT_VERSION\" TEXT);"); // 12: redDotVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_GRID_DATA_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserGridDataInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String key = entity.key;
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        String iconUrl = entity.iconUrl;
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }
 
        String jumpUrl = entity.jumpUrl;
        if (jumpUrl != null) {
            stmt.bindString(5, jumpUrl);
        }
 
        String subTitle = entity.subTitle;
        if (subTitle != null) {
            stmt.bindString(6, subTitle);
        }
 
        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(7, tag);
        }
 
        String tagColor = entity.tagColor;
        if (tagColor != null) {
            stmt.bindString(8, tagColor);
        }
 
        String reportId = entity.reportId;
        if (reportId != null) {
            stmt.bindString(9, reportId);
        }
        stmt.bindLong(10, entity.position);
        stmt.bindLong(11, entity.redDotType);
 
        String redDotId = entity.redDotId;
        if (redDotId != null) {
            stmt.bindString(12, redDotId);
        }
 
        String redDotVersion = entity.redDotVersion;
        if (redDotVersion != null) {
            stmt.bindString(13, redDotVersion);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserGridDataInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String key = entity.key;
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        String iconUrl = entity.iconUrl;
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }
 
        String jumpUrl = entity.jumpUrl;
        if (jumpUrl != null) {
            stmt.bindString(5, jumpUrl);
        }
 
        String subTitle = entity.subTitle;
        if (subTitle != null) {
            stmt.bindString(6, subTitle);
        }
 
        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(7, tag);
        }
 
        String tagColor = entity.tagColor;
        if (tagColor != null) {
            stmt.bindString(8, tagColor);
        }
 
        String reportId = entity.reportId;
        if (reportId != null) {
            stmt.bindString(9, reportId);
        }
        stmt.bindLong(10, entity.position);
        stmt.bindLong(11, entity.redDotType);
 
        String redDotId = entity.redDotId;
        if (redDotId != null) {
            stmt.bindString(12, redDotId);
        }
 
        String redDotVersion = entity.redDotVersion;
        if (redDotVersion != null) {
            stmt.bindString(13, redDotVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserGridDataInfo readEntity(Cursor cursor, int offset) {
        UserGridDataInfo entity = new UserGridDataInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserGridDataInfo entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.key = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.iconUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.jumpUrl = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.subTitle = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.tag = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.tagColor = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.reportId = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.position = cursor.getInt(offset + 9);
        entity.redDotType = cursor.getInt(offset + 10);
        entity.redDotId = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.redDotVersion = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserGridDataInfo entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(UserGridDataInfo entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserGridDataInfo entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
