package com.cyvolio.downloadprovider.search.ui.headerview.frequent.store;

import com.cyvolio.downloadprovider.database.greendao.SearchFrequentInfoDao;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and records the frequent searches and sites; every call touches the database, so run it
 * on the serial executors.
 */
public final class SearchFrequentQuery {
    /** How many rows the header considers at most. */
    static final int MAX_ROWS = 50;

    private SearchFrequentQuery() {
    }

    static SearchFrequentInfoDao dao() {
        return DatabaseManager.getInstance().getDaoSession().getSearchFrequentInfoDao();
    }

    /** The most recently used rows first; an empty list when the table cannot be read. */
    public static List<SearchFrequentInfo> queryRecent() {
        try {
            return dao().queryBuilder().orderDesc(SearchFrequentInfoDao.Properties.OperateTime).limit(MAX_ROWS).list();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** Counts one more search of word. */
    public static void recordWord(String word) {
        record(word, null, null);
    }

    /** Counts one more visit of a site. */
    public static void recordSite(String host, String path) {
        record(null, host, path);
    }

    private static void record(String word, String host, String path) {
        try {
            SearchFrequentInfoDao dao = dao();
            SearchFrequentInfo info = word != null
                    ? dao.queryBuilder().where(SearchFrequentInfoDao.Properties.Word.eq(word)).unique()
                    : dao.queryBuilder().where(SearchFrequentInfoDao.Properties.Host.eq(host)).unique();
            if (info == null) {
                info = new SearchFrequentInfo(null, word, host, path, 0, 0);
            }
            if (path != null) {
                info.path = path;
            }
            info.count++;
            info.operateTime = System.currentTimeMillis();
            dao.insertOrReplace(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
