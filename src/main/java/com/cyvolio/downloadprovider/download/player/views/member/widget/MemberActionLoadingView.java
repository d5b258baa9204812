package com.cyvolio.downloadprovider.download.player.views.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;

/**
 * Shown over the player while a downloading task buffers: a tap offers member speed-up for the
 * task (signing in first when needed).
 */
public class MemberActionLoadingView extends FrameLayout implements View.OnClickListener {
    private TaskInfo taskInfo;
    /** Waits for the sign-in that a tap started, then goes on with the action. */
    final BoolIntListener loginStateListener = new LoadingViewLoginCallback(this);

    public MemberActionLoadingView(Context context) {
        this(context, null);
    }

    public MemberActionLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    @Override
    public void onClick(View v) {
        if (!LoginHelper.isLoggedIn()) {
            LoginHelper.getInstance().startLogin(getContext(), new LoadingViewLoginListener(this),
                    LoginFrom.BASE_PAY, null);
            return;
        }
        if (!PaymentChecker.isSuperVip() && !PaymentChecker.isVip()) {
            performMemberAction(getTaskInfo());
        }
    }

    /** Opens the member payment for speeding up task. */
    final void performMemberAction(TaskInfo task) {
        PaymentEntryActivity.start(getContext(), new PayEntryParam(PayFrom.DOWNLOAD_TASK_SUPER_SPEEDUP, "download_player_loading"));
    }
}
