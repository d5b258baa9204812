/*
 * Reads and writes favourite sites through the greenDAO CollectWebsiteInfoDao, and keeps a
 * separate table of CollectionDeleteVO records. The favourite methods call the DAO directly on the
 * calling thread, catch database exceptions and fall back to -1, false, null or an empty list. The
 * delete-record methods wrap their work in InsertDeleteVoTask, QueryDeleteVoTask or
 * RemoveDeleteVoTask and submit it to ThreadPools.SerialExecutors. A query result comes back
 * through ListCallback, posted to the main thread by postToMain.
 */
package com.cyvolio.downloadprovider.web.website.store;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.database.entity.CollectionDeleteVO;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;
import com.cyvolio.downloadprovider.database.greendao.CollectWebsiteInfoDao;
import com.cyvolio.downloadprovider.web.website.model.CollectWebsite;
import com.cyvolio.downloadprovider.web.website.util.WebsiteUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectStore {

    private static final String TAG        = "a";

    private static final CollectStore INSTANCE = new CollectStore();

    public static CollectStore getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the favourites again into the favourite cache and tells the open lists to reload.
     */
    public void refresh() {
        com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager.load(true);
        com.cyvolio.downloadprovider.web.website.manager.WebsiteManager.getInstance().notifyRefresh();
    }

    /**
     * 新增一条数据
     */
    public static long insertCollect(CollectWebsite w) {
        // Title and url are both required; missing either returns -1 with no write, the same value
        // returned when the insert throws.
        if (TextUtils.isEmpty(w.title) || TextUtils.isEmpty(w.url)) {
            return -1;
        }
        long ret = -1;
        try {
            // insertOrReplace returns the row id, and a row with the same key is overwritten
            // rather than duplicated.
            ret = DatabaseManager.getInstance().getDaoSession().getCollectWebsiteInfoDao().insertOrReplace(w);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取收藏记录,按id倒序,超过500条时只取前500条并按标题去重
     */
    public static List<CollectWebsite> getCollects() {
        List<CollectWebsite> websites = new ArrayList<>();
        Set<String>          titles   = new HashSet<>();
        try {
            // Rows come newest first by id, so the 500-row cap below keeps the most recently added
            // favourites.
            List<CollectWebsite> list = DatabaseManager.getInstance().getDaoSession().getCollectWebsiteInfoDao().queryBuilder().orderDesc(CollectWebsiteInfoDao.Properties.Id).list();
            // Titles are de-duplicated only on this over-500 path. For rows A, B, A among the
            // first 500, the second A is dropped because its title is already in the set. A list
            // of 500 or fewer is copied with duplicates intact.
            if (list.size() > 500) {
                for (int i = 0; i < 500; i++) {
                    if (!titles.contains(list.get(i).title)) {
                        websites.add(list.get(i));
                    }
                    titles.add(list.get(i).title);
                }
            } else {
                websites.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // If the query throws, the empty list created above is what reaches
        // WebsiteUtils.filterCollects.
        return WebsiteUtils.filterCollects(websites);
    }

    /**
     * Posts the runnable to the main looper, so it runs later on the UI thread instead of inline.
     */
    static void postToMain(Runnable r) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(r);
    }

    public static void insertDeleteVo(final CollectionDeleteVO vo) {
        // Returns at once; the insert runs in InsertDeleteVoTask, and any failure is only printed
        // there.
        ThreadPools.SerialExecutors.executeWrite(new InsertDeleteVoTask(vo));
    }

    /**
     * 插入一组收藏
     */
    public static void insertCollects(List<CollectWebsite> collectWebsites) {
        if (collectWebsites.size() <= 0) {
            return;
        }
        try {
            // The whole batch is written in one transaction.
            DatabaseManager.getInstance().getDaoSession().getCollectWebsiteInfoDao().insertOrReplaceInTx(collectWebsites);
        } catch (Exception e) {
            new StringBuilder("insertTasks, ").append(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 根据URL删除一条收藏
     */
    public static boolean deleteCollect(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean ret = false;
        try {
            // Every row whose stored url equals the argument exactly is matched, so all favourites
            // saved under one url are removed together.
            List<CollectWebsite> websites = DatabaseManager.getInstance()
                    .getDaoSession()
                    .getCollectWebsiteInfoDao()
                    .queryBuilder()
                    .where(CollectWebsiteInfoDao.Properties.WebsiteUrl.eq(url))
                    .list();

            if (websites != null && websites.size() > 0) {
                try {
                    DatabaseManager.getInstance().getDaoSession().getCollectWebsiteInfoDao().deleteInTx(websites);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return ret;
    }

    /**
     * 根据url获取收藏记录
     */
    public static CollectWebsite getCollectByUrl(String url) {
        // Returns the first match in query order, or null when nothing matches or the query
        // throws.
        CollectWebsite w = null;
        try {
            List<CollectWebsite> websites = DatabaseManager.getInstance()
                    .getDaoSession()
                    .getCollectWebsiteInfoDao()
                    .queryBuilder()
                    .where(CollectWebsiteInfoDao.Properties.WebsiteUrl.eq(url))
                    .list();
            if (websites != null && websites.size() > 0) {
                w = websites.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return w;
    }

    /**
     * 获得收藏列表
     */
    public static List<String> getCollectUrls() {
        List<String> urls = new ArrayList<>();
        try {
            // loadAll applies no filter, so every stored row contributes its url, duplicates
            // included; the list stays empty on failure.
            List<CollectWebsite> websites = DatabaseManager.getInstance()
                    .getDaoSession()
                    .getCollectWebsiteInfoDao()
                    .loadAll();
            if (websites != null && websites.size() > 0) {
                for (CollectWebsite w : websites) {
                    urls.add(w.url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urls;
    }

    public static void queryDeleteVos(final ListCallback callback) {
        // The callback receives the result later on the main thread, never on the caller's stack.
        ThreadPools.SerialExecutors.executeRead(new QueryDeleteVoTask(callback));
    }

    public static void removeDeleteVo(CollectionDeleteVO vo) {
        // RemoveDeleteVoTask matches by iconUrl, so the stored record sharing this iconUrl is the
        // one deleted.
        ThreadPools.SerialExecutors.executeWrite(new RemoveDeleteVoTask(vo));
    }

    /**
     * Called on the main thread with the delete records, or with null if the query threw.
     */
    public interface ListCallback {
        void onResult(List<CollectionDeleteVO> websites);
    }
}
