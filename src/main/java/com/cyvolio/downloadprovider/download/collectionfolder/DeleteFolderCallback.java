/*
 * Handles the result of deleting the folder that the details activity shows. On code 200 it sends
 * a local broadcast with action "delete" and the folder id, so other receivers can drop that
 * folder. Any other code is ignored.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.os.Bundle;

import com.cyvolio.common.androidutil.LocalBroadcastHelper;
import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.util.List;

final class DeleteFolderCallback implements CollectionFolderCallback {
    final DetailsResponseObserver observer;

    DeleteFolderCallback(DetailsResponseObserver detailsResponseObserver) {
        this.observer = detailsResponseObserver;
    }

    @Override // com.cyvolio.downloadprovider.download.collectionfolder.CollectionFolderCallback
    public final void onResult(int i, String s, List<CollectionFolderInfo> list) {
        if (i == 200) {
            Bundle bundle = new Bundle();
            bundle.putString("key_extra_action", "delete");
            // The id is read from the activity when the callback runs, through the observer that
            // created this callback.
            bundle.putString("key_extra_collection_folder_id", this.observer.activity.folderInfo.id);
            LocalBroadcastHelper.sendBroadcast(BrothersApplication.getInstance(), "action_collection_folder_data_changed", bundle);
        }
    }
}
