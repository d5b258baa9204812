/*
 * Screen that lists recycle-bin records and lets the user delete single records or clear them all.
 * onCreate sets up the title bar, the list and the empty view, then starts an asynchronous query
 * whose callback fills tasks. Deletions update the in-memory list and the adapter first, then
 * broadcast the deleted count and queue the database change.
 */
package com.cyvolio.downloadprovider.download.recyclebin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.common.androidutil.LocalBroadcastHelper;
import com.cyvolio.common.commonview.dialog.CommonAlertDialog;
import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadError;
import com.cyvolio.downloadprovider.download.util.DownloadTimeFormatter;
import com.cyvolio.downloadprovider.download.util.TaskFileTypeUtil;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.util.UrlUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecycleTasksActivity extends BaseActivity {
    /**
     * Left at its default of 0, so flagged rows get view type 0 and normal rows get 1.
     */
    private static int flaggedViewType;
    private static int normalViewType = 1;
    RecycleTasksAdapter adapter;
    CommonAlertDialog confirmDialog = null;
    TextView clearButton;
    RecycledTaskInfo currentTask;
    ErrorBlankView errorView;
    private RecyclerView recyclerView;
    /**
     * Backing list for the adapter; every change to it is followed by notifyDataSetChanged.
     */
    List<RecycledTaskInfo> tasks = new ArrayList<>();
    private TextView titleView;

    final class RecycleTasksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private RecycleTasksAdapter() {}

        RecycleTasksAdapter(byte b) {
            this();
        }

        @Override
        public final int getItemViewType(int i) {
            // Rows whose record has its flagged field set use the separate flagged layout.
            if (RecycleTasksActivity.this.tasks.get(i).flagged) {
                return RecycleTasksActivity.flaggedViewType;
            }
            return RecycleTasksActivity.normalViewType;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The view type comes from getItemViewType, so 0 creates a flagged holder and anything
            // else creates a normal task holder.
            if (i == RecycleTasksActivity.flaggedViewType) {
                return FlaggedItemViewHolder.create(RecycleTasksActivity.this, viewGroup);
            }
            return RecycleTaskViewHolder.create(RecycleTasksActivity.this, viewGroup);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Only normal task holders are filled here; a flagged holder gets no data in this
            // method.
            if (viewHolder instanceof RecycleTaskViewHolder) {
                RecycleTaskViewHolder taskHolder = (RecycleTaskViewHolder) viewHolder;
                RecycledTaskInfo recycledTaskInfo = RecycleTasksActivity.this.tasks.get(i);
                taskHolder.task = recycledTaskInfo;
                // The title falls back to the stored title when the display name is empty.
                if (TextUtils.isEmpty(recycledTaskInfo.displayName)) {
                    taskHolder.titleView.setText(recycledTaskInfo.title);
                } else {
                    taskHolder.titleView.setText(recycledTaskInfo.displayName);
                }
                // Magnet records get a folder icon; other records get an icon chosen from the
                // title's file type.
                taskHolder.iconView.setImageResource(UrlUtils.isMagnetUrl(recycledTaskInfo.downloadUrl) ? R.drawable.ic_dl_folder_style1 : TaskFileTypeUtil.TaskIconUtil.getFileIconRes(recycledTaskInfo.title));
                long j = recycledTaskInfo.fileSize;
                // A size of 0 or less shows the unknown-size string instead of a formatted size.
                if (recycledTaskInfo.fileSize > 0) {
                    taskHolder.sizeView.setText(DownloadTimeFormatter.formatSize(j));
                } else {
                    taskHolder.sizeView.setText(R.string.download_item_task_unknown_filesize);
                }
                if (DownloadError.getFailureCode(recycledTaskInfo.statusCode) == DownloadError.FailureCode.REQUEST_OF_COPYRIGHT_OWNERS) {
                    taskHolder.copyrightTipView.setVisibility(0);
                } else {
                    taskHolder.copyrightTipView.setVisibility(8);
                }
                long j2 = recycledTaskInfo.deleteTime;
                String str = "--";
                String str2 = "yyyy-MM-dd";
                // A delete time of 0 or less keeps "--"; for example, a positive millisecond time
                // is shown as a yyyy-MM-dd date in the device locale.
                if (j2 > 0 && !TextUtils.isEmpty(str2)) {
                    str = new SimpleDateFormat(str2, Locale.getDefault()).format(new Date(j2));
                }
                taskHolder.deleteTimeView.setText(str);
            }
        }

        @Override
        public final int getItemCount() {
            return RecycleTasksActivity.this.tasks.size();
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, RecycleTasksActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Dismisses only a dialog that exists and is showing, so a null dialog is allowed.
     */
    static void dismissDialog(CommonAlertDialog commonAlertDialog) {
        if (commonAlertDialog != null && commonAlertDialog.isShowing()) {
            commonAlertDialog.dismiss();
        }
    }

    /**
     * The size is read before clearing so the broadcast carries the number of rows removed.
     */
    static void clearAllTasks(RecycleTasksActivity activity) {
        int size = activity.tasks.size();
        activity.tasks.clear();
        // The database clear is queued asynchronously, while the UI is switched to the empty state
        // at once.
        RecycleBinHelper.clearRecycledTasks();
        activity.adapter.notifyDataSetChanged();
        activity.errorView.setVisibility(0);
        activity.clearButton.setVisibility(8);
        Bundle bundle = new Bundle(1);
        bundle.putInt(RecycleBinHelper.DELETE_COUNT_KEY, size);
        LocalBroadcastHelper.sendBroadcast(activity, RecycleBinHelper.DELETE_EVENT, bundle);
    }

    /**
     * Removes the rows from the screen, broadcasts how many were deleted, and then queues their
     * removal from the database.
     */
    public final void removeTasks(List<RecycledTaskInfo> list) {
        this.tasks.removeAll(list);
        this.adapter.notifyDataSetChanged();
        // The empty view is shown only when no rows remain.
        if (this.tasks.isEmpty()) {
            this.errorView.setVisibility(0);
            this.clearButton.setVisibility(8);
        }
        Bundle bundle = new Bundle(1);
        // The count is the size of the requested list, even if some of its records were not in
        // tasks.
        bundle.putInt(RecycleBinHelper.DELETE_COUNT_KEY, list.size());
        LocalBroadcastHelper.sendBroadcast(this, RecycleBinHelper.DELETE_EVENT, bundle);
        RecycleBinHelper.deleteRecycledTasks(list);
    }

    /**
     * The flag z picks the clear-all prompt or the single-delete prompt, and it is passed on to
     * the confirm listener together with the list.
     */
    public final void showDeleteConfirm(List<RecycledTaskInfo> list, boolean z) {
        // Any earlier confirm dialog is dismissed first so that only one is ever on screen.
        dismissDialog(this.confirmDialog);
        list.size();
        // An empty or null list shows no dialog.
        if (!CollectionUtils.isEmpty(list)) {
            this.confirmDialog = new CommonAlertDialog(this, (byte) 0);
            Resources resources = getResources();
            if (z) {
                this.confirmDialog.setContentText("确认清空回收站？");
            } else {
                this.confirmDialog.setContentText("是否删除该任务？");
            }
            this.confirmDialog.setConfirmText(resources.getString(R.string.cloud_list_dialog_confirm));
            this.confirmDialog.setCancelText(resources.getString(R.string.cloud_list_dialog_cancel));
            this.confirmDialog.setConfirmListener(new DeleteConfirmClickListener(this, z, list));
            this.confirmDialog.setCancelListener(new DeleteCancelClickListener(this));
            this.confirmDialog.show();
        }
    }

    /**
     * Builds the title bar with back and clear actions, attaches the adapter to the list, starts
     * loading records in the background and configures the empty view.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recycle_tasks);
        findViewById(com.cyvolio.downloadprovider.ad.R.id.titlebar_left).setOnClickListener(new TitleBackClickListener(this));
        this.titleView = (TextView) findViewById(com.cyvolio.downloadprovider.ad.R.id.titlebar_title);
        this.titleView.setText("回收站");
        this.clearButton = (TextView) findViewById(com.cyvolio.downloadprovider.ad.R.id.titlebar_right_1);
        this.clearButton.setText("清空");
        this.clearButton.setTextColor(getResources().getColor(R.color.task_card_title_color));
        this.clearButton.setTextSize(16.0f);
        this.clearButton.setOnClickListener(new ClearAllClickListener(this));
        findViewById(com.cyvolio.downloadprovider.ad.R.id.titlebar_left);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new RecycleTasksAdapter((byte) 0);
        this.recyclerView.setAdapter(this.adapter);
        // The result arrives later through the callback, so the list is empty when onCreate
        // returns.
        RecycleBinHelper.queryRecycledTasks(new RecycledTasksLoadedCallback(this));
        this.errorView = (ErrorBlankView) findViewById(R.id.ev_error);
        this.errorView.setErrorType(-1);
        Resources resources = getResources();
        this.errorView.setErrorContent(resources.getDrawable(com.cyvolio.downloadprovider.ad.R.drawable.commonui_bg_page_empty), resources.getString(com.cyvolio.downloadprovider.ad.R.string.commonui_page_empty), null);
        this.errorView.setActionButton(null, null);
    }
}
