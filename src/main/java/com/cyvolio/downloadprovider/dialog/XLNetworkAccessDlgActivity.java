/*
 * Dialog activity shown on a non-Wi-Fi network that offers to continue downloads over the mobile
 * network. Callers pass click listeners through start, which parks them in static fields that
 * onCreate moves into the instance, along with the type and taskId extras. Pending task lists also
 * live in static fields, filled by setPendingTasks and dropped in finish. Each onResume checks
 * whether mobile-network downloading is now allowed. If it is, onResume restarts the single task,
 * all tasks or the pending list, shows a toast when something was restarted, and closes the
 * dialog.
 */
package com.cyvolio.downloadprovider.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.common.businessutil.BusinessConfig;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.control.DownloadControlManager;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载窗口的定制对话框：非wifi
 */
public class XLNetworkAccessDlgActivity extends XLBaseDialogActivity {

	private TextView linkView;
	protected TextView confirmButton;
	protected TextView cancelButton;
	protected TextView contentView;

	View.OnClickListener confirmListener = null;
	View.OnClickListener cancelListener = null;

	/**
	 * Static hand-off from start to onCreate; onCreate copies and nulls them, so a second start
	 * before the first instance is created replaces the first pair.
	 */
	public static View.OnClickListener pendingConfirmListener = null;
	public static View.OnClickListener pendingCancelListener = null;

	/**
	 * When false at finish, pendingTaskIds is dropped too; pendingTasks is dropped in either case.
	 */
	boolean confirmed;

	String type;

	private long taskId = -1;
	
	/**
	 * taskId：>= 0 对应单个任务；== -2 对应全部任务。
	 */
	public static void start(View.OnClickListener confirmListener,
			View.OnClickListener cancelListener, String type, long taskId) {
		pendingConfirmListener = confirmListener;
		pendingCancelListener = cancelListener;
		Intent intent = new Intent(BrothersApplication.getInstance(),
				XLNetworkAccessDlgActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("type", type);
		intent.putExtra("taskId", taskId);
		BrothersApplication.getInstance().startActivity(intent);
		// The report is sent once the start is requested, even if the base onCreate then finishes
		// because the dialog is not allowed.
		DownloadReporter.reportNetworkDialogShow(type);
	}

	private static List<TaskInfo> pendingTasks;
	public static List<String> pendingTaskIds;
	/**
	 * Copies the entries into a reused static list, so later changes to the caller's list do not
	 * reach it; a null argument makes addAll throw.
	 */
	public static void setPendingTasks(List<TaskInfo> list) {
		if (pendingTasks == null) {
			pendingTasks = new ArrayList<TaskInfo>();
		}
		pendingTasks.clear();
		pendingTasks.addAll(list);
	}
	
	/**
	 * Looks the cid up in pendingTaskIds, not in pendingTasks; null or empty ids give false.
	 */
	public static boolean isTaskPending(String cid) {
		if (!CollectionUtils.isEmpty(pendingTaskIds)) {
			return pendingTaskIds.contains(cid);
		}else {
			return false;
		}
	}
	
	public static void clearPendingTasks() {

		pendingTasks = null;
	}
	
	public static void removePendingTask(String cid){
		// Reading the field once means the null check and the remove act on the same list even if
		// the field is reset in between.
		List<String> tmpIds = pendingTaskIds;
		if(tmpIds != null){
			tmpIds.remove(cid);
		}
	}

	@Override
	protected final int getDialogType() {
		return 22;
	}

	@Override
	public void finish() {
		super.finish();
		if (!confirmed) {
			pendingTaskIds = null;
		}
		pendingTasks = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The listeners leave the static fields as soon as this instance takes them, so the
		// statics no longer hold them.
		confirmListener = pendingConfirmListener;
		cancelListener = pendingCancelListener;
		pendingConfirmListener = null;
		pendingCancelListener = null;

		type = getIntent().getStringExtra("type");
		// -1 when missing; onResume treats values of 0 and up as one task and -2 as all tasks.
		taskId = getIntent().getLongExtra("taskId", -1);

		setContentView(R.layout.dialog_content_style_link);

		contentView = (TextView) findViewById(com.cyvolio.downloadprovider.ad.R.id.dlg_content);
		contentView.setText("当前为非WIFI网络，已为您暂停下载和边下边播");

		confirmButton = (TextView) findViewById(com.cyvolio.downloadprovider.ad.R.id.dlg_confirm_btn);
		confirmButton.setText("继续下载");
		confirmButton.setOnClickListener(new NetworkAccessConfirmListener(this));

		cancelButton = (TextView) findViewById(com.cyvolio.downloadprovider.ad.R.id.dlg_cancel_btn);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new NetworkAccessCancelListener(this));

		linkView = (TextView) findViewById(R.id.dlg_content_link);
		linkView.setText("点此可开启移动数据下载/播放开关>>");
		linkView.setOnClickListener(new NetworkAccessSettingListener(this));

	}

	@Override
	public void onResume() {
		super.onResume();
		boolean handled = false;
		// Runs on every resume, so a change to the mobile-download setting made while this dialog
		// was in the background is acted on when it comes back.
		if (BusinessConfig.getInstance().isMobileNetDownloadAllowed()) {
			// A task id and a pending list can both apply; handled is set by whichever branches
			// run, and the toast shows once, for 3000 ms.
			if (taskId >= 0) {
				DownloadTaskManager.getInstance().startTasksByFlag(true, taskId);
				handled = true;
			}
			if (taskId == -2) {
				DownloadTaskManager.getInstance().startAllTasks(true);
				handled = true;
			}
			// Local copy of the static list, since finish sets pendingTasks to null.
			List<TaskInfo> tmpTaskInfos = pendingTasks;
			if (!CollectionUtils.isEmpty(tmpTaskInfos)) {
				DownloadControlManager.getInstance().resumeTasks(tmpTaskInfos, true);
				handled = true;
			}
			if(handled){
				XLToast.showToastWithDuration(getString(R.string.download_center_mobile_net_download_tip), 3000);
			}
			// The dialog closes whenever mobile downloads are allowed, even if nothing was
			// restarted.
			finish();
		}
	}

}
