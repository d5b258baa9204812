package com.cyvolio.downloadprovider.personal.message.chat.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The local download tasks on the task page of the share dialog; a tap toggles a task.
 */
public class ShareTaskAdapter extends RecyclerView.Adapter<MessageShareTaskViewHolder> {
    private final Context context;
    private final MessageShareTaskAndWebsiteViewModel viewModel;
    private final List<TaskListItem> items = new ArrayList<>();

    public ShareTaskAdapter(Context context, MessageShareTaskAndWebsiteViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    public void setItems(List<TaskListItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public MessageShareTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageShareTaskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_share_task, parent, false), viewModel);
    }

    @Override
    public void onBindViewHolder(MessageShareTaskViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
