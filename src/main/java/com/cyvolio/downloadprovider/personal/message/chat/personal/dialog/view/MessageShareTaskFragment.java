/*
 * Lists the visible download tasks so they can be chosen for sharing. createView reads every task
 * from the scheduler and looks each one up in TaskManager by id. It drops invisible tasks and
 * tasks without info, wraps the rest as list items of type 0, and hands them to ShareTaskAdapter,
 * which shares the parent fragment's view model. An empty result also shows the error view.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTask;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskManager;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.personal.MessageShareTaskAndWebsiteViewModel;
import com.cyvolio.downloadprovider.personal.message.chat.personal.ShareTaskAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageShareTaskFragment extends BasePageFragment {
    private View rootView;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ShareTaskAdapter adapter;
    private MessageShareTaskAndWebsiteViewModel viewModel;
    private ErrorBlankView errorView;
    /**
     * This singleton is fetched once, when the fragment is constructed.
     */
    private TaskManager taskManager = TaskManager.getInstance();

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.share_website_fragment, viewGroup, false);
        // Shared with sibling fragments through the parent fragment's scope.
        this.viewModel = ViewModelProviders.of(getParentFragment()).get(MessageShareTaskAndWebsiteViewModel.class);
        this.errorView = (ErrorBlankView) this.rootView.findViewById(R.id.ev_try);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.share_website_rev);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.adapter = new ShareTaskAdapter(getContext(), this.viewModel);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        ArrayList<DownloadTaskInfo> arrayList = new ArrayList<>();
        List<TaskInfo> taskInfos = DownloadTaskManager.getInstance().taskScheduler.getAllTasks();
        // A null task list is treated as no tasks.
        if (taskInfos != null) {
            for (TaskInfo taskInfo : taskInfos) {
                DownloadTask taskInvisible = this.taskManager.getTask(taskInfo.getTaskId());
                // Invisible tasks map to null and are skipped below, as are tasks whose info is
                // null. For example, task A visible and task B invisible give a list holding only
                // A's info.
                DownloadTaskInfo downloadTaskInfo = taskInvisible.isTaskInvisible() ? null : taskInvisible.downloadTaskInfo;

                if (downloadTaskInfo != null) {
                    arrayList.add(downloadTaskInfo);
                }
            }
        }
        // With nothing left, the error view is shown with type 3, and the adapter still receives
        // the empty list.
        if (arrayList.size() == 0) {
            this.errorView.setErrorType(3);
            this.errorView.setVisibility(View.VISIBLE);
        }
        this.adapter.setItems(convertToListItems(arrayList));
        return this.rootView;
    }

    /**
     * Keeps the input order and tags each item with type 0; an empty input gives an empty list.
     */
    private static List<TaskListContainer.TaskListItem> convertToListItems(List<DownloadTaskInfo> list) {
        ArrayList<TaskListContainer.TaskListItem> arrayList = new ArrayList<>();
        for (DownloadTaskInfo downloadTaskInfo : list) {
            arrayList.add(new TaskListContainer.TaskListItem(0, downloadTaskInfo));
        }
        return arrayList;
    }

    public static MessageShareTaskFragment newInstance() {
        MessageShareTaskFragment messageShareTaskFragment = new MessageShareTaskFragment();
        // 2 is only the bundle's initial capacity; no arguments are put into it.
        messageShareTaskFragment.setArguments(new Bundle(2));
        return messageShareTaskFragment;
    }


}
