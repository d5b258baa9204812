/*
 * Starts a download for the row's item when the download icon is tapped outside edit mode. It
 * clears the red point first and skips items that already have a task. The result goes to a
 * CreateTaskListener tied to this row.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.view.View;

import com.cyvolio.downloadprovider.download.DownloadTaskCreator;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;

/**
 * 下载按钮的点击事件监听器
 *
 */

final class ResourceDownloadClickListener implements View.OnClickListener {
    final CollectionFolderResourceViewHolder holder;

    ResourceDownloadClickListener(CollectionFolderResourceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.resourceInfo == null) {
            return;
        }
        // The red point is cleared even when the tap goes on to do nothing.
        if (holder.resourceInfo.taskCreated) {
            holder.redPointView.setVisibility(View.GONE);
            holder.titleView.setTextIndentPaddingNew(0f);
            holder.resourceInfo.taskCreated = false;
        }
        if (holder.viewModel != null && holder.viewModel.editMode) {
            return;
        }
        if (!holder.resourceInfo.hasTask()) {
            CollectionFolderResourceInfo collectionFolderResourceInfo = holder.resourceInfo;
            if (collectionFolderResourceInfo != null) {
                String fileUrl = collectionFolderResourceInfo.url;
                // bt:// 链接转换为磁力链接
                if (fileUrl != null && fileUrl.startsWith("bt://")) {
                    fileUrl = "magnet:?xt=urn:btih:" + fileUrl.substring(5);
                }

                TaskStatInfo taskStatInfo = new TaskStatInfo("collect/detailPage", fileUrl, "");

                // The listener is created here at tap time, so it captures the tapped row's item
                // and position before the holder can be rebound.
                DownloadTaskCreator.createTask(fileUrl,
                        collectionFolderResourceInfo.fileName,
                        collectionFolderResourceInfo.fileSize,
                        "", taskStatInfo, null,
                        new CreateTaskListener(holder));
            }

        }
    }
}
