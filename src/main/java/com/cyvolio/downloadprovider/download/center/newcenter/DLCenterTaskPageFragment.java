package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.center.DLCenterUtil;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One page of the download center: the unfinished (page 0) or finished (page 1) tasks of the
 * center's TaskListContainer, with an empty view when there are none.
 */
public class DLCenterTaskPageFragment extends DLCenterPageBaseFragment {
    public TaskListContainer container;
    public TaskPageAdapter taskAdapter;
    private RecyclerView recyclerView;
    private View emptyView;

    public static DLCenterTaskPageFragment newInstance(int pageIndex, String where) {
        DLCenterTaskPageFragment fragment = new DLCenterTaskPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_index", pageIndex);
        bundle.putString("where", where);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_dl_center_page, parent, false);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.dl_center_page_list);
        this.emptyView = root.findViewById(R.id.dl_center_page_empty);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.taskAdapter = new TaskPageAdapter(this.pageIndex, DLCenterUtil.getTabName(this.pageIndex), getContext());
        this.taskAdapter.setDownloadControl(this.controller);
        this.recyclerView.setAdapter(this.taskAdapter);
        refresh();
        return root;
    }

    /** Takes the page's tasks from the container again. */
    public final void refresh() {
        if (this.taskAdapter == null) {
            return;
        }
        List<TaskListItem> items = new ArrayList<>();
        if (this.container != null) {
            for (TaskListItem item : this.container.getItems()) {
                DownloadTaskInfo info = item.getDownloadTaskInfo();
                if (info == null) {
                    continue;
                }
                boolean finished = DownloadTaskUtil.isTaskFinished(info);
                if (finished == (this.pageIndex == DLCenterUtil.TAB_FINISHED)) {
                    items.add(item);
                }
            }
        }
        this.taskAdapter.items = items;
        this.taskAdapter.notifyDataSetChanged();
        if (this.listener != null) {
            this.listener.onItemsLoaded(items);
        }
        if (this.emptyView != null) {
            this.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Rebinds the rows of the given tasks. */
    public final void updateTasks(Collection taskIds) {
        if (this.taskAdapter == null || taskIds == null) {
            return;
        }
        List<TaskListItem> items = this.taskAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            if (taskIds.contains(items.get(i).getTaskId())) {
                this.taskAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public List<TaskListItem> getTaskItems() {
        return this.taskAdapter == null ? null : this.taskAdapter.items;
    }

    @Override
    public Set<String> getSelectedIds() {
        if (this.taskAdapter == null) {
            return null;
        }
        Set<String> ids = new HashSet<>();
        for (TaskListItem item : this.taskAdapter.items) {
            if (item.isSelected()) {
                ids.add(String.valueOf(item.getTaskId()));
            }
        }
        return ids;
    }

    @Override
    public void onLoad() {
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onShow() {
        refresh();
    }

    /** Rows of one page: the task's name and status; a tap selects or clears the row. */
    public static final class TaskPageAdapter extends BaseCenterAdapter {
        public List<TaskListItem> items = new ArrayList<>();

        public TaskPageAdapter(int type, String title, Context context) {
            super(type, title, context);
        }

        @Override
        public TaskListContainer.TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dl_center_task, parent, false);
            return new TaskRowHolder(view);
        }

        @Override
        public void onBindViewHolder(TaskListContainer.TaskViewHolder holder, int position) {
            holder.bind(this.items.get(position));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }
    }

    static final class TaskRowHolder extends TaskListContainer.TaskViewHolder {
        final TextView nameView;
        final TextView statusView;

        TaskRowHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.dl_center_task_name);
            this.statusView = (TextView) itemView.findViewById(R.id.dl_center_task_status);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listItem != null) {
                        listItem.setSelected(!listItem.isSelected());
                        bindData(listItem);
                    }
                }
            });
        }

        @Override
        public void bindData(TaskListItem item) {
            DownloadTaskInfo info = item.getDownloadTaskInfo();
            this.nameView.setText(info != null ? info.mTitle : "");
            this.statusView.setText(info != null && info.mFileSize > 0
                    ? (info.mDownloadedSize * 100 / info.mFileSize) + "%" : "");
            this.itemView.setSelected(item.isSelected());
        }
    }
}
