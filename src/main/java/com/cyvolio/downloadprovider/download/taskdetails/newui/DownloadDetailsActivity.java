package com.cyvolio.downloadprovider.download.taskdetails.newui;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.download.DownloadProvider;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.download.cache.bt.BtSubTaskQuery;
import com.cyvolio.downloadprovider.download.cache.bt.ColumnIndexes;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.taskdetails.TaskDetailAdapter;
import com.cyvolio.downloadprovider.download.taskdetails.adapter.TaskDetailCommentManager;
import com.cyvolio.downloadprovider.download.taskdetails.newui.itemview.TaskDetailsHost;
import com.cyvolio.downloadprovider.download.taskdetails.subtask.BTSubTaskItem;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskManager;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.lite.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The details of one download task: its header (name, icon, size, site), its info rows, the files
 * of a BT task, and the comments of its resource below. Opened with the task id ("task_id") and
 * where from ("from").
 */
public class DownloadDetailsActivity extends BaseActivity implements TaskDetailAdapter.Callback {
    public static final String TAG = "DownloadDetailsActivity";
    public static final String EXTRA_TASK_ID = "task_id";
    public static final String EXTRA_FROM = "from";

    /** What this page shows; a page opened from elsewhere may hide parts. */
    public static final class DetailConfig {
        public boolean hideTaskIcon;
    }

    public final DetailConfig detailConfig = new DetailConfig();
    private final DownloadControl control = new DownloadControl();
    private long taskId = -1L;
    private String from;
    DownloadTaskInfo taskInfo;
    final TaskDetailsHost host = new TaskDetailsHost();
    NewTaskDetailAdapter adapter;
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
        adapter = new NewTaskDetailAdapter(this);
        adapter.sourceName = from;
        adapter.host = host;
        adapter.setControl(control);
        adapter.setListener(this);
        list.setAdapter(adapter);
        commentManager = new TaskDetailCommentManager(this, adapter.dataHolder, list, from);
        commentManager.commentInputView = findViewById(R.id.download_details_comment_input);
        commentManager.commentInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentManager.showCommentDialog(null);
            }
        });
        refresh();
        if (taskInfo != null) {
            commentManager.setTask(taskInfo);
        }
        final BTSubTaskItem retained = ViewModelProviders.of(this).get(DLDetailViewModel.class).selectedSubTask.getValue();
        ViewModelProviders.of(this).get(DLDetailViewModel.class).selectedSubTask.observe(this, new Observer<BTSubTaskItem>() {
            private boolean skipRetained = retained != null;

            @Override
            public void onChanged(BTSubTaskItem item) {
                if (skipRetained) {
                    skipRetained = false;
                    if (item == retained) {
                        return;
                    }
                }
                openSubTask(item);
            }
        });
    }

    /** A finished file of the BT task opens in an app for its type; other files tell their state. */
    final void openSubTask(BTSubTaskItem item) {
        if (item == null) {
            return;
        }
        if (item.mTaskStatus == 8 && item.mLocalFileName != null && new File(item.mLocalFileName).exists()) {
            try {
                startActivity(DownloadControl.viewIntent(new File(item.mLocalFileName)));
            } catch (android.content.ActivityNotFoundException e) {
                XLToast.showToast("没有可以打开该文件的应用");
            }
        } else {
            XLToast.showToast(item.mTaskStatus == 8 ? "文件已不存在" : "文件尚未下载完成");
        }
    }

    /** The files of a BT task as the provider has them; the engine gets them too. */
    final List<BTSubTaskItem> loadSubTasks(DownloadTaskInfo info) {
        List<BTSubTaskItem> items = new ArrayList<>();
        if (!DownloadTaskUtil.isBtTask((TaskInfo) info)) {
            return items;
        }
        List<BTSubTaskInfo> subTasks = new ArrayList<>();
        Cursor cursor = getContentResolver().query(DownloadProvider.BT_SUB_URI, null, "bt_parent_id=?",
                new String[]{String.valueOf(info.getTaskId())}, "bt_sub_index");
        if (cursor != null) {
            ColumnIndexes columns = new ColumnIndexes();
            columns.loadColumnIndexes(cursor);
            while (cursor.moveToNext()) {
                BTSubTaskItem item = new BTSubTaskItem();
                BtSubTaskQuery.fillSubTaskInfo(cursor, columns, item);
                items.add(item);
                subTasks.add(item);
            }
            cursor.close();
        }
        DownloadTaskManager.getInstance().setSubTaskInfos(info, subTasks);
        return items;
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onEditModeChanged(boolean enabled) {
    }

    @Override
    public void onTaskSelected(DownloadTaskInfo downloadTaskInfo) {
    }

    @Override
    public void onDataChanged() {
        refresh();
    }

    /** Back from another screen (e.g. files added to the BT task): the rows show the task anew. */
    @Override
    protected void onRestart() {
        super.onRestart();
        refresh();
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
        host.taskInfo = info;
        ((TextView) findViewById(R.id.download_details_title)).setText(info.getDisplayName());
        adapter.setTask(info, loadSubTasks(info));
    }
}
