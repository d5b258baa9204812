package com.cyvolio.downloadprovider.personal.playrecord;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.download.DownloadTaskCreator;
import com.cyvolio.downloadprovider.download.downloadvod.DownloadVodInfo;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.touch.MemberTouch;
import com.cyvolio.downloadprovider.member.touch.Scene;
import com.cyvolio.downloadprovider.member.touch.TouchManager;
import com.cyvolio.downloadprovider.member.touch.TouchRenewController;
import com.cyvolio.downloadprovider.vodnew.VodPlayerActivityNew;
import com.cyvolio.downloadprovider.web.WebLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Play history: every played video, latest first. A tap plays it again (the local file, the
 * download task, or a new download of its source); the edit mode selects records to delete, and
 * the clear button empties the history. Refreshes after sign-in and when the renew tip of the
 * play_record scene arrives.
 */
public class PlayRecordActivity extends AppCompatActivity {
    static final String TAG = "PlayRecordActivity";
    public static final String EXTRA_FROM = "from";

    final List<VideoPlayRecord> playRecords = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    final LoginHelper loginHelper = LoginHelper.getInstance();
    final LoginResultCallback loginResultListener = new LoginResultCallback(this);
    private final LoginSuccessCallback loginFinishListener = new LoginSuccessCallback(this);
    private final PlayRecordLoginCallback loginStateListener = new PlayRecordLoginCallback(this);
    private final TouchSceneListener touchListener = new TouchSceneListener(this);
    final TouchRenewController touchController = new TouchRenewController(Scene.play_record);

