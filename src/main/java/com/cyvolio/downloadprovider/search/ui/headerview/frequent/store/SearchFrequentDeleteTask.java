package com.cyvolio.downloadprovider.search.ui.headerview.frequent.store;

import com.cyvolio.downloadprovider.database.greendao.SearchFrequentInfoDao;

/**
 * Deletes one frequent search or site (by row, else by word or host).
 */
public class SearchFrequentDeleteTask implements Runnable {
    final SearchFrequentInfo info;

    public SearchFrequentDeleteTask(SearchFrequentInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        if (info == null) {
            return;
        }
        try {
            SearchFrequentInfoDao dao = SearchFrequentQuery.dao();
            if (info.rowId != null) {
                dao.deleteByKey(info.rowId);
            } else if (info.word != null) {
                dao.queryBuilder().where(SearchFrequentInfoDao.Properties.Word.eq(info.word)).buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            } else if (info.host != null) {
                dao.queryBuilder().where(SearchFrequentInfoDao.Properties.Host.eq(info.host)).buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
