/*
 * RecyclerView adapter for the task detail page, built from two blocks of rows: the primary items
 * in a SectionedList, followed by the items of a TaskDetailItemList data holder. Positions below
 * the primary count index the sectioned list, and the rest are offset by that count into the data
 * holder. Each row's type chooses its view holder, which receives the shared control, player, host
 * and this adapter when it is created. The control is set again on every bind. setItems and
 * removeItem change the primary rows and refresh the whole list.
 */
package com.cyvolio.downloadprovider.download.taskdetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cyvolio.common.util.ThreadHelper;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.player.controls.PlaybackInfo;
import com.cyvolio.downloadprovider.download.taskdetails.adapter.TaskDetailItemList;
import com.cyvolio.downloadprovider.download.taskdetails.datasource.SectionedList;
import com.cyvolio.downloadprovider.download.taskdetails.items.CommentItemViewHolder;
import com.cyvolio.downloadprovider.download.taskdetails.items.TaskInfoViewHolder;
import com.cyvolio.downloadprovider.download.taskdetails.items.TaskItemViewHolder;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailViewHolder;
import com.cyvolio.downloadprovider.download.taskdetails.newui.itemview.TaskDetailsHost;
import com.cyvolio.downloadprovider.download.taskdetails.newui.itemview.TaskNameViewHolder;
import com.cyvolio.downloadprovider.download.taskdetails.subtask.BTSubTaskItem;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

import java.util.List;

public class TaskDetailAdapter extends RecyclerView.Adapter {
    public static final String TAG = "a";
    protected Context context;
    protected DownloadControl control;
    protected Callback listener;
    /**
     * The second block of rows, placed after the primary rows; it is constructed with a reference
     * to this adapter.
     */
    public TaskDetailItemList dataHolder;
    public boolean editMode = false;
    /**
     * Replaced whenever a new row of type 5 is created, so it points at the most recently created
     * header holder.
     */
    public TaskNameViewHolder headerItem;
    public boolean hasHeader;
    protected boolean loadingEnabled = true;
    protected PlaybackInfo player = null;
    /**
     * First block of rows; its total count is the boundary that splits positions between it and
     * dataHolder.
     */
    protected SectionedList<TaskDetailItem> primaryItems = new SectionedList<>();
    public boolean selectMode = false;
    /**
     * When true, getItemCount leaves out the dataHolder rows, so they are not shown.
     */
    public boolean showPrimaryOnly = false;
    public String sourceName;
    /** The page the rows are on; handed to every row. */
    public TaskDetailsHost host;
    /** A refresh of the header is still owed (cleared when the header binds its current task). */
    public boolean pendingUpdate;
    /** Hides the fold/unfold row of the sub-task list. */
    public boolean hideSubTaskMore;

    public interface Callback {
        void onRefresh();

        void onLoadMore();

        void onEditModeChanged(boolean enabled);

        void onTaskSelected(DownloadTaskInfo downloadTaskInfo);

        /** The shown task's data changed (e.g. its site was opened) and the page should reload it. */
        void onDataChanged();
    }

    public TaskDetailAdapter(Context context) {
        this.context = context;
        this.dataHolder = new TaskDetailItemList(context, this);
    }

    /**
     * Example: with 4 primary rows and 3 data-holder rows, position 2 comes from the sectioned
     * list, position 5 maps to data-holder index 1, and position 7 or more returns null.
     */
    public final TaskDetailItem getItem(int position) {
        int primarySize = this.primaryItems.getTotalCount();
        if (position < primarySize) {
            return this.primaryItems.getItem(position);
        }
        int item = position - primarySize;
        if (item < this.dataHolder.items.size()) {
            return this.dataHolder.items.get(item);
        }
        return null;
    }

    public final int getPrimaryItemCount() {
        return this.primaryItems.getTotalCount();
    }

