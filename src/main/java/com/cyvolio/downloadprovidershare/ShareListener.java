package com.cyvolio.downloadprovidershare;

import com.cyvolio.downloadprovidershare.info.ShareInfo;

/**
 * Hears what became of a share: which target the user picked, then the result (0 shared,
 * 1 failed, 2 cancelled).
 */
public interface ShareListener {
    void onShareComplete(int result, ShareOperationType type, ShareInfo shareInfo);

    void onShareItemClick(ShareOperationType type, ShareInfo shareInfo);
}
