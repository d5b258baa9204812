package com.cyvolio.downloadprovider.download.player.views.member.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialController;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;

/**
 * The member button of the player while the played task downloads: "超级试用" starts the free
 * trial of super speed for the task, any other text opens the member payment; a user who is not
 * signed in signs in first.
 */
public class MemberActionView extends AppCompatTextView {
    static final String TRIAL_TEXT = "\u8d85\u7ea7\u8bd5\u7528";
    private TaskInfo taskInfo;
    /** Waits for the sign-in that handleClick started, then goes on with the action. */
    final BoolIntListener loginStateListener = new MemberActionLoginCallback(this);

    public MemberActionView(Context context) {
        this(context, null);
    }

    public MemberActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new MemberActionClickListener(this));
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    final void handleClick() {
        if (!LoginHelper.isLoggedIn()) {
            LoginHelper.getInstance().startLogin(getContext(), new MemberActionLoginListener(this),
                    LoginFrom.BASE_PAY, null);
            return;
        }
        if (PaymentChecker.isSuperVip()) {
            return;
        }
        openMemberAction(getTaskInfo(), TextUtils.equals(TRIAL_TEXT, getText().toString()));
    }

    /** trial: starts the task's free trial; else opens the payment for super speed. */
    final void openMemberAction(TaskInfo task, boolean trial) {
        if (trial && task != null) {
            FreeTrialController.getInstance().startTrial(task.getTaskId());
            return;
        }
        PaymentEntryActivity.start(getContext(), new PayEntryParam(PayFrom.DOWNLOAD_TASK_SUPER_SPEEDUP, "download_player"));
    }
}
