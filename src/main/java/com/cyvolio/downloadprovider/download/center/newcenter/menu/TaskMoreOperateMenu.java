/*
 * Popup of per-task actions in the download center: share, copy URL, delete, rename, and moving a
 * task into or out of the private space. The constructor inflates the layout and gives each button
 * a small listener class that holds this menu. Those listeners read the package-private fields
 * here and call back into the static helpers for sub-task deletion and private-space toggling.
 * showMenu places the popup below or above an anchor view depending on the room left. The delete
 * and guide dialogs live in fields so later callbacks can reach them.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.menu;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.center.DLCenterUtil;
import com.cyvolio.downloadprovider.download.center.DownloadCenterActivity;
import com.cyvolio.downloadprovider.download.center.newcenter.DLCenterViewModel;
import com.cyvolio.downloadprovider.download.center.widget.BasePopupWindow;
import com.cyvolio.downloadprovider.download.center.widget.SelectionDialog;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.control.DownloadControlManager;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.player.playable.PlayableController;
import com.cyvolio.downloadprovider.download.privatespace.PrivateFileHelper;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceActivity;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceGuideDialog;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceTaskHelper;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceStatistics;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordManager;
import com.cyvolio.downloadprovider.util.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class TaskMoreOperateMenu extends BasePopupWindow {
    /**
     * The task the actions apply to; the constructor sets it and the button listeners read it.
     */
    TaskInfo taskInfo;
    /**
     * When non-null, delete and rename act on this sub task instead of the whole task; the
     * constructor starts it as null.
     */
    BTSubTaskInfo subTaskInfo;
    /**
     * Consulted by delete to stop playback of a removed item; when it is null, that step is
     * skipped.
     */
    PlayableController playableController;
    Context context;
    private int fromType = 0;
    DownloadControl downloadControl;
    /**
     * Report source name derived from fromType by DLCenterUtil and passed to the share, delete and
     * rename reports.
     */
    String reportFrom;
    private View contentView;
    private View shareButton;
    private View copyUrlButton;
    /**
     * Its label doubles as state: togglePrivateSpace compares it with the remove string to choose
     * a direction.
     */
    TextView privateButton;
    private View deleteButton;
    private View renameButton;
    /**
     * Kept so the confirm listener can read the delete-file checkbox after the dialog has been
     * shown.
     */
    SelectionDialog deleteDialog;
    /**
     * Created the first time adding to the private space is refused, and reused afterwards.
     */
    PrivateSpaceGuideDialog privateSpaceDialog;

    public TaskMoreOperateMenu(Context context, TaskInfo taskInfo, DownloadControl downloadControl, int fromType) {
        super(context);
        this.context = context;
        this.taskInfo = taskInfo;
        this.subTaskInfo = null;
        this.downloadControl = downloadControl;
        this.fromType = fromType;
        this.reportFrom = DLCenterUtil.getReportFrom(this.fromType);
        this.contentView = LayoutInflater.from(context).inflate(R.layout.layout_dl_more_operate_menu, null);
        setContentView(this.contentView);
        // The menu is 132dp wide and wraps its content in height; showMenu instead assumes 186dp,
        // or 150dp for a sub task, when placing it.
        setWidth(DensityUtil.dp2px(132.0f));
        setHeight(-2);
        // Tapping the content background closes the menu.
        this.contentView.setOnClickListener(new DismissListener(this));
        this.shareButton = this.contentView.findViewById(R.id.share_btn);
        this.copyUrlButton = this.contentView.findViewById(R.id.copy_url_btn);
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        this.deleteButton = this.contentView.findViewById(R.id.delete_btn);
        this.deleteButton.setOnClickListener(new DeleteClickListener(this));
        this.privateButton = (TextView) this.contentView.findViewById(R.id.put_private_btn);
        // The label starts as remove or add depending on whether the task is already private;
        // togglePrivateSpace later reads this label back.
        this.privateButton.setText(PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().isPrivateTask(this.taskInfo) ? R.string.download_task_more_operation_private_remove : R.string.download_task_more_operation_private_add);
        this.privateButton.setOnClickListener(new PrivateClickListener(this));
        this.copyUrlButton.setOnClickListener(new CopyUrlListener(this));
        this.renameButton = this.contentView.findViewById(R.id.rename_btn);
        this.renameButton.setOnClickListener(new RenameClickListener(this));
        if (this.subTaskInfo != null) {
            this.privateButton.setVisibility(8);
        }
    }

    /**
     * Positions the menu against the anchor view in window coordinates. If the usable space below
     * the anchor is at least 186dp, the menu shows just below it, shifted 84dp to the left.
     * Otherwise it shows above the anchor, shifted 87dp, with a down-arrow background.
     */
    public static void showMenu(Activity activity, TaskMoreOperateMenu taskMoreOperateMenu, View view) {
        int offset = DensityUtil.dp2px(-3.0f);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int top = location[1];
        int height = view.getHeight() + top;
        // Room below is the screen height minus the anchor's bottom edge. For example, a 2000px
        // screen with the anchor top at 1500 and a 100px height gives 400px before the
        // activity-specific deductions.
        int spaceBelow = ScreenUtil.getScreenHeight() - height;
        int menuHeight = DensityUtil.dp2px(186.0f);
        Resources resources;
        if (activity instanceof MainTabActivity) {
            resources = activity.getResources();
            // Subtracting the negative offset adds 3dp back, matching the 3dp overlap used when
            // the menu is shown below the anchor.
            spaceBelow = (spaceBelow - ((int) resources.getDimension(R.dimen.main_bottom_tab_height))) - offset;
        } else if (activity instanceof DownloadCenterActivity) {
            spaceBelow = (spaceBelow - StatusBarUtil.getStatusBarHeight((Context) activity)) - offset;
        }
        // At density 2, menuHeight is 372px, so a spaceBelow of 400 places the menu at y = anchor
        // bottom - 6px.
        if (spaceBelow >= menuHeight) {
            taskMoreOperateMenu.showAtLocation(activity.getWindow().getDecorView(), 0, location[0] - DensityUtil.dp2px(84.0f), (location[1] + view.getHeight()) + offset);
            return;
        }
        // Not enough room below the anchor: show the menu above it with a downward arrow
        int arrowOffset = DensityUtil.dp2px(-5.0f);
        // A sub-task menu is treated as 150dp tall when placed above the anchor.
        if (taskMoreOperateMenu.subTaskInfo != null) {
            menuHeight = DensityUtil.dp2px(150.0f);
        }
        taskMoreOperateMenu.contentView.setBackgroundResource(R.drawable.pop_menu_bg_arrow_down);
        // The top edge is the anchor top minus menuHeight minus the anchor height, plus 5dp. For
        // example, at density 2 with top 1500, height 100 and menuHeight 372: 1500 - 372 - 100 +
        // 10 = 1038.
        taskMoreOperateMenu.showAtLocation(activity.getWindow().getDecorView(), 0, location[0] - DensityUtil.dp2px(87.0f), ((location[1] - menuHeight) - view.getHeight()) - arrowOffset);
    }

    /**
     * Removes one BT sub task. It deletes the local file if present and passes the sub task to
     * setSubTaskInfos as a one-item list. It then either deletes the parent task or re-selects the
     * remaining sub tasks. The sibling count is read before setSubTaskInfos runs, so it includes
     * the sub task being removed.
     */
    static void deleteSubTask(TaskMoreOperateMenu menu, BTSubTaskInfo subTaskInfo) {
        ArrayList<BTSubTaskInfo> deletedList = new ArrayList<>();
        deletedList.add(subTaskInfo);
        File file = new File(subTaskInfo.mLocalFileName);
        // The result of delete() is not used, so a file that cannot be removed does not stop the
        // task update.
        if (file.exists()) {
            file.delete();
        }
        List<BTSubTaskInfo> subTaskInfos = DownloadTaskManager.getInstance().getSubTaskInfos(subTaskInfo.mParentTaskId);
        int index = 0;
        int size;
        if (subTaskInfos != null) {
            size = subTaskInfos.size();
        } else {
            size = 0;
        }
        DownloadTaskManager.getInstance().setSubTaskInfos(menu.taskInfo, deletedList);
        // The last sub task removes the whole task
        if (size == 1) {
            DownloadControlManager.getInstance().deleteTask(menu.taskInfo, true);
            return;
        }
        // With 3 sub tasks, the play records of the removed one are cleared and the other two BT
        // indexes fill a 2-slot array. Those indexes are selected again and the view model is told
        // which sub task went. With a null list, only the file and setSubTaskInfos steps run.
        if (size > 1) {
            deletePlayRecords(deletedList);
            // Keep every other sub task selected
            long[] remainingIndexes = new long[size - 1];
            // The array has size - 1 slots, so the list is expected to contain the removed sub
            // task exactly once.
            for (BTSubTaskInfo other : subTaskInfos) {
                if (other.mTaskId != subTaskInfo.mTaskId) {
                    remainingIndexes[index] = other.mBTSubIndex;
                    index++;
                }
            }
            DownloadTaskManager.getInstance().selectSubTasks(menu.taskInfo.getTaskId(), remainingIndexes, null);
            // Posting to DLCenterViewModel needs menu.context to be a FragmentActivity; observers
            // receive the menu's own subTaskInfo.
            ViewModelProviders.of((FragmentActivity) menu.context).get(DLCenterViewModel.class).subTaskDeleted.postValue(menu.subTaskInfo);
        }
    }

    /**
     * Clears play records keyed by each sub task's local file path, all in one PlayRecordManager
     * call.
     */
    static void deletePlayRecords(List<BTSubTaskInfo> list) {
        List urls = new ArrayList(list.size());
        for (BTSubTaskInfo bTSubTaskInfo : list) {
            urls.add(bTSubTaskInfo.mLocalFileName);
        }
        PlayRecordManager.getInstance().deleteRecordsByUrls(urls);
    }

    /**
     * Moves the menu's task into or out of the private space, choosing the direction by comparing
     * the button label with the remove string. It then dismisses the menu, updates the task cache,
     * and signals the view model when the cache is empty.
     */
    static void togglePrivateSpace(TaskMoreOperateMenu menu) {
        boolean isRemove = TextUtils.equals(menu.privateButton.getText().toString(),
                menu.privateButton.getResources().getString(R.string.download_task_more_operation_private_remove));
        if (isRemove) {
            PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().removeTask(menu.taskInfo.getTaskId(), "private_space_sigle_task", false);
            // The success toast follows removeTask and does not depend on any result from it.
            XLToast.showToast(menu.context.getString(R.string.private_space_move_out_success));
        } else {
            PrivateSpaceTaskHelper manager = PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance();
            TaskInfo taskInfo = menu.taskInfo;
            // added starts true, so a null task, or one already in the set, skips the add and
            // takes the success branch.
            boolean added = true;
            if (taskInfo != null && !manager.taskSet.containsTask(taskInfo.getTaskId())) {
                // When canAdd(1) returns false, nothing is stored and the guide dialog is shown
                // instead.
                if (!PrivateSpaceTaskHelper.canAdd(1)) {
                    added = false;
                } else {
                    manager.taskSet.addTask(taskInfo.getTaskId());
                    // Custom flags are written to the engine only when they differ from 300.
                    if (taskInfo.getCustomFlags() != 300L) {
                        DownloadTaskManager.getInstance().setCustomFlags(taskInfo.getTaskId(), 300L);
                    }
                    manager.saveTaskIds();
                    // Only a task in status 8 has its local file hidden.
                    if (taskInfo.getTaskStatus() == 8) {
                        PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance();
                        PrivateFileHelper.hideFile(taskInfo.getTaskId(), taskInfo.mLocalFileName);
                    }
                    // A file size of zero or less is reported as 0.
                    PrivateSpaceStatistics.reportTaskAction("dl_center_sigle_task", 1, taskInfo.mFileSize > 0L ? taskInfo.mFileSize : 0L, "add");
                    // The state receives the updated id set last, before shouldOpenSpace is
                    // consulted below.
                    manager.state.updateTaskIds(manager.taskSet.taskIds);
                }
            }
            if (!added) {
                if (menu.privateSpaceDialog == null) {
                    menu.privateSpaceDialog = new PrivateSpaceGuideDialog(menu.context, "dl_center_sigle_task");
                }
                menu.privateSpaceDialog.show();
            } else {
                Context context;
                // The private space screen opens when the state asks for it and the context is an
                // Activity. Otherwise the view model gets the moved task id, which needs a
                // FragmentActivity context.
                if (PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().state.shouldOpenSpace() && (context = menu.context) instanceof Activity) {
                    PrivateSpaceActivity.checkAndOpen((Activity) context);
                } else {
                    ViewModelProviders.of((FragmentActivity) menu.context).get(DLCenterViewModel.class).taskMovedToPrivate
                            .postValue(menu.taskInfo.getTaskId());
                }
            }
        }
        // This runs for both directions and after a refused add, once the guide dialog is shown.
        menu.dismiss();
        ArrayList<TaskInfo> tasks = new ArrayList<>();
        tasks.add(menu.taskInfo);
        DownloadTaskManager taskManager = DownloadTaskManager.getInstance();
        // The task cache may be absent; both the update and the count check guard against null,
        // and a missing cache counts as 0 tasks.
        if (taskManager.taskScheduler.getTaskCache() != null) {
            taskManager.taskScheduler.getTaskCache().updateTasks(tasks);
        }
        DownloadTaskManager countManager = DownloadTaskManager.getInstance();
        // When the cache holds no tasks, the view model is told the list changed, with this task
        // as the value.
        if ((countManager.taskScheduler.getTaskCache() != null ? countManager.taskScheduler.getTaskCache().getTaskCount() : 0) == 0) {
            DLCenterViewModel dLCenterViewModel = ViewModelProviders.of((FragmentActivity) menu.context).get(DLCenterViewModel.class);
            if (dLCenterViewModel != null) {
                dLCenterViewModel.taskListChanged.postValue(menu.taskInfo);
            }
        }
    }
}
