/*
 * Status line for a task that tells whether super-channel acceleration is running, on trial or
 * available. updateStatus checks, in a fixed order, feature support, a null task, task status 8,
 * membership and then trial state. A final banner check can hide a line that was shown. GONE
 * removes the view from the layout, while INVISIBLE keeps its space.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

/**
 * description: 作为占位View显示任务的超级加速状态，
 *              根据任务状态和会员状态决定展示的文案与可见性
 */
public class SuperSpeedupStatusView extends AppCompatTextView {
    public SuperSpeedupStatusView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public SuperSpeedupStatusView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    public final void updateStatus(TaskInfo task) {
        if (!SuperSpeedUpManager.isSuperSpeedUpSupported()) {
            setVisibility(View.GONE);
            return;
        }
        if (task == null) {
            setVisibility(View.GONE);
            return;
        }
        // 任务状态不可出现相关的View
        if (task.getTaskStatus() == 8) {
            setVisibility(View.GONE);
            return;
        }

        if (PaymentChecker.isVip()) {
            // Every VIP starts as GONE. Only a super VIP whose task has status 2 and
            // mHasVipChannelSpeedup set gets text, and other super VIPs become INVISIBLE. Plain
            // VIPs stay GONE and skip the trial checks.
            setVisibility(GONE);
            if (PaymentChecker.isSuperVip()) {
                if (task.getTaskStatus() == 2 && task.mHasVipChannelSpeedup) {
                    setText("已连接超级通道进行加速");
                    setVisibility(VISIBLE);

                } else {
                    setVisibility(INVISIBLE);
                }
            }
            return;
        }

        // For non-VIPs the order is: trial ended, then this task being the current trial task,
        // then trial eligibility. The first match sets the text.
        if (TrialHelper.isTrialEnd(task)) {
            setText("当前可以用超级通道进行加速");
            setVisibility(View.VISIBLE);
        }else {
            if (SuperSpeedUpManager.InstanceHolder.getInstance().isTrialTaskId(task.getTaskId())) {
                setText("当前正在试用超级通道进行加速");
                setVisibility(View.VISIBLE);
            }else {
                if (SuperSpeedUpManager.isTrialEligible(task)) {
                    setText("当前可以用超级通道进行加速");
                    setVisibility(VISIBLE);
                } else {
                    setVisibility(INVISIBLE);
                }
            }
        }

        // 针对显示了，但是又不符合UI的条件, 不显示
        if (getVisibility() == VISIBLE && !SuperSpeedUpHelper.shouldShowTrialBanner(task)) {
            setVisibility(View.INVISIBLE);
        }
    }
}
