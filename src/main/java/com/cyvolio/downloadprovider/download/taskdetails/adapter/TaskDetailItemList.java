/*
 * Keeps the detail rows that a TaskDetailAdapter shows after its own primary rows, wrapping each
 * DetailItem in a TaskDetailItem and telling the adapter which positions changed. Every adapter
 * position is the index in items plus adapter.getPrimaryItemCount(), so those primary rows must
 * already be counted when an item is inserted, removed or updated. items is created lazily by the
 * first insert or add, and getItemCount reports 0 until then. Only the public constructor sets
 * adapter; every method that notifies needs it. removeItem and updateItem find rows by reference
 * to the DetailItem, not by equals.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.download.taskdetails.TaskDetailAdapter;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.ShortMovieDetailAdapter;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

import java.util.ArrayList;
import java.util.List;

public final class TaskDetailItemList {
    private TaskDetailAdapter adapter;
    public ShortMovieDetailAdapter shortMovieAdapter;
    public List<TaskDetailItem> items;

    private TaskDetailItemList(Context context) {
        this.shortMovieAdapter = new ShortMovieDetailAdapter(context, null);
    }

    public TaskDetailItemList(Context context, TaskDetailAdapter adapter) {
        this(context);
        this.adapter = adapter;
    }

    /** Every row of the detail list, the task rows before the comments included. */
    public final int getDataCount() {
        return this.adapter.getItemCount();
    }

    public final int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    // Detail item types are placed after an offset of 110 in the task detail view types.
    @NonNull
    private static TaskDetailItem createItem(DetailItem detailItem) {
        return new TaskDetailItem(detailItem.type + 110, null, detailItem, 0L);
    }

    public final void insertItem(int position, DetailItem detailItem) {
        if (detailItem != null) {
            if (this.items == null) {
                this.items = new ArrayList();
            }
            // A position at or past the end appends instead; for example, with 3 items, 5 primary
            // rows and position 10, the item lands at index 3 and position 8 is notified.
            if (position >= this.items.size()) {
                this.items.add(createItem(detailItem));
                // The notified position is the new item's position (size minus one plus header
                // count), as appendItem uses for the same insert.
                this.adapter.notifyItemInserted((this.items.size() - 1) + this.adapter.getPrimaryItemCount());
                return;
            }
            this.items.add(position, createItem(detailItem));
            this.adapter.notifyItemInserted(this.adapter.getPrimaryItemCount() + position);
        }
    }

    public final void removeItem(DetailItem detailItem) {
        if (this.items != null && this.items.size() != 0) {
            int index = -1;
            for (int i = 0; i < this.items.size(); i++) {
                // The match is by identity, so a distinct but equal DetailItem is not found and
                // nothing is removed.
                if (this.items.get(i).data == detailItem) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                if (this.items == null || index > this.items.size() - 1) {
                    return;
                }
                this.items.remove(index);
                this.adapter.notifyItemRemoved(this.adapter.getPrimaryItemCount() + index);
            }
        }
    }

    public final void addItems(ArrayList<DetailItem> detailItems) {
        if (detailItems != null && detailItems.size() > 0) {
            if (this.items == null) {
                this.items = new ArrayList();
            }
            int size = detailItems.size();
            for (int i = 0; i < size; i++) {
                this.items.add(createItem(detailItems.get(i)));
            }
            // A bulk add refreshes the whole adapter rather than notifying a range of inserted
            // positions.
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void appendItem(DetailItem detailItem) {
        if (detailItem != null) {
            if (this.items == null) {
                this.items = new ArrayList();
            }
            this.items.add(createItem(detailItem));
            // The count is taken after the add; with 5 primary rows and 4 items now, position 8 is
            // notified.
            this.adapter.notifyItemInserted((this.adapter.getPrimaryItemCount() + this.items.size()) - 1);
        }
    }

    public final void clearItems() {
        if (this.items != null) {
            this.items.clear();
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void updateItem(DetailItem detailItem) {
        if (this.items != null && detailItem != null) {
            int index = -1;
            // Only a change notification is sent; the TaskDetailItem still holds the same
            // DetailItem, so rebinding shows whatever was changed on that object.
            int count = getItemCount();
            for (int i = 0; i < count; i++) {
                if (this.items.get(i).data == detailItem) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                this.adapter.notifyItemChanged(this.adapter.getPrimaryItemCount() + index);
            }
        }
    }

    /**
     * Clears first, so a null or empty argument leaves the list empty and refreshes the adapter,
     * because addItems returns early.
     */
    public final void setItems(ArrayList<DetailItem> detailItems) {
        if (this.items != null) {
            this.items.clear();
            if (detailItems == null || detailItems.isEmpty()) {
                this.adapter.notifyDataSetChanged();
            }
        }
        addItems(detailItems);
    }
}
