/*
 * Builds the folder query URL from the API host and the folder id, then queues a ServerRequest.
 * Its response and error listeners report through this runnable's callback field.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;

final class FetchFolderRunnable implements Runnable {
    final String folderId;
    final CollectionFolderCallback callback;

    FetchFolderRunnable(String str, CollectionFolderCallback collectionFolderCallback) {
        this.folderId = str;
        this.callback = collectionFolderCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Example: id abc gives the API host followed by
        // /xlppc.cloudlist.api/collection?collection_id=abc.
        String str = CollectionFolderHelper.getApiHost() + "/xlppc.cloudlist.api/collection?collection_id=" + this.folderId;
        NetRequestManager.getInstance().add(new ServerRequest(str, new FetchFolderResponseListener(this), new FetchFolderErrorListener(this)));
    }
}
