package com.cyvolio.downloadprovider.download.taskdetails.newui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.taskdetails.TaskDetailAdapter;
import com.cyvolio.downloadprovider.download.taskdetails.adapter.TaskDetailCommentManager;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskManager;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The details of one download task: its header (name, icon, size, site), its info rows, and the
 * comments of its resource below. Opened with the task id ("task_id") and where from ("from").
 */
public class DownloadDetailsActivity extends BaseActivity {
    public static final String TAG = "DownloadDetailsActivity";
    public static final String EXTRA_TASK_ID = "task_id";
    public static final String EXTRA_FROM = "from";
    /** Detail-list view types of TaskDetailAdapter. */
    static final int TYPE_TASK_INFO = 3;
    static final int TYPE_HEADER = 5;

    /** What this page shows; a page opened from elsewhere may hide parts. */
    public static final class DetailConfig {
        public boolean hideTaskIcon;
    }

    public final DetailConfig detailConfig = new DetailConfig();
    private final DownloadControl control = new DownloadControl();
    private long taskId = -1L;
    private String from;
    DownloadTaskInfo taskInfo;
    TaskDetailAdapter adapter;
    TaskDetailCommentManager commentManager;

    public static void start(Context context, long taskId, String from) {
        Intent intent = new Intent(context, DownloadDetailsActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The details page a view's context belongs to, or null. */
    public static DownloadDetailsActivity from(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof DownloadDetailsActivity) {
                return (DownloadDetailsActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_details);
        taskId = getIntent().getLongExtra(EXTRA_TASK_ID, -1L);
        from = getIntent().getStringExtra(EXTRA_FROM);
        findViewById(R.id.download_details_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.download_details_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskDetailAdapter(this);
        adapter.sourceName = from;
        adapter.setControl(control);
        list.setAdapter(adapter);
        commentManager = new TaskDetailCommentManager(this, adapter.dataHolder, list, from);
        refresh();
        if (taskInfo != null) {
            commentManager.setTask(taskInfo);
        }
    }

    /** Reloads the task from the task list and rebuilds the rows above the comments. */
    public final void refresh() {
        DownloadTaskInfo info = TaskManager.getInstance().getTaskInfo(taskId);
        if (info == null) {
            XLToast.showToast("任务不存在");
            finish();
            return;
        }
        taskInfo = info;
        ((TextView) findViewById(R.id.download_details_title)).setText(info.getDisplayName());
        List<TaskDetailItem> items = new ArrayList<>();
        items.add(new TaskDetailItem(TYPE_HEADER, info, null, info.getTaskId()));
        items.add(new TaskDetailItem(TYPE_TASK_INFO, info, null, info.getTaskId()));
        adapter.setItems(items, null);
    }
}
