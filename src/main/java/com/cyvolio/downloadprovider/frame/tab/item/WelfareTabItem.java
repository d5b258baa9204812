package com.cyvolio.downloadprovider.frame.tab.item;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.dialog.XLAlertDialog;
import com.cyvolio.downloadprovider.frame.dispatch.info.MainTabWelfareDispatchInfo;

/**
 * The new-user welfare offer of the download tab. A /welfare link leaves the offer here; when the
 * tab shows, the offer is presented once in a dialog whose confirm button shows the success toast.
 */
public final class WelfareTabItem extends TabItem {
    public MainTabWelfareDispatchInfo welfareDispatchInfo;

    @Override
    public final void onTabShown(Activity activity) {
        final MainTabWelfareDispatchInfo info = welfareDispatchInfo;
        if (info == null || activity == null || activity.isFinishing()) {
            return;
        }
        welfareDispatchInfo = null;
        XLAlertDialog dialog = new XLAlertDialog(activity);
        dialog.setTitle(info.getTitle());
        dialog.setMessage(info.getDescription());
        if (!TextUtils.isEmpty(info.getConfirmButtonText())) {
            dialog.setConfirmText(info.getConfirmButtonText());
        }
        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                if (!TextUtils.isEmpty(info.getSuccessToast())) {
                    XLToast.showToast(info.getSuccessToast());
                }
            }
        });
        dialog.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
            }
        });
        dialog.show();
    }
}
