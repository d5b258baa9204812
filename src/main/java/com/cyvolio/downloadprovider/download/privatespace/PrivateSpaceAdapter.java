package com.cyvolio.downloadprovider.download.privatespace;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTimeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the private space list. In normal mode a click opens the task and a long click asks the
 * page to enter edit mode; in edit mode a click toggles the row's check.
 */
public final class PrivateSpaceAdapter extends RecyclerView.Adapter<PrivateSpaceAdapter.ItemHolder> {
    public final List<TaskListItem> data = new ArrayList<>();
    public AdapterListener listener;
    public boolean editMode;
    private final Context context;
    private final DownloadControl taskControl;

    public interface AdapterListener {
        void onItemLongClick(TaskListItem item);

        /** Called after the checks change in edit mode with the number of checked rows. */
        void onEditStateChanged(int selectedCount);
    }

    public PrivateSpaceAdapter(Context context, DownloadControl taskControl) {
        this.context = context;
        this.taskControl = taskControl;
    }

    public List<TaskListItem> getSelectedItems() {
        List<TaskListItem> selected = new ArrayList<>();
        for (TaskListItem item : data) {
            if (item != null && item.isChecked()) {
                selected.add(item);
            }
        }
        return selected;
    }

    /** toggle flips the item's check; otherwise the item becomes checked. */
    public void selectItem(boolean toggle, TaskListItem item) {
        if (item == null) {
            return;
        }
        item.setChecked(!toggle || !item.isChecked());
        notifyDataSetChanged();
    }

    public void updateEditState() {
        if (listener != null) {
            listener.onEditStateChanged(getSelectedItems().size());
        }
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).getTaskId();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CheckBox checkBox = new CheckBox(parent.getContext());
        checkBox.setClickable(false);
        row.addView(checkBox);
        LinearLayout texts = new LinearLayout(parent.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(parent.getContext());
        TextView info = new TextView(parent.getContext());
        texts.addView(title);
        texts.addView(info);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return new ItemHolder(row, checkBox, title, info);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final TaskListItem item = data.get(position);
        DownloadTaskInfo task = item.getTaskInfo();
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(item.isChecked());
        holder.title.setText(task != null ? task.getDisplayName() : "");
        if (task != null) {
            holder.info.setText(DownloadTimeFormatter.formatSize(task.mDownloadedSize) + "/" + DownloadTimeFormatter.formatSize(task.mFileSize));
        } else {
            holder.info.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    selectItem(true, item);
                    updateEditState();
                } else if (item.getTaskInfo() != null) {
                    taskControl.openTask(item.getTaskInfo(), "private_space", "private_space");
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!editMode && listener != null) {
                    listener.onItemLongClick(item);
                    return true;
                }
                return false;
            }
        });
    }

    static final class ItemHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView title;
        final TextView info;

        ItemHolder(View itemView, CheckBox checkBox, TextView title, TextView info) {
            super(itemView);
            this.checkBox = checkBox;
            this.title = title;
            this.info = info;
        }
    }
}
