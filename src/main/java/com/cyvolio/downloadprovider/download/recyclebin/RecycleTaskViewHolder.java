package com.cyvolio.downloadprovider.download.recyclebin;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;
import com.cyvolio.downloadprovider.lite.R;

import java.util.Collections;

/**
 * One deleted task in the recycle bin: name, icon, size, copyright tip and deletion day; its delete
 * button asks to remove it for good.
 */
final class RecycleTaskViewHolder extends RecyclerView.ViewHolder {
    final TextView titleView;
    final ImageView iconView;
    final TextView sizeView;
    final View copyrightTipView;
    final TextView deleteTimeView;
    RecycledTaskInfo task;

    private RecycleTaskViewHolder(final RecycleTasksActivity activity, View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.recycle_task_title);
        this.iconView = (ImageView) itemView.findViewById(R.id.recycle_task_icon);
        this.sizeView = (TextView) itemView.findViewById(R.id.recycle_task_size);
        this.copyrightTipView = itemView.findViewById(R.id.recycle_task_copyright_tip);
        this.deleteTimeView = (TextView) itemView.findViewById(R.id.recycle_task_delete_time);
        itemView.findViewById(R.id.recycle_task_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (task != null) {
                    activity.currentTask = task;
                    activity.showDeleteConfirm(Collections.singletonList(task), false);
                }
            }
        });
    }

    static RecycleTaskViewHolder create(RecycleTasksActivity activity, ViewGroup parent) {
        return new RecycleTaskViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_recycle_task, parent, false));
    }
}
