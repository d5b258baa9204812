package com.cyvolio.downloadprovider.download.tasklist.list;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.downloadprovider.download.center.base.DLCenterHost;
import com.cyvolio.downloadprovider.download.control.DownloadControl;

import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a task list (task cards, banners, headers) and the view holders that show them;
 * keeps which items are selected in edit mode and which task is to be highlighted.
 */
public class TaskListContainer {

    /** One row of a task list: its view type and what it shows (a task, an ad, ...). */
    public static class TaskListItem {
        public final int viewType;
        /** The item's place among the items of its kind, set by the list that holds it. */
        public Object index;
        private Object data;
        private boolean selected;

        public TaskListItem(int viewType, Object data) {
            this.viewType = viewType;
            this.data = data;
        }

        /** The data when it is of the given type, else null. */
        public <T> T getData(Class<T> type) {
            return type.isInstance(data) ? type.cast(data) : null;
        }

        /** The task the row shows, null for other rows. */
        public DownloadTaskInfo getTaskInfo() {
            return data instanceof DownloadTaskInfo ? (DownloadTaskInfo) data : null;
        }

        public DownloadTaskInfo getDownloadTaskInfo() {
            return getTaskInfo();
        }

        public long getTaskId() {
            DownloadTaskInfo taskInfo = getTaskInfo();
            return taskInfo != null ? taskInfo.getTaskId() : -1;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /** Checked in edit mode: the same mark as selected. */
        public boolean isChecked() {
            return selected;
        }

        public void setChecked(boolean checked) {
            this.selected = checked;
        }
    }

    /** The page a task list is shown on: the activity that holds it. */
    public static class PageHost {
        public final Activity activity;

        public PageHost(Activity activity) {
            this.activity = activity;
        }
    }

    /** A row's view; bind hands it the item, bindData fills the views. */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        public TaskListItem listItem;
        /** The list's host (the download center page): selection, item updates, speedup urls. */
        public DLCenterHost host;
        /** The page the list is shown on. */
        public PageHost pageHost;
        protected boolean editMode;
        private DownloadControl downloadControl;

        public TaskViewHolder(View itemView) {
            super(itemView);
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public DownloadControl getDownloadControl() {
            return downloadControl;
        }

        public void setDownloadControl(DownloadControl downloadControl) {
            this.downloadControl = downloadControl;
        }

        public boolean isEditMode() {
            return editMode;
        }

        public void setEditModeState(boolean editMode) {
            this.editMode = editMode;
        }

        /** The row came on screen; subclasses load what they show only then. */
        public void onVisible() {
        }

        public void bind(TaskListItem item) {
            this.listItem = item;
            bindData(item);
        }

        public void bindData(TaskListItem item) {
        }
    }

    /**
     * A card row (promotion or member card): icon, title, subtitle, an action button and a close
     * button, any of which a layout may lack (then null).
     */
    public static class TaskCardHolder extends TaskViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView subTitleView;
        public final TextView actionButton;
        public final View closeButton;
        /** The same view as closeButton. */
        public final View closeView;
        public DownloadControl downloadControl;
        public DLCenterHost dlCenterHost;
        /** The list the card is shown in (a tab of the download center). */
        public int listType;

        public TaskCardHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.iconImageView);
            this.titleView = (TextView) itemView.findViewById(R.id.titleTextView);
            this.subTitleView = (TextView) itemView.findViewById(R.id.subTitleTextView);
            this.actionButton = (TextView) itemView.findViewById(R.id.task_card_banner_action);
            this.closeButton = itemView.findViewById(R.id.closeButton);
            this.closeView = this.closeButton;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public void setDownloadControl(DownloadControl downloadControl) {
            super.setDownloadControl(downloadControl);
            this.downloadControl = downloadControl;
        }

        public void setTitle(CharSequence title) {
            if (titleView != null) {
                titleView.setText(title);
            }
        }

        public void loadIcon(String url) {
            if (iconView != null && url != null && !url.isEmpty()) {
                Glide.with(getContext()).load(url).into(iconView);
            }
        }
    }

    public interface SelectListener {
        /** The task of the given id is to be shown, highlighted if asked. */
        void onSelect(int position, long taskId, boolean highlight);
    }

    private final List<TaskListItem> items = new ArrayList<>();
    public SelectListener selectListener;
    /** A task to highlight once it is in the list; -1 for none. */
    long pendingSelectId = -1;
    boolean pendingHighlight;

    public List<TaskListItem> getItems() {
        return items;
    }

    public void setItems(List<TaskListItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        if (pendingSelectId != -1) {
            selectItem(pendingSelectId, pendingHighlight);
        }
    }

    public List<TaskListItem> getSelectedItems() {
        List<TaskListItem> selected = new ArrayList<>();
        for (TaskListItem item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    public void setAllSelected(boolean selected) {
        for (TaskListItem item : items) {
            if (item.getTaskInfo() != null) {
                item.setSelected(selected);
            }
        }
    }

    /**
     * Shows the row of the task; a task not in the list yet is kept and shown when the items
     * arrive. Returns the row's position, -1 if it is not there yet.
     */
    public int selectItem(long taskId, boolean highlight) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTaskId() == taskId && taskId != -1) {
                pendingSelectId = -1;
                if (selectListener != null) {
                    selectListener.onSelect(i, taskId, highlight);
                }
                return i;
            }
        }
        pendingSelectId = taskId;
        pendingHighlight = highlight;
        return -1;
    }
}
