/*
 * Handles a tap on a row by clearing the red point. In edit mode it also toggles the item's
 * checked flag, updates the check image in place and fires selectionChangedEvent. Outside edit
 * mode nothing else happens.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.view.View;

import com.cyvolio.downloadprovider.lite.R;

/**
 * 列表取消 New 标记点击事件监听器，编辑模式点击后未选中相反，非编辑模式下点击事件空
 *
 */

final class ResourceItemClickListener implements View.OnClickListener {
    final CollectionFolderResourceViewHolder holder;

    ResourceItemClickListener(CollectionFolderResourceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.resourceInfo == null) {
            return;
        }
        if (holder.resourceInfo.taskCreated) {
            holder.redPointView.setVisibility(View.GONE);
            holder.titleView.setTextIndentPaddingNew(0f);
            holder.resourceInfo.taskCreated = false;
        }
        if (holder.viewModel != null && holder.viewModel.editMode) {
            holder.resourceInfo.checked = !holder.resourceInfo.checked;
            holder.selectButton.setImageResource(holder.resourceInfo.checked
                    ? R.drawable.big_selected : R.drawable.big_unselected);
            // No adapter refresh is issued, and the event carries null, so observers receive no
            // item with it.
            holder.viewModel.selectionChangedEvent.setValue(null);
        }
    }
}
