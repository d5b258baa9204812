/*
 * Screen that lists the private space's hidden download tasks and lets the user select and remove
 * or delete them in an edit mode. Task lists are loaded on ThreadPools workers or, when there are
 * no ids, posted straight to a main-looper handler as message what 2. onTaskListLoaded fills the
 * adapter and refreshes the empty state, storage line, VIP bar and loading view. Title bar, bottom
 * bar, status view and VIP bar are ViewStubs inflated on first use, so those fields can be null
 * until then. onCreate registers a LiveData observer, a task change listener and login listeners,
 * and onDestroy removes the observer, change listener and login-state listener.
 */
package com.cyvolio.downloadprovider.download.privatespace;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.cyvolio.common.commonview.UnifiedLoadingView;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.download.center.newcenter.DLCenterViewModel;
import com.cyvolio.downloadprovider.download.center.widget.DeleteTasksDialog;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.privatespace.password.BindMobileDialog;
import com.cyvolio.downloadprovider.download.privatespace.password.LogoutListener;
import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdManager;
import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdMgrActivity;
import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdMgrPresenter;
import com.cyvolio.downloadprovider.download.privatespace.ui.PrivateSpaceTipDialog;
import com.cyvolio.downloadprovider.download.privatespace.widget.PrivateSpaceBottomBar;
import com.cyvolio.downloadprovider.download.privatespace.widget.PrivateSpaceOpenVipBar;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;
import com.cyvolio.downloadprovider.download.util.DownloadTimeFormatter;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

import java.util.ArrayList;
import java.util.List;

public class PrivateSpaceActivity extends BaseActivity {
    /**
     * Bound to the main looper in the constructor, so its messages run on the UI thread. what 1 is
     * the 2-second delayed message and what 2 carries a task list.
     */
    final Handler handler;

    View normalTitleBar;
    /**
     * Null until the first enterEditMode inflates its ViewStub.
     */
    View editTitleBar;
    private UnifiedLoadingView loadingView;
    View storageView;
    private TextView storageTv;
    View container;
    private RecyclerView recyclerView;
    /**
     * Null until showEmptyStatus first inflates the status stub, which is why onCreate and
     * onTaskListLoaded null-check it.
     */
    View statusView;
    TextView statusActionTv;
    /**
     * Inflated by the first enterEditMode and hidden again by exitEditMode.
     */
    PrivateSpaceBottomBar bottomBar;
    private PrivateSpaceOpenVipBar openVipBar;

    PrivateSpaceAdapter adapter;
    TextView editTitleTv;
    TextView selectAllView;
    /**
     * Kept in step with adapter.editMode: it is set last in enterEditMode and exitEditMode, and
     * onBackPressed reads it.
     */
    boolean editMode;
    /**
     * Created on the first guide display and dismissed in onDestroy.
     */
    GuideDialog guideDialog;
    private DownloadControl taskControl;

    private Observer<TaskListItem> taskListObserver = new TaskListObserver(this);

    /**
     * Makes the private_space_show event fire once per activity instance, on the first list load
     * only.
     */
    boolean blankStatReported = false;

    private PrivateSpaceAdapter.AdapterListener adapterListener = new AdapterListenerImpl(this);

    private PrivateSpaceTaskHelper.TaskChangeListener taskChangeListener = new TaskChangeListenerImpl(this);

    PrivateSpaceBottomBar.BottomBarListener bottomBarListener = new BottomBarListenerImpl(this);

    private BoolIntListener loginStateListener = new LoginStateListenerImpl(this);

    public PrivateSpaceActivity() {
        handler = new PrivateSpaceHandler(this, Looper.getMainLooper());
    }

    /**
     * Shows "cancel password" when a password is set and "set password" otherwise. It is called
     * from both onCreate and onResume, so the label also updates after returning from the password
     * page.
     */
    private void refreshPwdTitle() {
        TextView pwdView = normalTitleBar.findViewById(R.id.private_space_normal_title_right_view);
        if (pwdView != null) {
            if (PrivateSpacePwdManager.getInstance().hasPassword()) {
                pwdView.setText(R.string.private_space_cancel_pwd_tip);
            } else {
                pwdView.setText(R.string.private_space_set_pwd_tip);
            }
        }
    }

