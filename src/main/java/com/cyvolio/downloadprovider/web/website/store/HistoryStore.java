/*
 * Stores and reads browsing history through the greenDAO HistoryWebsiteInfoDao, synchronously on
 * the calling thread. Writes insert rows, update their state or delete them by url. Reads fetch by
 * exact url or host, or list rows newest first by id. Only the two list reads pass through
 * filterHidden, which drops entries whose title contains a keyword from SiteFilterConfig, so
 * lookups by url or host can return entries the lists hide.
 */
package com.cyvolio.downloadprovider.web.website.store;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.config.SiteFilterConfig;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;
import com.cyvolio.downloadprovider.database.greendao.HistoryWebsiteInfoDao;
import com.cyvolio.downloadprovider.web.website.model.HistoryWebsite;

import java.util.ArrayList;
import java.util.List;

/**
 * 网站历史访问数据管理类,提供新增、删除操作
 *
 */
public final class HistoryStore {
    /**
     * 新增一条数据
     */
    public static long insertHistory(HistoryWebsite w) {
        // A null record or a missing title or url returns -1 with no write. Otherwise
        // insertOrReplace returns the row id, and -1 also signals a thrown exception.
        if (w == null || TextUtils.isEmpty(w.title) || TextUtils.isEmpty(w.url)) {
            return -1;
        }
        long ret = -1;
        try {
            ret = DatabaseManager.getInstance().getDaoSession().getHistoryWebsiteInfoDao().insertOrReplace(w);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    public static List<HistoryWebsite> getRecentHistory() {
        List<HistoryWebsite> websites = new ArrayList<>();
        try {

            List<HistoryWebsite> list = DatabaseManager
                    .getInstance()
                    .getDaoSession()

                    .getHistoryWebsiteInfoDao()

                    .queryBuilder()

                    .orderDesc(HistoryWebsiteInfoDao.Properties.Id)

                    .list();
            // The cap is applied before blocked titles are removed: with 600 rows and 3 of the
            // newest 500 blocked, 497 come back.
            if (list.size() > 500) {
                for (int i = 0; i < 500; i++) {
                    websites.add(list.get(i));
                }
            } else {
                websites.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return filterHidden(websites);
    }

    /**
     * Builds a new list and leaves the input untouched; isBlocked fetches the keywords again for
     * each entry.
     */
    private static List<HistoryWebsite> filterHidden(List<HistoryWebsite> websites) {
        List<HistoryWebsite> result = new ArrayList<>();
        for (HistoryWebsite website : websites) {
            if (!isBlocked(website)) {
                result.add(website);
            }
        }
        return result;
    }

    /**
     * Sets the state on each passed object and writes it back by key with update; exceptions are
     * not caught here and reach the caller.
     */
    public static void updateState(List<HistoryWebsite> websites, int state) {
        if (websites != null) {
            for (HistoryWebsite website : websites) {
                website.state = state;
                DatabaseManager
                        .getInstance()
                        .getDaoSession()
                        .getHistoryWebsiteInfoDao()
                        .update(website);
            }
        }
    }


    /**
     * 根据访问地址删除一条历史记录
     */
    public static boolean deleteHistory(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean deleteSuccess = false;
        try {
            List<HistoryWebsite> websites = DatabaseManager.getInstance()

                    .getDaoSession()

                    .getHistoryWebsiteInfoDao()

                    .queryBuilder()

                    .where(HistoryWebsiteInfoDao.Properties.WebsiteUrl.eq(url))

                    .list();

            // Every row with exactly this url is removed in one transaction.
            if (websites != null) {

                DatabaseManager.getInstance()

                        .getDaoSession()

                        .getHistoryWebsiteInfoDao()

                        .deleteInTx(websites);
                deleteSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteSuccess;
    }

    /**
     * 获取所有的历史访问记录
     */
    public static List<HistoryWebsite> getAllHistory () {

        List<HistoryWebsite> websites = new ArrayList<>();

        try {

            // Unlike getRecentHistory there is no 500-row cap; if the query throws, the empty list
            // created above is filtered instead.
            websites = DatabaseManager

                    .getInstance()

                    .getDaoSession()

                    .getHistoryWebsiteInfoDao()

                    .queryBuilder()

                    .orderDesc(HistoryWebsiteInfoDao.Properties.Id)

                    .list();

        } catch (Exception e) {

            e.printStackTrace();

        }


        return filterHidden(websites);

    }


    /**
     * 根据host获取历史记录
     */
    public static List<HistoryWebsite> getHistoryByHost(String url) {
        // Matches the host column exactly, not a full url, and returns null for an empty argument
        // or a failed query; the list is not filtered for blocked titles.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        List<HistoryWebsite> websites = null;
        try {
            websites = DatabaseManager.getInstance()
                    .getDaoSession()
                    .getHistoryWebsiteInfoDao()
                    .queryBuilder()
                    .where(HistoryWebsiteInfoDao.Properties.HostName.eq(url))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return websites;
    }

    private static boolean isBlocked(HistoryWebsite site) {
        // A null or empty keyword list blocks nothing. Otherwise a non-empty title containing any
        // keyword as a substring is blocked: the keyword "ad" blocks the title "Read more".
        List<String> blockedKeyWords = SiteFilterConfig.getInstance().getBlockedKeywords();
        if (blockedKeyWords == null || blockedKeyWords.size() == 0) {
            return false;
        }
        for (String blockedKeyWord : blockedKeyWords) {
            if (!TextUtils.isEmpty(site.title) && site.title.contains(blockedKeyWord)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据历史网站URL获取历史记录
     */
    public static HistoryWebsite getHistoryByUrl(String url) {
        // Returns the first exact url match, or null for an empty url, no match or a query
        // exception; blocked titles are not filtered here.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        List<HistoryWebsite> websites = null;
        try {
            websites = DatabaseManager.getInstance()
                    .getDaoSession()
                    .getHistoryWebsiteInfoDao()
                    .queryBuilder()
                    .where(HistoryWebsiteInfoDao.Properties.WebsiteUrl.eq(url))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (websites != null && websites.size() > 0) {
            return websites.get(0);
        }
        return null;
    }
}
