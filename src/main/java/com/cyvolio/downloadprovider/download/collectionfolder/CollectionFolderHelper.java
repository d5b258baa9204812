/*
 * Entry points for collection folders: fetching one folder by id on a thread pool, deleting stored
 * folders by id on a write executor, and recognising and parsing the three share-link forms that
 * carry a folder id. Fetch and delete report through CollectionFolderCallback. When a request is
 * rejected before any work is queued, the callback gets -1 and a short message.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.util.CollectionUtils;

import java.util.List;

public class CollectionFolderHelper {
    static final String TAG;

    static {
        TAG = "l";
    }

    /**
     * Host that FetchFolderRunnable puts in front of the folder query path.
     */
    static String getApiHost() {
        return "https://api.web.example";
    }

    /**
     * The network is checked before the id, so an empty id while offline reports "No network".
     * Both rejections call the callback at once on the caller's thread; otherwise the result
     * arrives later through FetchFolderRunnable's listeners.
     */
    public static void loadAndInsertCollectionFolder(String str, CollectionFolderCallback collectionFolderCallback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            collectionFolderCallback.onResult(-1, "No network", null);
        } else if (TextUtils.isEmpty(str)) {
            collectionFolderCallback.onResult(-1, "Empty id", null);
        } else {
            ThreadPools.execute(new FetchFolderRunnable(str, collectionFolderCallback));
        }
    }

    public static void deleteCollectionFolders(List<String> list, CollectionFolderCallback collectionFolderCallback) {
        if (CollectionUtils.isEmpty(list)) {
            collectionFolderCallback.onResult(-1, "Empty id", null);
        } else {
            // Deletion is queued on the write executor instead of running inline, so the callback
            // fires from that task.
            ThreadPools.SerialExecutors.executeWrite(new DeleteFoldersRunnable(list, collectionFolderCallback));
        }
    }

    public static boolean isCollectionFolderUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Any of the three forms qualifies, and the match is a substring test, so the link may sit
        // inside longer text.
        return str.contains("https://sharing.web.example/h5/cloudlist/#/share/") || str.contains("pages/index/main?from=SLCard&collection_id=") || str.contains("https://sharing.web.example/collection_folder?collection_id=");
    }

    public static String parseCollectionFolderId(String str) {
        String str2 = null;
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("https://sharing.web.example/h5/cloudlist/#/share/")) {
                // Cutting at the prefix drops any text before it, then Uri returns the part after
                // '#'.
                String fragment = Uri.parse(str.substring(str.indexOf("https://sharing.web.example/h5/cloudlist/#/share/"))).getFragment();
                // the fragment is "/share/" followed by the folder id
                if (fragment != null) {
                    // Skips the 7 characters of "/share/" and takes the next 26 (33 - 7) as the
                    // id.
                    str2 = fragment.substring(7, 33);
                }
            } else if (str.contains("pages/index/main?from=SLCard&collection_id=")) {
                // 43 is the length of the matched prefix, so everything after it, up to the end of
                // the text, becomes the id.
                str2 = str.substring(str.indexOf("pages/index/main?from=SLCard&collection_id=")).substring(43);
            } else if (str.contains("https://sharing.web.example/collection_folder?collection_id=")) {
                // 60 is the length of this prefix, so 86 - 60 = 26 characters are taken, the same
                // length as the first form.
                str2 = str.substring(str.indexOf("https://sharing.web.example/collection_folder?collection_id=")).substring(60, 86);
            }
        }
        // Surrounding whitespace is trimmed. The result is null when the text is empty or matches
        // none of the three forms.
        return str2 != null ? str2.trim() : str2;
    }
}