    /**
     * 检查重新验证
     * 打开密码管理页面
     * 打开私密空间页面
     */
    public static void checkAndOpen(Activity activity) {
        OpenPageCallback callback = new OpenPageCallback(activity);

        PrivateSpaceTaskHelper psm = PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance();

        // Three exclusive outcomes. If payment is enabled and the reverify flag is recorded, a
        // ReVerifyDialog handles opening. Otherwise, if a password exists but is not yet verified,
        // the password page opens instead of the space. In every other case the space opens
        // directly. The click event is reported in all cases.
        boolean reVerified = false;
        if (PaymentChecker.isEnabled() && psm.prefs.records.contains(PrivateSpacePrefs.keyOf("is_need_reverify"))) {
            ReVerifyDialog dialog = new ReVerifyDialog(activity);
            dialog.listener = callback;
            dialog.show();
            reVerified = true;
        }

        if (!reVerified) {
            PrivateSpacePwdManager pwdMgr = PrivateSpacePwdManager.getInstance();
            if (pwdMgr.hasPassword() && !pwdMgr.verified) {
                PrivateSpacePwdMgrActivity.start(activity, PrivateSpacePwdMgrPresenter.PrivateSpacePwdState.PS_PWD_VERIFY, false);
            } else {
                //打开私密空间
                start(activity);
            }
        }

        StatReporter.report(PrivateSpaceStatistics.create("private_space_icon_click", false));
    }

    /**
     * Logged-in users go straight to openPwdPage. Otherwise login starts, and PwdLoginCallback is
     * handed the requested state.
     */
    static void loginThenOpenPwdPage(Activity activity, PrivateSpacePwdMgrPresenter.PrivateSpacePwdState state) {
        if (LoginHelper.isLoggedIn()) {
            openPwdPage(activity, state);
            return;
        }
        LoginHelper.getInstance().startLogin(activity, new PwdLoginCallback(activity, state), LoginFrom.PRIVATE_SPACE, null);
    }

    /**
     * On the first call this inflates the edit title bar and wires its cancel and select-all
     * listeners. Every entry then resets the select-all label, disables the bottom bar and hides
     * the storage line. The item that triggered edit mode is handed to adapter.selectItem.
     */
    static void enterEditMode(PrivateSpaceActivity activity, TaskListItem item) {
        if (activity.editTitleBar == null) {
            activity.editTitleBar = ((ViewStub) activity.findViewById(R.id.private_space_edit_title_bar_vs)).inflate();
            activity.editTitleBar.findViewById(R.id.private_space_cancel_view).setOnClickListener(new CancelEditClickListener(activity));
            activity.editTitleTv = (TextView) activity.editTitleBar.findViewById(R.id.private_space_edit_title_tv);
            activity.selectAllView = (TextView) activity.editTitleBar.findViewById(R.id.private_space_select_all_view);
            activity.selectAllView.setOnClickListener(new SelectAllClickListener(activity));
        }
        activity.selectAllView.setText(R.string.private_space_select_all_tip);
        activity.editTitleBar.setVisibility(View.VISIBLE);
        activity.normalTitleBar.setVisibility(View.GONE);
        if (activity.bottomBar == null) {
            activity.bottomBar = (PrivateSpaceBottomBar) ((ViewStub) activity.findViewById(R.id.private_space_bottom_bar_vs))
                    .inflate().findViewById(R.id.private_space_bottom_bar);
            activity.bottomBar.setBottomBarListener(activity.bottomBarListener);
        }
        activity.bottomBar.setEnabled(false);
        activity.bottomBar.setVisibility(View.VISIBLE);
        activity.storageView.setVisibility(View.GONE);
        PrivateSpaceAdapter adapter = activity.adapter;
        adapter.editMode = true;
        adapter.selectItem(false, item);
        adapter.updateEditState();
        activity.editMode = true;
    }

