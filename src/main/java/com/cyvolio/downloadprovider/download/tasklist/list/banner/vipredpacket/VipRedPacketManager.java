package com.cyvolio.downloadprovider.download.tasklist.list.banner.vipredpacket;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedPacketConditionsInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

import java.util.List;

/**
 * The VIP red packet offer of the download list: shown on one running task of a signed-in user
 * who is no member, for the offer's countdown (seconds); once it ran out or was closed it stays
 * away until the app restarts.
 */
public final class VipRedPacketManager {
    private static final VipRedPacketManager INSTANCE = new VipRedPacketManager();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public VipRedPacketBanner banner;
    public long taskId = -1L;
    public RedPacketConditionsInfo config;
    /** The offer's countdown, in seconds. */
    public long countDown;
    /** Seconds left of the running countdown. */
    public long remainTime;
    public VipRedPacketTimer timer;
    /** The countdown ran out or the user closed the offer. */
    boolean finished;

    private VipRedPacketManager() {
    }

    public static VipRedPacketManager getInstance() {
        return INSTANCE;
    }

    /** The stored offer (the first of the red packet conditions), null when there is none. */
    public RedPacketConditionsInfo loadConfig() {
        List<RedPacketConditionsInfo> offers = RedEnvelopeManager.getRedPacketConditions();
        this.config = offers.isEmpty() ? null : offers.get(0);
        return this.config;
    }

    public boolean shouldShow(DownloadTaskInfo task) {
        if (task == null || task.getTaskStatus() != 2 || finished) {
            return false;
        }
        if (!LoginHelper.isLoggedIn() || PaymentChecker.isVip()) {
            return false;
        }
        if (taskId != -1L && taskId != task.getTaskId() && remainTime > 0L) {
            // the offer is running on another task
            return false;
        }
        return loadConfig() != null;
    }

    /** Forgets the banner and task of an earlier bind; the countdown goes on. */
    public void resetState() {
        this.banner = null;
        this.taskId = -1L;
    }

    /** The countdown of the offer in whole seconds; 0 when it is no number. */
    public static long parseCountDown(String countDown) {
        if (countDown == null) {
            return 0L;
        }
        try {
            return Math.max(0L, Long.parseLong(countDown.trim()));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** One second passed; at 0 the offer ends and its banner goes. */
    void onTick() {
        if (remainTime > 0L) {
            remainTime--;
        }
        if (remainTime <= 0L) {
            finished = true;
            if (timer != null) {
                timer.stop();
            }
            if (banner != null) {
                banner.setShow(false, banner.boundTask);
            }
        } else if (banner != null) {
            banner.refreshView();
        }
    }

    void close() {
        finished = true;
        if (timer != null) {
            timer.stop();
        }
    }
}
