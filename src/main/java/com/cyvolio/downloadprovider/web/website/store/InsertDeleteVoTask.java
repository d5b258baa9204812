/*
 * Saves one CollectionDeleteVO with insertOrReplaceInTx, so a record with the same key replaces
 * the stored one. CollectStore.insertDeleteVo submits it to the write executor, and an exception
 * is only printed.
 */
package com.cyvolio.downloadprovider.web.website.store;

import com.cyvolio.downloadprovider.database.entity.CollectionDeleteVO;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;

final class InsertDeleteVoTask implements Runnable {
    final           CollectionDeleteVO vo;

    InsertDeleteVoTask(final CollectionDeleteVO vo) {
        this.vo = vo;
    }

    @Override
    public final void run() {
        try {
            DatabaseManager.getInstance().getDaoSession().getCollectionDeleteVODao().insertOrReplaceInTx(vo);
        } catch (Exception e) {
            new StringBuilder("onInsertDeleteCollection, ").append(e.getMessage());
            e.printStackTrace();
        }
    }
}