    /**
     * A null or empty list leads to the empty status. Otherwise the adapter data is replaced
     * wholesale and a 2-second delayed message is scheduled. The storage line, VIP bar, loading
     * view and the once-only show event run in both cases.
     */
    static void onTaskListLoaded(PrivateSpaceActivity activity, List list) {
        if (list != null && !list.isEmpty()) {
            activity.container.setVisibility(View.VISIBLE);
            if (activity.statusView != null) {
                activity.statusView.setVisibility(View.GONE);
            }
            PrivateSpaceAdapter adapter = activity.adapter;
            if (list != null && !list.isEmpty()) {
                adapter.data.clear();
                adapter.data.addAll(list);
                adapter.notifyDataSetChanged();
            }
            // 首次进入时展示引导
            if (!PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().prefs.preferences.getBoolean("guide_show", false)) {
                if (activity.guideDialog == null) {
                    activity.guideDialog = new GuideDialog(activity);
                }
                activity.guideDialog.show();
                PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().prefs.preferences.edit().putBoolean("guide_show", true).apply();
                StatReporter.report(PrivateSpaceStatistics.create("private_space_new_guid_show", false));
            }
            activity.sendDelayedMessage();
        } else {
            activity.showEmptyStatus();
        }
        activity.refreshStorageInfo();
        activity.refreshOpenVipBar();
        activity.hideLoading();
        if (!activity.blankStatReported) {
            activity.blankStatReported = true;
            StatEvent event = PrivateSpaceStatistics.create("private_space_show", false);
            // is_blank comes from the manager's task count rather than the list passed in: 1 when
            // that count is 0, otherwise 0.
            event.add("is_blank", PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().getTaskCount() > 0 ? 0 : 1);
            StatReporter.report(event);
        }
    }

    /**
     * Collects the checked items that have TaskInfo and drops them from the adapter. It then takes
     * their tasks out of the private space with the multi-select source tag. When delete is true
     * the tasks are also deleted through DownloadControl. Checked items without TaskInfo stay in
     * the list.
     */
    static void removeSelectedTasks(PrivateSpaceActivity activity, boolean delete) {
        PrivateSpaceAdapter adapter = activity.adapter;
        List<TaskListItem> removedItems = new ArrayList<>();
        List<TaskInfo> tasks = new ArrayList<>();
        for (TaskListItem item : adapter.data) {
            if (item.isChecked() && item.getTaskInfo() != null) {
                tasks.add(item.getTaskInfo());
                removedItems.add(item);
            }
        }
        if (!removedItems.isEmpty()) {
            adapter.data.removeAll(removedItems);
            adapter.notifyDataSetChanged();
        }
        if (!tasks.isEmpty()) {
            PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().removeTasks(tasks, "private_space_multi_select", delete);
            if (delete) {
                DownloadControl.deleteTasks(tasks, false);
            }
        }
        adapter.updateEditState();
        activity.exitEditMode();
        // Checked after exitEditMode, so an emptied list ends on the empty status rather than on
        // an empty edit screen.
        if (activity.adapter.data.isEmpty()) {
            activity.showEmptyStatus();
        }
    }

    static void dispatchTaskList(PrivateSpaceActivity activity, List list) {
        // Routes the list through the handler as message what 2 instead of touching views
        // directly.
        activity.sendTaskListMessage(list);
    }

    static void showTipDialog(Activity activity) {
        PrivateSpaceTipDialog dialog = new PrivateSpaceTipDialog(activity);
        dialog.listener = new TipDialogListener(activity);
        dialog.show();
    }

    /**
     * The action depends on the label currently shown. The add-task label reports a click and
     * opens the task picker. The I-know label hides the status view. Any other label does nothing.
     */
    static void onStatusActionClick(PrivateSpaceActivity activity) {
        if (TextUtils.equals(activity.statusActionTv.getText().toString(),
                activity.getResources().getString(R.string.private_space_add_task))) {
            StatEvent event = PrivateSpaceStatistics.create("private_space_page_click", false);
            event.add("clickid", "add");
            StatReporter.report(event);
            PrivateSpaceSelectTaskActivity.start(activity, "from:private_space");
            return;
        }
        if (TextUtils.equals(activity.statusActionTv.getText().toString(),
                activity.getResources().getString(R.string.private_space_i_know))) {
            activity.statusView.setVisibility(View.GONE);
        }
    }

