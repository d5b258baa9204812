/*
 * Compares a freshly fetched folder with the stored one and publishes the outcome to the view
 * model. When the fetch returns a folder, both resource JSON arrays are parsed. Equal counts mean
 * the fetched record is saved with the stored local time kept. Different counts mean a broadcast
 * that carries the updated folder, plus a state sync between the two resource lists. In every case
 * a LoadResult with the code, message, folder and resources is posted to resultLiveData.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import com.cyvolio.common.androidutil.LocalBroadcastHelper;
import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;

import android.os.Bundle;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

final class FolderFetchCallback implements CollectionFolderCallback {
    final CollectionFolderInfo localInfo;
    final CollectionFolderDetailsViewModel viewModel;

    FolderFetchCallback(CollectionFolderDetailsViewModel collectionFolderDetailsViewModel, CollectionFolderInfo collectionFolderInfo) {
        this.viewModel = collectionFolderDetailsViewModel;
        this.localInfo = collectionFolderInfo;
    }

    @Override // com.cyvolio.downloadprovider.download.collectionfolder.CollectionFolderCallback
    public final void onResult(int i, String s, List<CollectionFolderInfo> list) {
        // A null or empty list means no folder came back. The result is still posted, with a null
        // folder and null resources.
        boolean isEmpty = CollectionUtils.isEmpty(list);
        List<CollectionFolderResourceInfo> resourceInfos = null;
        CollectionFolderInfo collectionFolderInfo;
        if (!isEmpty) {
            collectionFolderInfo = list.get(0);
            try {
                resourceInfos = CollectionFolderResourceInfo.fromJsonArray(new JSONArray(collectionFolderInfo.resources));
                List<CollectionFolderResourceInfo> localResourceInfos = CollectionFolderResourceInfo.fromJsonArray(new JSONArray(this.localInfo.resources));
                // same number of resources: store the fetched info with the local time kept,
                // otherwise announce the change
                if (CollectionUtils.size(resourceInfos) == CollectionUtils.size(localResourceInfos)) {
                    // Only the counts are compared, so resources swapped one for one look
                    // unchanged. For example, 3 fetched against 3 stored saves the record, while 4
                    // against 3 announces a change.
                    collectionFolderInfo.localUpdateTime = this.localInfo.localUpdateTime;
                    DatabaseManager.getInstance().getDaoSession().getCollectionFolderInfoDao().insertOrReplace(collectionFolderInfo);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_extra_action", "update_collection_folder");
                    // hasUpdate is set before the folder goes into the bundle, so receivers see
                    // the flag.
                    collectionFolderInfo.hasUpdate = true;
                    bundle.putParcelable("key_extra_collection_folder_info", collectionFolderInfo);
                    LocalBroadcastHelper.sendBroadcast(BrothersApplication.getInstance(), "action_collection_folder_data_changed", bundle);
                    CollectionFolderDetailsViewModel.syncResourceState(localResourceInfos, resourceInfos);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            collectionFolderInfo = null;
            resourceInfos = null;
        }
        // postValue lets this callback run off the main thread; observers receive the value on the
        // main thread.
        this.viewModel.resultLiveData.postValue(this.viewModel.new LoadResult(i, s, collectionFolderInfo, resourceInfos));
    }
}