    boolean destroyed;
    boolean isEditMode;
    ContentLoadingProgressBar loadingView;
    Dialog actionDialog;
    Dialog confirmDialog;
    ProgressDialog progressDialog;
    PlayRecordAdapter adapter;
    private RecyclerView listView;
    private View emptyView;
    private TextView editButton;
    private View bottomBar;
    private TextView deleteButton;
    private TextView selectAllButton;
    private TextView touchBar;

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, PlayRecordActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_record);
        this.loadingView = (ContentLoadingProgressBar) findViewById(R.id.play_record_loading);
        this.listView = (RecyclerView) findViewById(R.id.play_record_list);
        this.emptyView = findViewById(R.id.play_record_empty);
        this.editButton = (TextView) findViewById(R.id.play_record_edit);
        this.bottomBar = findViewById(R.id.play_record_bottom_bar);
        this.deleteButton = (TextView) findViewById(R.id.play_record_delete);
        this.selectAllButton = (TextView) findViewById(R.id.play_record_select_all);
        this.touchBar = (TextView) findViewById(R.id.play_record_touch_bar);
        findViewById(R.id.play_record_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditMode) {
                    exitEditMode();
                } else {
                    finish();
                }
            }
        });
        findViewById(R.id.play_record_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });
        this.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditMode) {
                    exitEditMode();
                } else {
                    isEditMode = true;
                    updateListView();
                }
            }
        });
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(false);
            }
        });
        this.selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean all = selectedRecords().size() < playRecords.size();
                for (VideoPlayRecord record : playRecords) {
                    record.isSelected = all;
                }
                updateListView();
            }
        });
        this.adapter = new PlayRecordAdapter(this);
        this.listView.setLayoutManager(new LinearLayoutManager(this));
        this.listView.setAdapter(this.adapter);
        this.loginHelper.addFinishListener(this.loginFinishListener);
        this.loginHelper.addLoginStateListener(this.loginStateListener);
        if (!LoginHelper.isLoggedIn()) {
            this.loginHelper.addLoginListener(this.loginResultListener);
        }
        TouchManager.InstanceHolder.getInstance().addListener(this.touchListener);
        TouchManager.InstanceHolder.getInstance().requestTouch(Scene.play_record);
        loadRecords();
    }

    @Override
    protected void onDestroy() {
        this.destroyed = true;
        this.loginHelper.removeFinishListener(this.loginFinishListener);
        this.loginHelper.removeListener(this.loginStateListener);
        this.loginHelper.removeListener(this.loginResultListener);
        TouchManager.InstanceHolder.getInstance().removeListener(this.touchListener);
        dismissDialog(this.actionDialog);
        dismissDialog(this.confirmDialog);
        dismissDialog(this.progressDialog);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (this.isEditMode) {
            exitEditMode();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Reads the history off the main thread; PlayRecordLoadCallback fills playRecords.
     */
    final void loadRecords() {
        this.loadingView.show();
        final PlayRecordLoadCallback callback = new PlayRecordLoadCallback(this);
        ThreadPools.SerialExecutors.executeRead(new Runnable() {
            @Override
            public void run() {
                List<VideoPlayRecord> records = PlayRecordStore.getInstance().queryAll();
                synchronized (playRecords) {
                    playRecords.clear();
                }
                callback.onResult(records);
            }
        });
    }

    final void resetView() {
        this.isEditMode = false;
        loadRecords();
    }

    static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    final List<VideoPlayRecord> selectedRecords() {
        List<VideoPlayRecord> selected = new ArrayList<>();
        for (VideoPlayRecord record : this.playRecords) {
            if (record.isSelected) {
                selected.add(record);
            }
        }
        return selected;
    }

    final void updateListView() {
        this.adapter.setData(this.playRecords, this.isEditMode);
        boolean empty = this.playRecords.isEmpty();
        this.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        this.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty && this.isEditMode) {
            this.isEditMode = false;
        }
        updateTitleBar();
        updateSelectionState();
    }

    /**
     * The edit button shows only with records; in edit mode it reads "done".
     */
    final void updateTitleBar() {
        this.editButton.setVisibility(this.playRecords.isEmpty() ? View.GONE : View.VISIBLE);
        this.editButton.setText(this.isEditMode ? R.string.play_record_done : R.string.play_record_edit);
        this.bottomBar.setVisibility(this.isEditMode ? View.VISIBLE : View.GONE);
    }

    final void updateSelectionState() {
        int count = selectedRecords().size();
        this.deleteButton.setEnabled(count > 0);
        this.deleteButton.setText(count > 0 ? getString(R.string.play_record_delete_count, count) : getString(R.string.play_record_delete));
        this.selectAllButton.setText(count > 0 && count == this.playRecords.size() ? R.string.play_record_unselect_all : R.string.play_record_select_all);
    }

    final void exitEditMode() {
        this.isEditMode = false;
        for (VideoPlayRecord record : this.playRecords) {
            record.isSelected = false;
        }
        updateListView();
    }

    /**
     * Shows the renew tip of the play_record scene, if the touch server has one.
     */
    final void refreshTouch() {
        MemberTouch touch = TouchManager.InstanceHolder.getInstance().getTouch(Scene.play_record, false);
        if (touch == null) {
            this.touchBar.setVisibility(View.GONE);
            return;
        }
        this.touchBar.setVisibility(View.VISIBLE);
        this.touchBar.setText(R.string.play_record_touch_renew);
    }

    /**
     * Drops records of local files that no longer exist.
     */
    final void removeMissingRecords() {
        Iterator<VideoPlayRecord> it = this.playRecords.iterator();
        while (it.hasNext()) {
            VideoPlayRecord record = it.next();
            if (record.playUrl != null && record.playUrl.startsWith("/") && !new File(record.playUrl).exists()) {
                it.remove();
            }
        }
    }

    final void showDeleteDialog(boolean single) {
        final int count = selectedRecords().size();
        if (count == 0) {
            return;
        }
        this.confirmDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.play_record_delete_confirm, count))
                .setPositiveButton(R.string.play_record_delete, new ConfirmDeleteClickListener(this, true))
                .setNegativeButton(android.R.string.cancel, new ConfirmDeleteClickListener(this, false))
                .create();
        if (single) {
            this.confirmDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(android.content.DialogInterface dialog) {
                    if (!isEditMode) {
                        for (VideoPlayRecord record : playRecords) {
                            record.isSelected = false;
                        }
                    }
                }
            });
        }
        this.confirmDialog.show();
    }

    final void showClearDialog() {
        if (this.playRecords.isEmpty()) {
            return;
        }
        this.confirmDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.play_record_clear_confirm)
                .setPositiveButton(R.string.play_record_clear, new ClearRecordsClickListener(this))
                .setNegativeButton(android.R.string.cancel, new ConfirmDeleteClickListener(this, false))
                .create();
        this.confirmDialog.show();
    }

    final void onRecordsCleared() {
        this.isEditMode = false;
        updateListView();
    }

    final void clearAllRecords() {
        List<String> urls = new ArrayList<>();
        for (VideoPlayRecord record : this.playRecords) {
            urls.add(record.playUrl);
        }
        PlayRecordManager.getInstance().deleteRecords(urls);
        this.playRecords.clear();
    }

    /**
     * Deletes the selected records in the store, then removes them from the list on the main
     * thread through DeleteRecordsHandlerCallback.
     */
    final void deleteSelectedRecords() {
        final Set<VideoPlayRecord> selected = new HashSet<>(selectedRecords());
        if (selected.isEmpty()) {
            return;
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getString(R.string.play_record_deleting));
        this.progressDialog.show();
        final Handler resultHandler = new Handler(Looper.getMainLooper(), new DeleteRecordsHandlerCallback(this, selected));
        ThreadPools.SerialExecutors.executeWrite(new Runnable() {
            @Override
            public void run() {
                List<String> urls = new ArrayList<>();
                for (VideoPlayRecord record : selected) {
                    urls.add(record.playUrl);
                }
                int what = 0;
                try {
                    PlayRecordStore.getInstance().deleteRecords(urls);
                } catch (Exception e) {
                    what = 1;
                }
                resultHandler.sendMessage(Message.obtain(resultHandler, what));
            }
        });
    }

    /**
     * Plays a record again: its download task when there is one, its local file, or else a new
     * download of its source url.
     */
    final void playRecord(VideoPlayRecord record) {
        TaskInfo taskInfo = record.mTaskId > 0 ? DownloadTaskManager.getInstance().getTaskInfo(record.mTaskId) : null;
        if (taskInfo != null) {
            VodPlayerActivityNew.start(this, taskInfo, null, "play_record");
            return;
        }
        if (!TextUtils.isEmpty(record.playUrl) && new File(record.playUrl).isFile()) {
            DownloadVodInfo info = new DownloadVodInfo();
            info.mLocalFileName = record.playUrl;
            info.mTitle = record.name;
            VodPlayerActivityNew.Params params = new VodPlayerActivityNew.Params(this, info);
            params.fromPage = "play_record";
            VodPlayerActivityNew.start(params);
            return;
        }
        createTaskAndPlay(record);
    }

    final void createTaskAndPlay(VideoPlayRecord record) {
        String url = !TextUtils.isEmpty(record.downloadUrl) ? record.downloadUrl : record.playUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadTaskCreator.createTask(url, record.name, record.size, "", new TaskStatInfo("play_record", url, ""), null, new PlayTaskCallback(this));
    }

    static void openLongVideo(Context context, LongVideoPlayRecord record) {
        String url = !TextUtils.isEmpty(record.downloadUrl) ? record.downloadUrl : record.playUrl;
        WebLauncher.openWebPage(context, url, record.name, "play_record");
    }

    final void showActionDialog(VideoPlayRecord record) {
        View view = LayoutInflater.from(this).inflate(R.layout.play_record_action_dialog, null);
        this.actionDialog = new AlertDialog.Builder(this).setView(view).create();
        if (record instanceof LongVideoPlayRecord) {
            view.findViewById(R.id.play_record_list_btn_download).setVisibility(View.GONE);
            view.findViewById(R.id.play_record_list_btn_delete).setOnClickListener(new LongVideoDeleteClickListener(this, (LongVideoPlayRecord) record));
        } else {
            PlayRecordItemClickListener listener = new PlayRecordItemClickListener(this, record);
            view.findViewById(R.id.play_record_list_btn_download).setOnClickListener(listener);
            view.findViewById(R.id.play_record_list_btn_delete).setOnClickListener(listener);
        }
        this.actionDialog.show();
    }

    final void showGroupActionDialog(PlayRecordGroup group) {
        showActionDialog(group);
    }

    static final class ItemHolder extends RecyclerView.ViewHolder {
        final View layout;
        final ImageView cover;
        final TextView title;
        final TextView progress;
        final CheckBox check;
        final View rightButton;

        ItemHolder(View view) {
            super(view);
            this.layout = view.findViewById(R.id.play_record_list_item_layout);
            this.cover = (ImageView) view.findViewById(R.id.play_record_list_item_cover);
            this.title = (TextView) view.findViewById(R.id.play_record_list_item_title);
            this.progress = (TextView) view.findViewById(R.id.play_record_list_item_progress);
            this.check = (CheckBox) view.findViewById(R.id.play_record_list_item_check);
            this.rightButton = view.findViewById(R.id.play_record_list_item_btn_right);
        }
    }

    static final class PlayRecordAdapter extends RecyclerView.Adapter<ItemHolder> {
        final PlayRecordActivity activity;
        final List<VideoPlayRecord> records = new ArrayList<>();
        boolean isSelectMode;
        boolean isEditMode;

        PlayRecordAdapter(PlayRecordActivity activity) {
            this.activity = activity;
        }

        final void setData(List<VideoPlayRecord> list, boolean editMode) {
            this.records.clear();
            if (list != null) {
                this.records.addAll(list);
            }
            this.isEditMode = editMode;
            this.isSelectMode = editMode;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return this.records.size();
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.play_record_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            VideoPlayRecord record = this.records.get(position);
            holder.title.setText(TextUtils.isEmpty(record.name) ? record.playUrl : record.name);
            holder.progress.setText(this.activity.getString(R.string.play_record_progress, record.getProgressPercent()));
            holder.check.setVisibility(this.isSelectMode ? View.VISIBLE : View.GONE);
            holder.check.setChecked(record.isSelected);
            holder.rightButton.setVisibility(this.isSelectMode ? View.GONE : View.VISIBLE);
            RecordItemClickListener listener = new RecordItemClickListener(this, record);
            holder.layout.setOnClickListener(listener);
            holder.rightButton.setOnClickListener(listener);
            holder.layout.setOnLongClickListener(new PlayRecordLongClickListener(this, record));
        }
    }
}
