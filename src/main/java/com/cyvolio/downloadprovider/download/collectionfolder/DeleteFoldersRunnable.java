/*
 * Deletes the stored folders with the given ids in one DAO transaction, then reports 200 "ok" to
 * the callback when one was given.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import java.util.List;

import com.cyvolio.downloadprovider.database.manager.DatabaseManager;

final class DeleteFoldersRunnable implements Runnable {
    final List folderIds;
    final CollectionFolderCallback callback;

    DeleteFoldersRunnable(List list, CollectionFolderCallback collectionFolderCallback) {
        this.folderIds = list;
        this.callback = collectionFolderCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // If this call throws, the callback is never reached.
        DatabaseManager.getInstance().getDaoSession().getCollectionFolderInfoDao().deleteByKeyInTx(this.folderIds);
        if (this.callback != null) {
            this.callback.onResult(200, "ok", null);
        }
    }
}
