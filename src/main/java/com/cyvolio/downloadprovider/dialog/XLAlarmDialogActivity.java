/*
 * Shows one of four small dialogs as a standalone activity, chosen by the int "type" extra: an
 * existing-task prompt, a no-SD-card notice, an account-kick notice, and a bandwidth offer built
 * from the "bandwidth" extra. onCreate reads the extras before calling the base onCreate, which
 * checks with DialogDisplayManager and finishes at once if the dialog is not allowed. It then sets
 * a shared layout and shows the one- or two-button row for that type. Button clicks go to small
 * listener classes that finish this activity and, for the task and bandwidth types, start a
 * follow-up screen. A static flag records whether an instance is between onCreate and onDestroy.
 */
package com.cyvolio.downloadprovider.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.downloadprovider.ad.R;

public class XLAlarmDialogActivity extends XLBaseDialogActivity {

	public static final int DIALOG_TYPE_TASK_EXISTED = 100100;
	public static final int DIALOG_TYPE_NO_SDCARD = 100101;
	public static final int DIALOG_TYPE_ACCOUNT_KICK = 100102;
	public static final int DIALOG_TYPE_KUAINIAO = 100103;

	/**
	 * Set true at the end of onCreate and false in onDestroy; being static, it is shared by every
	 * instance.
	 */
	private static boolean isShowing = false;

	private TextView titleView;
	private TextView contentView;
	private View twoButtonLayout;
	private View oneButtonLayout;
	private TextView leftButton;
	private TextView rightButton;
	private TextView bottomButton;

	private int dialogType;
	/**
	 * Package-private so OpenTaskDetailsClickListener can read it; -1 when the intent carries no
	 * taskId extra.
	 */
	long taskId;

	private String bandwidth;

	/**
	 * Starts the activity only when DialogDisplayManager allows the same number that getDialogType
	 * returns; FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start it.
	 */
	public static void showTaskExisted(Context context, long taskId) {
		if (DialogDisplayManager.getInstance()
				.isDialogAllowed(13)) {
			Intent intent = new XLIntent(context,
					XLAlarmDialogActivity.class);
			intent.putExtra("type", DIALOG_TYPE_TASK_EXISTED);
			intent.putExtra("taskId", taskId);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	@Override
	protected final int getDialogType() {
		return 13;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// A missing type falls back to the existing-task dialog; a type matching no case below
		// gets only the shared setup and close listeners.
		dialogType = intent.getIntExtra("type", DIALOG_TYPE_TASK_EXISTED);
		taskId = intent.getLongExtra("taskId", -1L);
		bandwidth = intent.getStringExtra("bandwidth");
		// The theme has to be set before super.onCreate and setContentView to apply to the window.
		if (dialogType == DIALOG_TYPE_ACCOUNT_KICK) {
			setTheme(R.style.ThunderTheme_Dialog);
		}
		super.onCreate(savedInstanceState);
		setContentView(com.cyvolio.common.R.layout.new_xl_dialog);
		twoButtonLayout = findViewById(com.cyvolio.common.R.id.dlg_2btn_layout);
		oneButtonLayout = findViewById(com.cyvolio.common.R.id.dlg_1btn_layout);
		titleView = (TextView) findViewById(R.id.dlg_title);
		contentView = (TextView) findViewById(R.id.dlg_content);
		leftButton = (TextView) findViewById(com.cyvolio.common.R.id.dlg_left_btn);
		rightButton = (TextView) findViewById(com.cyvolio.common.R.id.dlg_right_btn);
		bottomButton = (TextView) findViewById(com.cyvolio.common.R.id.dlg_bottom_btn);
		// One listener closes the dialog from both the left and bottom buttons; the account-kick
		// case replaces the bottom one below.
		AlarmFinishClickListener closeClickListener = new AlarmFinishClickListener(
				this);
		leftButton.setOnClickListener(closeClickListener);
		bottomButton.setOnClickListener(closeClickListener);
		switch (dialogType) {
		case DIALOG_TYPE_TASK_EXISTED:
			titleView.setVisibility(View.VISIBLE);
			twoButtonLayout.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
			contentView.setText(com.cyvolio.downloadprovider.lite.R.string.xa_task_existed);
			rightButton.setText("打开任务");
			rightButton.setOnClickListener(new OpenTaskDetailsClickListener(
					this));
			break;

		case DIALOG_TYPE_NO_SDCARD:
			oneButtonLayout.setVisibility(View.VISIBLE);
			contentView.setText(com.cyvolio.downloadprovider.lite.R.string.xa_no_sd);
			bottomButton.setText(R.string.ok);
			break;

		case DIALOG_TYPE_ACCOUNT_KICK:
			oneButtonLayout.setVisibility(View.VISIBLE);
			contentView.setText(com.cyvolio.downloadprovider.lite.R.string.account_kick);
			bottomButton.setText(com.cyvolio.common.R.string.gotit);
			bottomButton.setOnClickListener(new AccountKickClickListener(this));
			break;

		case DIALOG_TYPE_KUAINIAO:
			titleView.setVisibility(View.VISIBLE);
			twoButtonLayout.setVisibility(View.VISIBLE);
			titleView.setText(getResources().getString(
					com.cyvolio.downloadprovider.lite.R.string.kuainiao_dialog_title));
			contentView.setText(getResources().getString(
					com.cyvolio.downloadprovider.lite.R.string.kuainiao_dialog_content, this.bandwidth));
			rightButton.setText(getResources().getString(
					com.cyvolio.downloadprovider.lite.R.string.kuainiao_open_member));
			rightButton.setOnClickListener(new KuainiaoMemberClickListener(this));
			break;
		}
		XLAlarmDialogActivity.isShowing = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		XLAlarmDialogActivity.isShowing = false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Only the existing-task dialog closes on a touch outside its window, and the touch slop
		// widens the bounds: with a slop of 8 and a 600-wide decor view, x = 605 counts as inside
		// and x = 609 as outside.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			int slop = ViewConfiguration.get(this).getScaledWindowTouchSlop();
			View decor = getWindow().getDecorView();
			if (x < -slop || y < -slop || x > (decor.getWidth() + slop)
					|| y > (decor.getHeight() + slop)) {
				if (DIALOG_TYPE_TASK_EXISTED == dialogType) {
					finish();
					return true;
				}
			}
		}

		// Other dialog types, and touches inside the bounds, go to the default handling.
		return super.onTouchEvent(event);
	}
}
