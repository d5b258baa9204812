/*
 * Builds one DAO per table from the master's shared configs and registers each DAO under its
 * entity class, so session-level calls can find the DAO for a given entity. Both DAOs of a session
 * share the identity scope type passed in.
 */
package com.cyvolio.video.common.modle.db.greendao;

import com.cyvolio.video.common.modle.VideoSourceInfo;
import com.cyvolio.video.common.modle.bean.LocalHistoryBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DaoSession extends AbstractDaoSession {

    private final DaoConfig localHistoryBeanDaoConfig;

    private final DaoConfig videoSourceInfoDaoConfig;

    public final LocalHistoryBeanDao localHistoryBeanDao;

    public final VideoSourceInfoDao videoSourceInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(db);
        // The config is cloned so that the identity scope set on the next line belongs to this
        // session alone and is not shared with other sessions from the same DaoMaster.
        localHistoryBeanDaoConfig = configMap.get(LocalHistoryBeanDao.class).clone();
        localHistoryBeanDaoConfig.initIdentityScope(type);
        videoSourceInfoDaoConfig = configMap.get(VideoSourceInfoDao.class).clone();
        videoSourceInfoDaoConfig.initIdentityScope(type);
        localHistoryBeanDao = new LocalHistoryBeanDao(localHistoryBeanDaoConfig, this);
        videoSourceInfoDao = new VideoSourceInfoDao(videoSourceInfoDaoConfig, this);
        // Maps the entity class to its DAO; an entity class that is not registered here cannot be
        // handled through the session's generic methods.
        registerDao(LocalHistoryBean.class, localHistoryBeanDao);
        registerDao(VideoSourceInfo.class, videoSourceInfoDao);
    }

}
