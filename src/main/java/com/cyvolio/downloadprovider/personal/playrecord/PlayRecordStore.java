package com.cyvolio.downloadprovider.personal.playrecord;

import com.cyvolio.downloadprovider.database.entity.BTSubTaskVisitRecord;
import com.cyvolio.downloadprovider.database.greendao.BTSubTaskVisitRecordDao;
import com.cyvolio.downloadprovider.database.greendao.VideoPlayRecordDao;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Database side of the play history: play records by url and BT sub-task visit records.
 * All methods block; callers run them on the serial DB executors.
 */
public final class PlayRecordStore {
    private static final PlayRecordStore INSTANCE = new PlayRecordStore();

    private PlayRecordStore() {
    }

    public static PlayRecordStore getInstance() {
        return INSTANCE;
    }

    public static VideoPlayRecordDao getDao() {
        try {
            return DatabaseManager.getInstance().getDaoSession().getVideoPlayRecordDao();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final BTSubTaskVisitRecordDao getVisitRecordDao() {
        try {
            return DatabaseManager.getInstance().getDaoSession().getBTSubTaskVisitRecordDao();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void saveRecord(VideoPlayRecord record) {
        VideoPlayRecordDao dao = getDao();
        if (dao != null && record != null && record.playUrl != null) {
            dao.insertOrReplace(record);
        }
    }

    public final VideoPlayRecord queryRecord(String playUrl) {
        VideoPlayRecordDao dao = getDao();
        if (dao == null || playUrl == null) {
            return null;
        }
        return dao.load(playUrl);
    }

    /**
     * Every record, latest played first.
     */
    public final List<VideoPlayRecord> queryAll() {
        VideoPlayRecordDao dao = getDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        return dao.queryBuilder().orderDesc(VideoPlayRecordDao.Properties.LastPlayTimestamp).list();
    }

    public static List<VideoPlayRecord> queryRecordsByUrls(List<String> urls) {
        VideoPlayRecordDao dao = getDao();
        if (dao == null || urls == null || urls.isEmpty()) {
            return Collections.emptyList();
        }
        return dao.queryBuilder().where(VideoPlayRecordDao.Properties.PlayUrl.in(urls)).list();
    }

    public final List<VideoPlayRecord> queryRecordsByMovieId(String movieId) {
        VideoPlayRecordDao dao = getDao();
        if (dao == null || movieId == null) {
            return Collections.emptyList();
        }
        return dao.queryBuilder().where(VideoPlayRecordDao.Properties.MovieId.eq(movieId)).list();
    }

    public final void deleteRecords(Collection<String> playUrls) {
        VideoPlayRecordDao dao = getDao();
        if (dao != null && playUrls != null && !playUrls.isEmpty()) {
            dao.deleteByKeyInTx(playUrls);
        }
    }

    /**
     * Deletes the records of the given download tasks.
     */
    public final void deleteRecordsByTaskIds(List<Long> taskIds) {
        VideoPlayRecordDao dao = getDao();
        if (dao != null && taskIds != null && !taskIds.isEmpty()) {
            dao.queryBuilder().where(VideoPlayRecordDao.Properties.MTaskId.in(taskIds)).buildDelete().executeDeleteWithoutDetachingEntities();
            dao.detachAll();
        }
    }

    public final void deleteAll() {
        VideoPlayRecordDao dao = getDao();
        if (dao != null) {
            dao.deleteAll();
        }
    }

    public final BTSubTaskVisitRecord queryVisitRecord(String key) {
        BTSubTaskVisitRecordDao dao = getVisitRecordDao();
        if (dao == null || key == null) {
            return null;
        }
        return dao.load(key);
    }

    /**
     * Moves the record of oldUrl to newUrl (a renamed or moved file).
     */
    public final void renameRecord(String oldUrl, String newUrl) {
        VideoPlayRecord record = queryRecord(oldUrl);
        if (record == null) {
            return;
        }
        VideoPlayRecordDao dao = getDao();
        dao.deleteByKey(oldUrl);
        record.playUrl = newUrl;
        dao.insertOrReplace(record);
    }
}