    static void refreshSelectAllText(PrivateSpaceActivity activity) {
        TextView selectAllView = activity.selectAllView;
        PrivateSpaceAdapter adapter = activity.adapter;
        // Only in edit mode can the result be true. Null items are skipped, so an edit-mode list
        // with no unchecked non-null item, including an empty one, shows "cancel select all".
        boolean allSelected = false;
        if (adapter.editMode) {
            allSelected = true;
            for (TaskListItem item : adapter.data) {
                if (item != null && !item.isChecked()) {
                    allSelected = false;
                    break;
                }
            }
        }
        selectAllView.setText(allSelected ? R.string.private_space_cancel_select_all_tip : R.string.private_space_select_all_tip);
    }

    /**
     * Counts the selected tasks for the delete dialog. Status 8 counts as finished. The size is
     * accumulated as a long.
     */
    static void showDeleteDialog(PrivateSpaceActivity activity) {
        int finishedCount = 0;
        long downloadedSize = 0;
        int unfinishedCount = 0;
        // Selected items whose TaskInfo is null add nothing to any count or to the size.
        for (TaskListItem item : activity.adapter.getSelectedItems()) {
            if (item.getTaskInfo() != null) {
                if (!item.getTaskInfo().mIsFileMissing && item.getTaskInfo().mDownloadedSize != 0L) {
                    downloadedSize = downloadedSize + item.getTaskInfo().mDownloadedSize;
                } else if (item.getTaskInfo().mIsFileMissing || downloadedSize == 0) {
                    downloadedSize++;
                }
                if (item.getTaskInfo().getTaskStatus() == 8) {
                    finishedCount++;
                    continue;
                }
                unfinishedCount++;
            }
        }
        DeleteTasksDialog dialog = new DeleteTasksDialog(activity, finishedCount, unfinishedCount, downloadedSize);
        // With no finished tasks among the selection, the dialog's checkbox text is cleared.
        if (finishedCount <= 0) {
            dialog.setCheckBoxText(null);
        }
        dialog.onConfirmListener = new DeleteConfirmListener(activity, dialog);
        dialog.onCancelListener = new DeleteCancelListener(activity, dialog);
        dialog.show();
    }

    public final int getStatusBarColor() {
        return getResources().getColor(R.color.private_space_bg);
    }

    public final boolean isLightStatusBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // While editing, back leaves edit mode instead of closing the page.
        if (editMode) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    //-----------------------------------------------Life Cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_space_activity);

        //-----------------------------------------------UI init
        normalTitleBar = findViewById(R.id.private_space_normal_title_bar);
        normalTitleBar.findViewById(R.id.private_space_normal_title_right_view).setOnClickListener(new RightTitleClickListener(this));
        normalTitleBar.findViewById(R.id.private_space_normal_title_left_view).setOnClickListener(new LeftTitleClickListener(this));
        refreshPwdTitle();
        loadingView = findViewById(R.id.private_space_loading_view);
        loadingView.setType(2);
        storageView = findViewById(R.id.private_space_storage_view);
        storageTv = findViewById(R.id.private_space_storage_tv);
        container = findViewById(R.id.private_space_container);
        recyclerView = findViewById(R.id.private_space_item_rv);
        // Stable ids are switched on a few lines below, so the adapter must supply consistent item
        // ids.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(getApplicationContext()));
        taskControl = new DownloadControl();
        // The control holds this activity as its context until onDestroy swaps in the application
        // context.
        taskControl.context = this;
        adapter = new PrivateSpaceAdapter(this, taskControl);
        adapter.listener = adapterListener;
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        //-----------------------------------------------Logic
        DLCenterViewModel model = ViewModelProviders.of(this).get(DLCenterViewModel.class);
        // The DLCenterViewModel's taskListData is observed with this activity as lifecycle owner.
        model.taskListData.observe(this, taskListObserver);

        PrivateSpacePrefs prefs = PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().prefs;
        // Read-modify-write of the open_times counter: a first visit stores 1.
        prefs.preferences.edit().putLong("open_times", prefs.preferences.getLong("open_times", 0L) + 1L).apply();

        PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().registerChangeListener(taskChangeListener);

