/*
 * Reads and writes AlbumPublishTaskCacheInfo rows through the greenDAO session from
 * DatabaseManager. Each failure becomes a printed stack trace and a fallback value instead of an
 * exception.
 */
package com.cyvolio.downloadprovider.contentpublish.album.cache;

import com.cyvolio.downloadprovider.database.manager.DatabaseManager;
import com.cyvolio.downloadprovider.database.greendao.AlbumPublishTaskCacheInfoDao;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集发布的任务的保存、加载工具
 */
public final class AlbumPublishTaskStore {

    /**
     * 保存任务缓存
     *
     * @param info 发布任务缓存
     * @return insertOrReplace 返回的行ID；-1:失败
     */
    public static long saveTaskCache(final AlbumPublishTaskCacheInfo info) {
        // insertOrReplace overwrites a row with the same key instead of adding a duplicate; any
        // exception makes the method return -1.
        final long ret;
        try {
            ret = DatabaseManager.getInstance().getDaoSession().getAlbumPublishTaskCacheInfoDao()
                    .insertOrReplace(info);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return ret;
    }

    /**
     * 加载当前用户存储的状态为 1 或 3 的图集发布任务缓存，按 Id 升序
     *
     * @return 任务缓存
     */
    public static List<AlbumPublishTaskCacheInfo> loadTaskCaches() {
        List<AlbumPublishTaskCacheInfo> list = new ArrayList<>();
        try {
            // The two status checks are OR-ed together and then AND-ed with the user filter. Only
            // the logged-in user's rows with status 1 or 3 come back, lowest id first. On failure
            // the empty list created above is returned.
            list = DatabaseManager.getInstance().getDaoSession().getAlbumPublishTaskCacheInfoDao()
                    .queryBuilder()
                    .whereOr(AlbumPublishTaskCacheInfoDao.Properties.Status.eq(1),
                            AlbumPublishTaskCacheInfoDao.Properties.Status.eq(3))
                    .where(AlbumPublishTaskCacheInfoDao.Properties.UserId.eq(LoginHelper.getInstance().getUserId()))
                    .orderAsc(AlbumPublishTaskCacheInfoDao.Properties.Id)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
