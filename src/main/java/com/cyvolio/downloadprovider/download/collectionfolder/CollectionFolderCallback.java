/*
 * Callback that receives a status code, a message and an optional list of folders when a folder
 * operation finishes.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import java.util.List;

public interface CollectionFolderCallback {
    void onResult(int i, String str, List<CollectionFolderInfo> list);
}
