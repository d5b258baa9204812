package com.ishumei.database.upgrade;

import android.database.sqlite.SQLiteDatabase;

/**
 * 表结构升级回调
 */
public interface DatabaseUpgradeCallback {

    /**
     * 创建表/索引 回调
     * @param db database
     */
    void onCreate(SQLiteDatabase db);

    /**
     * 升级表结构 回调
     * @param db database
     */
    void onUpgrade(SQLiteDatabase db, int oldVersion);

}
