/*
 * On each click, flips the selection of the holder's current list item, posts it as a one-element
 * list to the view model's uploader, then redraws the holder's select icon to match.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal;

import android.view.View;

import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;

import java.util.Collections;

final class ShareTaskClickListener implements View.OnClickListener {
    final MessageShareTaskViewHolder owner;

    ShareTaskClickListener(MessageShareTaskViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        TaskListItem listItem = owner.listItem;
        listItem.setSelected(!listItem.isSelected());
        owner.viewModel.uploader.setValue(Collections.singletonList(owner.listItem));
        owner.refreshSelectIcon();
    }
}
