package com.cyvolio.downloadprovider.download.create;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.common.AppContext;
import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.download.DownloadManager;
import com.cyvolio.download.DownloadProvider;
import com.cyvolio.download.TorrentParser;
import com.cyvolio.downloadlib.parameter.TorrentFileInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.taskdetails.newui.DownloadDetailsActivity;
import com.cyvolio.downloadprovider.download.util.DownloadTimeFormatter;
import com.cyvolio.downloadprovider.lite.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows the files of a torrent: parses it off the main thread, lists its files with check boxes
 * (all selected at first), and makes a BT task of the selected files. A torrent whose task is
 * already in the list opens that task's details instead.
 */
public class BaseBtFileExplorerActivity extends Activity {
    public static final String EXTRA_TORRENT_PATH = "torrent_path";
    public static final String EXTRA_CREATE_ORIGIN = "createOriginFrom";

    View headerView;
    View bottomBar;
    View loadingView;
    TextView errorView;
    ListView fileListView;
    FileListAdapter fileListAdapter;
    final List<TorrentFileInfo> allFiles = new ArrayList<>();
    final Set<TorrentFileInfo> selectedFiles = new LinkedHashSet<>();
    SelectAllCheckBox selectAllCheckBox;
    long taskId = -1;
    protected String torrentPath;
    protected String createOrigin;
    private TextView torrentNameView;
    private TextView torrentSizeView;
    private TextView selectedInfoView;
    private TextView createButton;
    private final BtParseResultHandler parseCallback = new BtParseResultHandler(this);
    protected final Handler handler = new HandlerHelper.HandlerSafeHandler(parseCallback);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_file_explorer);
        createOrigin = getIntent().getStringExtra(EXTRA_CREATE_ORIGIN);
        headerView = findViewById(R.id.bt_explorer_header);
        bottomBar = findViewById(R.id.bt_explorer_bottom_bar);
        loadingView = findViewById(R.id.bt_explorer_loading);
        errorView = findViewById(R.id.bt_explorer_error);
        fileListView = findViewById(R.id.bt_explorer_file_list);
        torrentNameView = findViewById(R.id.bt_explorer_torrent_name);
        torrentSizeView = findViewById(R.id.bt_explorer_torrent_size);
        selectedInfoView = findViewById(R.id.bt_explorer_selected_info);
        createButton = findViewById(R.id.bt_explorer_create);
        selectAllCheckBox = new SelectAllCheckBox((CheckBox) findViewById(R.id.bt_explorer_select_all));
        findViewById(R.id.bt_explorer_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTask();
            }
        });
    }

    /** Parses the torrent on a worker thread; the handler gets 2 with the result, or 1 on failure. */
    protected void parseTorrent(final String path) {
        torrentPath = path;
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                TorrentParser.ParseResult result = TorrentParser.parse(path);
                if (!result.isSuccess()) {
                    handler.sendEmptyMessage(1);
                    return;
                }
                result.mTaskId = DownloadTaskManager.getInstance().getTaskIdByHash(result.mInfoHash);
                handler.obtainMessage(2, result).sendToTarget();
            }
        }, "bt-parse").start();
    }

    final void showParseError() {
        fileListView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /** Every file is selected when a torrent is opened. */
    final void selectAllFiles() {
        selectedFiles.clear();
        selectedFiles.addAll(allFiles);
    }

    final void refreshViews() {
        headerView.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        TorrentParser.ParseResult result = fileListAdapter == null ? null : fileListAdapter.result;
        if (result != null) {
            torrentNameView.setText(result.mTitle);
            torrentSizeView.setText(allFiles.size() + "个文件，共" + DownloadTimeFormatter.formatSize(result.mTotalSize));
        }
        long selectedSize = 0;
        for (TorrentFileInfo info : selectedFiles) {
            selectedSize += info.mFileSize;
        }
        selectedInfoView.setText("已选" + selectedFiles.size() + "个，" + DownloadTimeFormatter.formatSize(selectedSize));
        createButton.setEnabled(!selectedFiles.isEmpty());
        createButton.setText(taskId > 0 ? "查看任务" : "立即下载");
        selectAllCheckBox.updateCheckState(false);
    }

    final void toggleFile(TorrentFileInfo info) {
        if (!selectedFiles.remove(info)) {
            selectedFiles.add(info);
        }
        refreshViews();
        fileListAdapter.notifyDataSetChanged();
    }

    /**
     * Makes the BT task of the selected files: a task row of the torrent (its path as the task's
     * link, keyed by the info hash) and one sub-task row per selected file. Returns the task id,
     * or -1.
     */
    protected long createTask() {
        if (fileListAdapter == null || selectedFiles.isEmpty()) {
            return -1;
        }
        if (taskId > 0) {
            DownloadDetailsActivity.start(this, taskId, "bt_create");
            finish();
            return taskId;
        }
        TorrentParser.ParseResult result = fileListAdapter.result;
        File dir = AppContext.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(AppContext.get().getFilesDir(), "download");
        }
        long selectedSize = 0;
        File taskDir = new File(dir, result.mTitle);
        boolean inDir = isInside(dir, taskDir);
        for (TorrentFileInfo info : selectedFiles) {
            selectedSize += info.mFileSize;
            inDir = inDir && isInside(taskDir, new File(taskDir, info.mSubPath + info.mFileName));
        }
        if (!inDir) {
            XLToast.showToast("创建任务失败");
            return -1;
        }
        long now = System.currentTimeMillis();
        ContentValues task = new ContentValues();
        task.put("uri", torrentPath);
        task.put("title", result.mTitle);
        task.put("task_type", DownloadManager.TaskType.BT.ordinal());
        task.put("_data", new File(dir, result.mTitle).getAbsolutePath());
        task.put("etag", result.mInfoHash);
        task.put("total_bytes", selectedSize);
        task.put("create_origin", createOrigin);
        task.put("create_time", now);
        task.put("lastmod", now);
        Uri uri = getContentResolver().insert(DownloadProvider.TASKS_URI, task);
        long id = uri == null ? -1 : Long.parseLong(uri.getLastPathSegment());
        if (id <= 0) {
            XLToast.showToast("创建任务失败");
            return -1;
        }
        for (TorrentFileInfo info : selectedFiles) {
            ContentValues sub = new ContentValues();
            sub.put("bt_parent_id", id);
            sub.put("bt_sub_index", info.mFileIndex);
            sub.put("bt_real_sub_index", info.mFileIndex);
            sub.put("selected", 1);
            sub.put("title", info.mFileName);
            sub.put("total_bytes", info.mFileSize);
            sub.put("_data", new File(new File(dir, result.mTitle), info.mSubPath + info.mFileName).getAbsolutePath());
            getContentResolver().insert(DownloadProvider.BT_SUB_URI, sub);
        }
        DownloadTaskManager.getInstance().refreshTasks();
        DownloadReporter.reportAddResult("bt", createOrigin, selectedFiles.size());
        XLToast.showToast("已添加到下载列表");
        taskId = id;
        finish();
        return id;
    }

    /** Whether child resolves to a path strictly below parent. */
    public static boolean isInside(File parent, File child) {
        try {
            String base = parent.getCanonicalPath() + File.separator;
            return child.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /** The select-all box: checked when every file is selected; a click selects all or none. */
    final class SelectAllCheckBox implements CompoundButton.OnCheckedChangeListener {
        final CheckBox checkBox;

        SelectAllCheckBox(CheckBox checkBox) {
            this.checkBox = checkBox;
            checkBox.setOnCheckedChangeListener(this);
        }

        /** Shows whether all files are selected; with notify false the change selects nothing. */
        void updateCheckState(boolean notify) {
            boolean all = !allFiles.isEmpty() && selectedFiles.size() == allFiles.size();
            if (!notify) {
                checkBox.setOnCheckedChangeListener(null);
            }
            checkBox.setChecked(all);
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                selectAllFiles();
            } else {
                selectedFiles.clear();
            }
            refreshViews();
            if (fileListAdapter != null) {
                fileListAdapter.notifyDataSetChanged();
            }
        }
    }

    /** The files of the parsed torrent, one row each with a check box. */
    final class FileListAdapter extends BaseAdapter {
        final TorrentParser.ParseResult result;

        FileListAdapter(TorrentParser.ParseResult result) {
            this.result = result;
            allFiles.clear();
            if (result.mFileInfos != null) {
                for (TorrentFileInfo info : result.mFileInfos) {
                    allFiles.add(info);
                }
            }
        }

        @Override
        public int getCount() {
            return allFiles.size();
        }

        @Override
        public TorrentFileInfo getItem(int position) {
            return allFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return allFiles.get(position).mFileIndex;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_bt_file, parent, false);
            final TorrentFileInfo info = getItem(position);
            ((TextView) view.findViewById(R.id.bt_file_name)).setText(info.mSubPath + info.mFileName);
            ((TextView) view.findViewById(R.id.bt_file_size)).setText(DownloadTimeFormatter.formatSize(info.mFileSize));
            CheckBox check = view.findViewById(R.id.bt_file_check);
            check.setChecked(selectedFiles.contains(info));
            View.OnClickListener toggle = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFile(info);
                }
            };
            check.setOnClickListener(toggle);
            view.setOnClickListener(toggle);
            return view;
        }
    }
}
