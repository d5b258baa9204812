/*
 * Deletes the CollectionDeleteVO whose iconUrl equals the given record's iconUrl; it runs on the
 * write executor from CollectStore.removeDeleteVo. When nothing matches, the table is left
 * unchanged.
 */
package com.cyvolio.downloadprovider.web.website.store;

import com.cyvolio.downloadprovider.database.entity.CollectionDeleteVO;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;
import com.cyvolio.downloadprovider.database.greendao.CollectionDeleteVODao;

final class RemoveDeleteVoTask implements Runnable {
    final           CollectionDeleteVO vo;

    RemoveDeleteVoTask(final CollectionDeleteVO vo) {
        this.vo = vo;
    }

    @Override
    public final void run() {
        try {
            CollectionDeleteVODao dao = DatabaseManager.getInstance().getDaoSession().getCollectionDeleteVODao();
            // unique() allows at most one match, so if several rows share the iconUrl it throws,
            // the catch prints it and nothing is deleted.
            CollectionDeleteVO unique = dao.queryBuilder().where(CollectionDeleteVODao.Properties.IconUrl.eq(vo.iconUrl)).unique();
            if (unique != null) {
                dao.delete(unique);
            }
        } catch (Exception e) {
            new StringBuilder("onRemoveDeleteCollection, ").append(e.getMessage());
            e.printStackTrace();
        }
    }
}
