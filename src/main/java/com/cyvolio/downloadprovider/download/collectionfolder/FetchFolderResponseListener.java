/*
 * Success path of a folder fetch. It reads code and result from the server JSON, and on code 200
 * it builds a CollectionFolderInfo and stores it with insertOrReplace before reporting. The
 * callback gets the code, the result text and a one-element list, or null when no folder was
 * built.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;

final class FetchFolderResponseListener implements Response.Listener {
    final FetchFolderRunnable runnable;

    FetchFolderResponseListener(FetchFolderRunnable fetchFolderRunnable) {
        this.runnable = fetchFolderRunnable;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        String str = CollectionFolderHelper.TAG;
        new StringBuilder("loadAndInsertCollectionFolder, onResponse：  ").append(jsonObject);
        CollectionFolderInfo collectionFolderInfo = null;
        String str2 = "";
        // Values reported for a null response: code -1 and an empty message.
        int i = -1;
        if (jsonObject != null) {
            i = jsonObject.optInt("code");
            str2 = jsonObject.optString("result");
            // Only code 200 is parsed and stored. Other codes reach the callback with a null list
            // and the server's result text.
            if (i == 200) {
                collectionFolderInfo = CollectionFolderInfo.fromJson(jsonObject);
                DatabaseManager.getInstance().getDaoSession().getCollectionFolderInfoDao().insertOrReplace(collectionFolderInfo);
            }
        }
        if (this.runnable.callback != null) {
            ArrayList arrayList = new ArrayList();
            List<CollectionFolderInfo> list = null;
            // fromJson returns null on a bad share_details, and in that case the callback gets
            // null rather than an empty list.
            if (collectionFolderInfo != null) {
                arrayList.add(collectionFolderInfo);
                list = arrayList;
            }
            this.runnable.callback.onResult(i, str2, list);
        }
    }
}
