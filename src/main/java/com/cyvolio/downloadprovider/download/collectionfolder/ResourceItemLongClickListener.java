/*
 * Handles a long press by clearing the red point, then, outside edit mode, switching the view
 * model into edit mode with the pressed item checked. It declines when every item in the adapter's
 * resourceInfos already has a task.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.view.View;

import com.cyvolio.common.util.CollectionUtils;

import java.util.Iterator;

/**
 * 资源长按事件监听器，取消 New 标记，非编辑模式下长按进入编辑模式并选中当前资源
 *
 */

final class ResourceItemLongClickListener implements View.OnLongClickListener {
    final CollectionFolderResourceViewHolder holder;

    ResourceItemLongClickListener(CollectionFolderResourceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (holder.resourceInfo != null && holder.resourceInfo.taskCreated) {
            holder.redPointView.setVisibility(View.GONE);
            holder.titleView.setTextIndentPaddingNew(0f);
            holder.resourceInfo.taskCreated = false;
        }
        // Returning true here and below consumes the press, so the row's click listener does not
        // also run.
        if (holder.viewModel == null || holder.viewModel.editMode) {
            return true;
        }

        if (holder.adapter != null) {
            // 没有可下载（尚无任务）的资源时不进入编辑模式
            CollectionFolderAdapter adapter = holder.adapter;
            // Flips on the first item without a task. Three items that all have tasks leave it
            // true and block the switch. A null adapter skips this check.
            boolean noAvailableResource = true;
            if (!CollectionUtils.isEmpty(adapter.resourceInfos)) {
                Iterator<CollectionFolderResourceInfo> iterator = adapter.resourceInfos.iterator();
                while (iterator.hasNext()) {
                    if (!iterator.next().hasTask()) {
                        noAvailableResource = false;
                        break;
                    }
                }
            }
            if (noAvailableResource) {
                return true;
            }
        }
        // An item that already has a task enters edit mode unchecked.
        if (holder.resourceInfo != null && !holder.resourceInfo.hasTask()) {
            holder.resourceInfo.checked = true;
        }
        holder.viewModel.setEditMode(true);
        return true;
    }
}