        LoginHelper.getInstance().addLoginListener(loginStateListener);
        PrivateSpacePwdManager pwdManager = PrivateSpacePwdManager.getInstance();
        // This LogoutListener is created inline and is not kept in a field, so onDestroy does not
        // remove it.
        LoginHelper.getInstance().addLoginListener(new LogoutListener(pwdManager));

        // The page starts with only the loading view visible. The container and status view stay
        // hidden until the first list is handled.
        loadingView.show();
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
        container.setVisibility(View.GONE);
        loadTasks();
    }

    @Override
    public void onDestroy() {
        DLCenterViewModel model = ViewModelProviders.of(this).get(DLCenterViewModel.class);
        // The same ViewModel instance is looked up again so the observer added in onCreate can be
        // removed.
        model.taskListData.removeObserver(taskListObserver);

        // Passing null clears every pending message, both the delayed what 1 and any queued list,
        // so none reach this destroyed activity.
        handler.removeCallbacksAndMessages(null);

        if (adapter != null) {
            adapter.listener = null;
        }
        if (taskControl != null) {
            // Swapped to the application context so the control no longer refers to the destroyed
            // activity.
            taskControl.context = getApplicationContext();
        }

        if (guideDialog != null) {
            guideDialog.dismiss();
        }

        PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().unregisterChangeListener(taskChangeListener);

        LoginHelper.getInstance().removeLoginListener(loginStateListener);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPwdTitle();
        // Redraws the shown tasks on each resume; tasks moved in or out elsewhere reload the list
        // through the change listener.
        loadTasksAsync();
    }

    static void openPwdPage(Activity activity, PrivateSpacePwdMgrPresenter.PrivateSpacePwdState state) {
        // The password page opens only for accounts with a phone number. Otherwise a
        // BindMobileDialog is shown carrying the requested state and a BindMobileListener.
        if (!TextUtils.isEmpty(LoginHelper.getInstance().account.getPhoneNumber())) {
            PrivateSpacePwdMgrActivity.start(activity, state, true);
        } else {
            BindMobileDialog dialog = new BindMobileDialog(activity);
            dialog.listener = new BindMobileListener(activity);
            dialog.state = state;
            dialog.show();
        }
    }

    //-----------------------------------------------Handler
    final void sendDelayedMessage() {
        // Removing first means repeated calls restart the 2-second wait instead of queueing
        // several messages. showEmptyStatus cancels it too.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, PrivateSpaceActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The status stub is inflated on the first call. The label is always reset to add-task, and
     * the container is hidden.
     */
    final void showEmptyStatus() {
        hideLoading();
        //status view
        if (statusView == null) {
            ViewStub stub = findViewById(R.id.private_space_status_vs);
            statusView = stub.inflate();
            statusActionTv = statusView.findViewById(R.id.private_space_status_action_tv);
            statusActionTv.setOnClickListener(new StatusActionClickListener(this));
        }
        statusView.setVisibility(View.VISIBLE);
        statusActionTv.setText(R.string.private_space_add_task);

        List<TaskInfo> tasks = DownloadTaskManager.getInstance().taskScheduler.getAllTasks();
        if (tasks != null && !tasks.isEmpty()) {
            // The add action is enabled only when the download scheduler holds at least one task.
            statusActionTv.setEnabled(true);
        } else {
            statusActionTv.setEnabled(false);
        }
        container.setVisibility(View.GONE);

        handler.removeMessages(1);
    }

    final void exitEditMode() {
        if (editTitleBar != null) {
            editTitleBar.setVisibility(View.GONE);
        }
        normalTitleBar.setVisibility(View.VISIBLE);
        // adapter.editMode is cleared before refreshStorageInfo, because that method hides the
        // storage line while the adapter is still in edit mode.
        adapter.editMode = false;
        for (TaskListItem listItem : adapter.data) {
            if (listItem != null) {
                listItem.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
        adapter.updateEditState();
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
        refreshStorageInfo();
        editMode = false;
    }

    //-----------------------------------------------Logic Method

    /**
     * 交给主线程处理.
     */
    private void sendTaskListMessage(List<TaskListItem> data) {
        Message message = handler.obtainMessage(2);
        // obtainMessage(2) already sets what, so this assignment does not change it. The list,
        // which may be null, travels in obj.
        message.what = 2;
        message.obj = data;
        handler.sendMessage(message);
    }

    /**
     * 隐藏唯一的Loading视图.
     */
    final void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /**
     * No worker is started when the id list is null or empty; a null list is posted to the handler
     * instead.
     */
    final void loadTasks() {
        List taskIds = PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().taskSet.taskIds;
        if (taskIds == null || taskIds.isEmpty()) {
            // 无任务
            sendTaskListMessage(null);
            return;
        }
        ThreadPools.execute(new LoadTasksRunnable(this, taskIds));
    }

    final void loadTasksAsync() {
        // Unlike loadTasks, this always runs a RefreshTasksRunnable on the pool and does not check
        // the task ids first.
        ThreadPools.execute(new RefreshTasksRunnable(this));
    }

    final void refreshStorageInfo() {
        PrivateSpaceTaskHelper psm = PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance();
        //是否可见
        storageView.setVisibility(psm.getTaskCount() > 0 && !adapter.editMode ? View.VISIBLE : View.GONE);
        if (storageView.getVisibility() == View.VISIBLE) {
            long totalSize = psm.taskSet.getTotalFileSize();

            //个数
            String countStr = "" + PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().getTaskCount();
            StringBuilder sb = new StringBuilder(String.format("已为您隐藏%s个文件", countStr));
            String sizeStr = "";
            // When the total is 0, the size suffix and its highlight are left out. With 3 tasks
            // the text is then just 已为您隐藏3个文件.
            if (totalSize > 0) {
                sizeStr = DownloadTimeFormatter.formatSize(totalSize);
                sb.append(String.format("（共%s）", sizeStr));
            }
            String target = sb.toString();
            sb.setLength(0);

            // This compares plain text, so an unchanged message keeps the spans already set.
            if (TextUtils.equals(target, storageTv.getText().toString())) {
                //内容未变，无需设置
                return;
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder(target);

            // Highlights the first occurrence of the count digits in the message.
            int countIndex = target.indexOf(countStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1AA3FF"));
            ssb.setSpan(colorSpan, countIndex, countIndex + countStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            if (!TextUtils.isEmpty(sizeStr)) {
                //size不为空
                int sizeIndex = target.indexOf(sizeStr);

                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#1AA3FF"));
                ssb.setSpan(colorSpan2, sizeIndex, sizeIndex + sizeStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            storageTv.setText(ssb);
        }
    }

    final void refreshOpenVipBar() {
        // The stub is inflated on the first call even when the bar will stay hidden.
        if (openVipBar == null) {
            ViewStub stub = findViewById(R.id.private_space_open_vip_bar_vs);
            View view = stub.inflate();
            openVipBar = view.findViewById(R.id.private_space_open_vip_bar);
        }
        // This early return also skips the sInstanceCount update at the end.
        if (PaymentChecker.isEnabled()) {
            openVipBar.setVisibility(View.GONE);
            return;
        }
        int count = PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().getTaskCount();
        // The bar shows only when the count is 8 to 10 and has risen since the last refresh, which
        // is stored in the static sInstanceCount. For example, going from 8 to 9 shows it, and a
        // second refresh at 9 hides it.
        if (count >= 8 && count <= 10) {
            if (PrivateSpaceOpenVipBar.sInstanceCount < count) {
                String tip = String.format("当前存放任务%d个（普通用户上限%d个）", PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().getTaskCount(),
                        10);

                SpannableStringBuilder ssb = new SpannableStringBuilder(tip);
                // The highlight covers the first "10" found in the text.
                int index = tip.indexOf("10");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF733B"));
                ssb.setSpan(colorSpan, index, index + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                openVipBar.tipView.setText(ssb);
                // The tips-show event is reported only when the bar goes from hidden to visible.
                if (openVipBar.getVisibility() != View.VISIBLE) {
                    StatReporter.report(PrivateSpaceStatistics.create("private_space_tips_show", true)); //上报私密空间tips弹出
                }
                openVipBar.setVisibility(View.VISIBLE);
            } else {
                openVipBar.setVisibility(View.GONE);
            }
        } else {
            openVipBar.setVisibility(View.GONE);
        }
        PrivateSpaceOpenVipBar.sInstanceCount = count;
    }
}
