package com.cyvolio.downloadprovider.download.create.widget;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.common.businessutil.XLFileTypeUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.download.DownloadProvider;
import com.cyvolio.download.TorrentParser;
import com.cyvolio.downloadlib.parameter.TorrentFileInfo;
import com.cyvolio.downloadprovider.download.cache.bt.BtSubTaskQuery;
import com.cyvolio.downloadprovider.download.create.BaseBtFileExplorerActivity;
import com.cyvolio.downloadprovider.download.cache.bt.ColumnIndexes;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTimeFormatter;
import com.cyvolio.downloadprovider.lite.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adds files of a torrent to its existing BT task: lists the torrent's files, the ones the task
 * already downloads stay chosen, and "apply" adds the newly chosen ones as sub-tasks.
 */
public class BtFileExplorerDialogActivity extends Activity implements HandlerHelper.HandlerCallback {
    public static final String EXTRA_TASK_ID = "task_id";
    public static final String EXTRA_TORRENT_PATH = "torrent_path";
    public static final String EXTRA_FROM = "from";
    /** Where the picker was opened from, for reports. */
    static String mFrom;

    String source;
    long taskId = -1;
    final List<TorrentFileItem> fileItems = new ArrayList<>();
    final List<TorrentFileItem> selectedItems = new ArrayList<>();
    private final Set<Integer> taskFileIndexes = new HashSet<>();
    final Handler handler = new HandlerHelper.HandlerSafeHandler(this);
    BaseAdapter adapter;
    private TextView selectedInfoView;

    /** One file of the torrent as a row. */
    public static final class TorrentFileItem {
        public int mFileIndex;
        public String mFileName;
        public String mSubPath;
        public long mFileSize;
        public XLFileTypeUtil.EFileCategoryType mFileType;
    }

    /** The views of one row and the file it shows. */
    static final class TorrentFileHolder {
        final BtFileExplorerDialogActivity activity;
        TorrentFileItem item;
        CheckBox checkBox;
        TextView nameView;
        TextView sizeView;

        TorrentFileHolder(BtFileExplorerDialogActivity activity, View view) {
            this.activity = activity;
            this.checkBox = view.findViewById(R.id.bt_file_check);
            this.nameView = view.findViewById(R.id.bt_file_name);
            this.sizeView = view.findViewById(R.id.bt_file_size);
        }
    }

