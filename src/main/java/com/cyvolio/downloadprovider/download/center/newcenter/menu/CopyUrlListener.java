/*
 * Copies the current task's download URL through ShareBundleHandler when its menu item is clicked,
 * then closes the menu. When the menu has no task, nothing happens and the menu stays open.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.menu;

import android.os.Bundle;
import android.view.View;

import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.downloadprovider.download.share.ShareBundleHandler;

final class CopyUrlListener implements View.OnClickListener {
    final TaskMoreOperateMenu menu;

    CopyUrlListener(TaskMoreOperateMenu taskMoreOperateMenu) {
        this.menu = taskMoreOperateMenu;
    }

    @Override
    public final void onClick(View view) {
        if (this.menu.taskInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_key_title", "复制成功");
            String taskDownloadUrl = this.menu.taskInfo.getTaskDownloadUrl();
            // Encoding runs only when the URL is not already encoded, so an encoded URL is never
            // encoded a second time.
            if (!UrlEncoder.isEncoded(taskDownloadUrl)) {
                taskDownloadUrl = UrlEncoder.encode(taskDownloadUrl);
            }
            bundle.putString("bundle_key_content", taskDownloadUrl);
            bundle.putString("bundle_key_description", "粘贴到");
            // The task's creation origin goes into the bundle along with the fixed title, content
            // and description strings, so the handler knows where the copy came from.
            bundle.putString("bundle_key_from", this.menu.taskInfo.mCreateOrigin);
            bundle.putInt("bundle_key_copy_from_type", 0);
            bundle.putInt("bundle_key_module_from_type", 0);
            ShareBundleHandler.handle(bundle);
            this.menu.dismiss();
        }
    }
}