    /**
     * Clears the leading and trailing sections but leaves the normal section as it is.
     */
    public final void clearItems() {
        this.primaryItems.leadingItems.clear();
        this.primaryItems.trailingItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebinds only positions 0 up to the primary count, so the data-holder rows after them are not
     * redrawn.
     */
    public final void notifyExcludeCommentChanged() {
        if (this.primaryItems != null) {
            notifyItemRangeChanged(0, this.primaryItems.getTotalCount());
            new StringBuilder("  notifyExcludeCommentDataSetChanged  mainThread: ").append(ThreadHelper.isMainThread());
        }
    }

    /**
     * Maps a row type to a holder: 3 is task info, 5 is the task-name header and 7 is a task item.
     * 110 and up is shifted down by 110 before going to dataHolder.shortMovieAdapter, so 112 is
     * passed as 2. Any other type yields null.
     */
    public TaskDetailViewHolder createItemView(ViewGroup parent, int viewType) {
        TaskDetailViewHolder viewHolder = null;
        Context context = this.context;
        TaskDetailViewHolder viewHolder2;
        TaskDetailViewHolder taskDetailItemView;
        if (3 == viewType) {
            viewHolder2 = new TaskInfoViewHolder(TaskInfoViewHolder.createView(context));
            viewHolder2.adapter = this;
            viewHolder = viewHolder2;
        } else if (5 == viewType) {
            this.headerItem = new TaskNameViewHolder(TaskNameViewHolder.createView(context));
            viewHolder2 = this.headerItem;
            viewHolder = viewHolder2;
        } else if (7 == viewType) {
            taskDetailItemView = new TaskItemViewHolder(TaskItemViewHolder.createView(context, parent));
            viewHolder = taskDetailItemView;
        } else if (viewType >= 110) {
            // view types from 110 on belong to the items of the data holder's adapter
            viewHolder = new CommentItemViewHolder(this.dataHolder.shortMovieAdapter.createViewHolder(parent, viewType - 110));
        }
        // Holders of every supported type get the shared control, player and host, plus a
        // back-reference to this adapter.
        if (viewHolder != null) {
            viewHolder.control = this.control;
            viewHolder.player = this.player;
            viewHolder.host = this.host;
            viewHolder.adapter = this;
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return this.showPrimaryOnly ? this.primaryItems.getTotalCount() : this.primaryItems.getTotalCount() + this.dataHolder.getItemCount();
    }

    @Override
    public long getItemId(int i) {
        // The position itself is the id, so a row's id changes when rows before it are inserted or
        // removed.
        return (long) i;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row carries its own type, which createItemView maps back to a holder.
        return getItem(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TaskDetailViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public final DownloadControl getControl() {
        return this.control;
    }

    public final Callback getListener() {
        return this.listener;
    }

    /**
     * Searches the sectioned list's alternateItems for the row whose data is this exact sub-task
     * object (identity, not equals). Returns its index within that list, or -1 when no row
     * matches.
     */
    public final int indexOfSubTask(BTSubTaskItem bTSubTaskItem) {
        int index = 0;
        for (Object obj : this.primaryItems.alternateItems) {
            if ((obj instanceof TaskDetailItem) && bTSubTaskItem == ((TaskDetailItem) obj).data) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public final void setControl(DownloadControl control) {
        this.control = control;
    }

    /**
     * Replaces the leading and trailing sections, leaving a section empty for a null list, and
     * redraws everything; the normal section is untouched.
     */
    public final void setItems(List<TaskDetailItem> items, List<TaskDetailItem> trailingItems) {
        this.primaryItems.leadingItems.clear();
        this.primaryItems.trailingItems.clear();
        if (items != null) {
            this.primaryItems.leadingItems.addAll(items);
        }
        if (trailingItems != null) {
            this.primaryItems.trailingItems.addAll(trailingItems);
        }
        notifyDataSetChanged();
    }

    public final void setPlayer(PlaybackInfo playerInfo) {
        this.player = playerInfo;
    }

    public final void setListener(Callback listener) {
        this.listener = listener;
    }

    public final void setLoadingEnabled(boolean isLoadingEnabled) {
        this.loadingEnabled = isLoadingEnabled;
    }

    /**
     * Checks leading, then normal, then trailing, and removes the first match from the first
     * section that contains the item. The full refresh runs even when nothing was removed or item
     * is null.
     */
    public final void removeItem(TaskDetailItem item) {
        SectionedList<TaskDetailItem> primaryItems = this.primaryItems;
        if (primaryItems != null && item != null) {
            if (primaryItems.leadingItems.contains(item)) {
                primaryItems.leadingItems.remove(item);
            } else if (primaryItems.normalItems.contains(item)) {
                primaryItems.normalItems.remove(item);
            } else if (primaryItems.trailingItems.contains(item)) {
                primaryItems.trailingItems.remove(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Resolves the row with the same split as getItem. It sets the holder's control before
     * binding, so a control set after the holder was created still reaches rebound rows.
     */
    public void bindItem(TaskDetailViewHolder holder, int position) {
        if (holder != null) {
            new StringBuilder("onBindViewHolder ").append(holder.getClass().getSimpleName());
            int primarySize = this.primaryItems.getTotalCount();
            TaskDetailItem item;
            if (position < primarySize) {
                item = this.primaryItems.getItem(position);
            } else {
                item = this.dataHolder.items.get(position - primarySize);
            }
            new StringBuilder(" onBindViewHolder:  ").append(item).append("  control:  ").append(this.control);
            new StringBuilder(" onBindViewHolder:  ").append(item.data);
            holder.control = this.control;
            holder.bind(item, position);
        }
    }

    /**
     * Entering edit mode turns select mode off, and enableSelectMode does the reverse, so after
     * either call at most one of the two flags is on.
     */
    public final void enableEditMode() {
        this.editMode = true;
        this.selectMode = false;
    }

    public final void enableSelectMode() {
        this.selectMode = true;
        this.editMode = false;
    }
}
