/*
 * Process-wide entry point for sharing: a lazily created singleton that owns one ShareCore and
 * forwards dialog, direct-operation and activity-result calls to it. Every method that shows or
 * runs a share first checks network availability. When the network is down it shows a toast and
 * returns null, or returns with nothing done. shareWithType fills in default platform params when
 * none are given. tryShare and canShare turn the dialog result into a boolean.
 */
package com.cyvolio.downloadprovider.share;

import android.app.Activity;
import android.content.Intent;

import com.cyvolio.common.androidutil.NetworkHelper;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovidershare.ShareCore;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.dialog.ShareConfig;
import com.cyvolio.downloadprovidershare.dialog.ShareDialog;
import com.cyvolio.downloadprovidershare.dialog.ShareParams;
import com.cyvolio.downloadprovidershare.operation.ShareOperationConfig;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

public class ShareManager {
    /**
     * volatile lets the double-checked locking in getInstance hand out a fully constructed
     * instance.
     */
    private static volatile ShareManager instance;
    public ShareCore shareCore;

    private ShareManager() {
        this.shareCore = new ShareCore();
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            // The second null check, inside the lock, stops two threads that both saw null from
            // each creating an instance.
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * Maps result codes 0, 1 and 2 to names; any other code gives an empty string.
     */
    public static String resultToString(int result) {
        String str = "";
        switch (result) {
            case 0:
                return "success";
            case 1:
                return "fail";
            case 2:
                return "cancel";
            default:
                return str;
        }
    }

    public final ShareDialog share(Activity activity, ShareInfo shareInfo, ShareListener shareListener, ShareParams shareParams) {
        // Uses dialog type 1, the same type showShareDialog passes.
        return shareWithType(activity, shareInfo, shareListener, shareParams, 1);
    }

    public final ShareDialog shareWithType(Activity activity, ShareInfo shareInfo, ShareListener shareListener, ShareParams shareParams, int dialogType) {
        if (!NetworkHelper.isNetworkAvailable()) {
            XLToast.showToast("无网络连接");
            return null;
        }
        // Fall back to the default items unless the share order is 5.
        if (shareParams == null || shareParams.items.isEmpty()) {
            // With share order 5, null or empty params are passed to ShareCore unchanged.
            if (shareInfo.shareOrder != 5) {
                shareParams = ShareConfig.getDefaultParams();
            }
        }
        // Operation params always come from ShareConfig here; showShareDialog is the path for
        // supplying custom operations.
        return this.shareCore.showShareDialog(activity, dialogType, shareInfo, shareListener, ShareConfig.getOperationParams(), shareParams);
    }

    /** The platforms, with the given operations (copy link, report, ...) in the second row. */
    public final ShareDialog showShareDialog(Activity activity, ShareInfo shareInfo, ShareListener shareListener, ShareOperationConfig operations) {
        if (!NetworkHelper.isNetworkAvailable()) {
            XLToast.showToast("无网络连接");
            return null;
        }
        // The platform rows always use the default params here, whatever the operations.
        return this.shareCore.showShareDialog(activity, 1, shareInfo, shareListener, operations, ShareConfig.getDefaultParams());
    }

    public final void onShareResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        this.shareCore.handleActivityResult(activity, requestCode, resultCode, intent);
    }

    public final void shareByOperation(Activity activity, ShareOperationType shareOperationType, ShareInfo shareInfo, ShareListener shareListener) {
        if (!NetworkHelper.isNetworkAvailable()) {
            XLToast.showToast("无网络连接");
            return;
        }
        this.shareCore.shareByOperation(activity, shareOperationType, shareInfo, shareListener);
    }

    public final boolean tryShare(Activity activity, ShareInfo shareInfo, ShareListener shareListener) {
        // Passes the default params explicitly, so shareWithType keeps them unless they have no
        // items.
        return canShare(activity, shareInfo, shareListener, ShareConfig.getDefaultParams());
    }

    public final boolean canShare(Activity activity, ShareInfo shareInfo, ShareListener shareListener, ShareParams shareParams) {
        // True only when a dialog object came back; false covers the offline case and a null from
        // ShareCore. The dialog itself is discarded.
        return share(activity, shareInfo, shareListener, shareParams) != null;
    }
}