    public static void start(Context context, long taskId, String torrentPath, String from) {
        Intent intent = new Intent(context, BtFileExplorerDialogActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_TORRENT_PATH, torrentPath);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static TorrentFileItem createFileItem(TorrentFileInfo info) {
        TorrentFileItem item = new TorrentFileItem();
        item.mFileIndex = info.mFileIndex;
        item.mFileName = info.mFileName;
        item.mSubPath = info.mSubPath;
        item.mFileSize = info.mFileSize;
        return item;
    }

    static void setType(TorrentFileItem item) {
        item.mFileType = XLFileTypeUtil.getFileCategoryType(item.mFileName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_file_explorer);
        taskId = getIntent().getLongExtra(EXTRA_TASK_ID, -1L);
        source = getIntent().getStringExtra(EXTRA_FROM);
        mFrom = source;
        findViewById(R.id.bt_explorer_browser).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.bt_explorer_title)).setText("选择下载文件");
        findViewById(R.id.bt_explorer_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selectedInfoView = findViewById(R.id.bt_explorer_selected_info);
        findViewById(R.id.bt_explorer_select_all).setVisibility(View.GONE);
        TextView applyButton = findViewById(R.id.bt_explorer_create);
        applyButton.setText("确定");
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new SelectedFilesCollector(BtFileExplorerDialogActivity.this)).start();
            }
        });
        for (BTSubTaskInfo sub : querySubTasks()) {
            taskFileIndexes.add(sub.mBTSubIndex);
        }
        ListView listView = findViewById(R.id.bt_explorer_file_list);
        adapter = new FileAdapter();
        listView.setAdapter(adapter);
        final String torrentPath = getIntent().getStringExtra(EXTRA_TORRENT_PATH);
        findViewById(R.id.bt_explorer_loading).setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                TorrentParser.ParseResult result = TorrentParser.parse(torrentPath);
                if (!result.isSuccess()) {
                    handler.sendEmptyMessage(1);
                    return;
                }
                result.mTaskId = taskId;
                new TorrentFileLoader(BtFileExplorerDialogActivity.this, result.mFileInfos, result).run();
            }
        }, "bt-explorer").start();
    }

    @Override
    public void handleMessage(Message message) {
        findViewById(R.id.bt_explorer_loading).setVisibility(View.GONE);
        if (message.what == 1) {
            findViewById(R.id.bt_explorer_error).setVisibility(View.VISIBLE);
            return;
        }
        if (message.what == 2) {
            TorrentParser.ParseResult result = (TorrentParser.ParseResult) message.obj;
            findViewById(R.id.bt_explorer_header).setVisibility(View.VISIBLE);
            findViewById(R.id.bt_explorer_bottom_bar).setVisibility(View.VISIBLE);
            findViewById(R.id.bt_explorer_file_list).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.bt_explorer_torrent_name)).setText(result.mTitle);
            ((TextView) findViewById(R.id.bt_explorer_torrent_size)).setText(DownloadTimeFormatter.formatSize(result.mTotalSize));
            refreshSelection();
            adapter.notifyDataSetChanged();
        }
    }

    /** The task's sub-tasks as the download provider has them. */
    final List<BTSubTaskInfo> querySubTasks() {
        List<BTSubTaskInfo> subTasks = new ArrayList<>();
        Cursor cursor = getContentResolver().query(DownloadProvider.BT_SUB_URI, null, "bt_parent_id=?",
                new String[]{String.valueOf(taskId)}, "bt_sub_index");
        if (cursor != null) {
            ColumnIndexes columns = new ColumnIndexes();
            columns.loadColumnIndexes(cursor);
            while (cursor.moveToNext()) {
                BTSubTaskInfo sub = new BTSubTaskInfo();
                BtSubTaskQuery.fillSubTaskInfo(cursor, columns, sub);
                subTasks.add(sub);
            }
            cursor.close();
        }
        return subTasks;
    }

    /** A file the task already downloads stays chosen. */
    final boolean isExplorerFileType(int fileIndex) {
        return taskFileIndexes.contains(fileIndex);
    }

    final void refreshSelection() {
        int count = 0;
        synchronized (fileItems) {
            for (TorrentFileItem item : fileItems) {
                if (selectedItems.contains(item) || isExplorerFileType(item.mFileIndex)) {
                    count++;
                }
            }
        }
        selectedInfoView.setText("已选" + count + "个文件");
    }

    /**
     * Keeps the sub-tasks of the chosen file indexes, adding a sub-task for each chosen file the
     * task does not download yet; called off the main thread.
     */
    final void applySelection(long[] fileIndexes) {
        TaskInfo parent = DownloadTaskManager.getInstance().getTaskInfo(taskId);
        String folder = parent != null && parent.mLocalFileName != null ? parent.mLocalFileName : "";
        for (long index : fileIndexes) {
            if (taskFileIndexes.contains((int) index)) {
                continue;
            }
            synchronized (fileItems) {
                for (TorrentFileItem item : fileItems) {
                    if (item.mFileIndex == index && BaseBtFileExplorerActivity.isInside(new File(folder), new File(folder, item.mSubPath + item.mFileName))) {
                        ContentValues sub = new ContentValues();
                        sub.put("bt_parent_id", taskId);
                        sub.put("bt_sub_index", item.mFileIndex);
                        sub.put("bt_real_sub_index", item.mFileIndex);
                        sub.put("selected", 1);
                        sub.put("title", item.mFileName);
                        sub.put("total_bytes", item.mFileSize);
                        sub.put("_data", new File(folder, item.mSubPath + item.mFileName).getAbsolutePath());
                        getContentResolver().insert(DownloadProvider.BT_SUB_URI, sub);
                    }
                }
            }
        }
        List<BTSubTaskInfo> subTasks = querySubTasks();
        if (parent != null) {
            DownloadTaskManager.getInstance().setSubTaskInfos(parent, subTasks);
        }
        List<Long> ids = new ArrayList<>();
        if (subTasks != null) {
            for (BTSubTaskInfo sub : subTasks) {
                for (long index : fileIndexes) {
                    if (sub.mBTSubIndex == index) {
                        ids.add(sub.mTaskId);
                    }
                }
            }
        }
        long[] subTaskIds = new long[ids.size()];
        for (int i = 0; i < subTaskIds.length; i++) {
            subTaskIds[i] = ids.get(i);
        }
        DownloadTaskManager.getInstance().selectSubTasks(taskId, subTaskIds, new DownloadTaskManager.BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!result) {
                            XLToast.showToast("修改下载文件失败");
                        }
                        finish();
                    }
                });
            }
        });
    }

    private final class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return fileItems.size();
        }

        @Override
        public Object getItem(int position) {
            return fileItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return fileItems.get(position).mFileIndex;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            TorrentFileHolder holder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_bt_file, parent, false);
                holder = new TorrentFileHolder(BtFileExplorerDialogActivity.this, view);
                view.setTag(holder);
            } else {
                holder = (TorrentFileHolder) view.getTag();
            }
            TorrentFileItem item = fileItems.get(position);
            holder.item = item;
            holder.nameView.setText(item.mSubPath + item.mFileName);
            holder.sizeView.setText(DownloadTimeFormatter.formatSize(item.mFileSize));
            boolean kept = isExplorerFileType(item.mFileIndex);
            holder.checkBox.setChecked(kept || selectedItems.contains(item));
            holder.checkBox.setEnabled(!kept);
            holder.checkBox.setOnClickListener(kept ? null : new FileSelectClickListener(holder, BtFileExplorerDialogActivity.this));
            return view;
        }
    }
}
