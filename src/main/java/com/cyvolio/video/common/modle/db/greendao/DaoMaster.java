/*
 * Fixes the schema at version 1 and registers the two DAO classes, so their configs land in
 * daoConfigMap, from which every DaoSession is built. Its static helpers create or drop both
 * tables together.
 */
package com.cyvolio.video.common.modle.db.greendao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class DaoMaster extends AbstractDaoMaster {

    public DaoMaster(Database db) {
        super(db, 1);
        // Each DAO must be registered here, or the configMap lookup in the DaoSession constructor
        // finds nothing for it.
        registerDaoClass((Class) LocalHistoryBeanDao.class);
        registerDaoClass((Class) VideoSourceInfoDao.class);
    }

    public static void createAllTables(Database db) {
        LocalHistoryBeanDao.createTable(db);
        VideoSourceInfoDao.createTable(db);
    }

    public static void dropAllTables(Database db) {
        LocalHistoryBeanDao.dropTable(db);
        VideoSourceInfoDao.dropTable(db);
    }

    @Override
    public final AbstractDaoSession newSession() {
        return createDaoSession();
    }

    @Override
    public final AbstractDaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public final DaoSession createDaoSession() {
        // Session scope makes each session cache loaded entities by key, so repeated loads within
        // one session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

}
