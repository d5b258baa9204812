package com.cyvolio.downloadprovider.kuainiao;

import android.text.TextUtils;

import com.cyvolio.common.accelerator.Accelerator;
import com.cyvolio.common.accelerator.impl.AcceleratorImpl;
import com.cyvolio.common.accelerator.model.BandwidthInfo;
import com.cyvolio.common.accelerator.user.KNUserMemberType;
import com.cyvolio.common.androidutil.AndroidUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.cache.TaskCache;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskBasicInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTimeFormatter;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The broadband speed-up (KuaiNiao) as the download screens use it: the user's free trials, a
 * trial start through the accelerator, the line's bandwidth, and a speed test of the running
 * downloads that tells whether a speed-up would help.
 */
public final class KuaiNiaoController {
    public static final class InstanceHolder {
        private static final KuaiNiaoController INSTANCE = new KuaiNiaoController();

        public static KuaiNiaoController getInstance() {
            return INSTANCE;
        }
    }

    public final KuaiNiaoManager manager = KuaiNiaoManager.getInstance();
    /** A trial start waits for the user's login or payment. */
    public boolean pendingAction;
    /** A try-info request is open. */
    public boolean querying;
    public int numOfTry;
    private final List<KNListener> knListeners = new CopyOnWriteArrayList<>();

    private KuaiNiaoController() {
        Accelerator.getInstance().core.init(BrothersApplication.getInstance(), null);
        Accelerator.getInstance().core.addListener(new KuaiNiaoEventDispatcher(this));
        LoginHelper.getInstance().addBoolIntListener(new KuaiNiaoLoginListener(this));
        LoginHelper.getInstance().addLogoutListener(new KuaiNiaoLogoutListener(this));
        manager.trialTask = this;
    }

    /** The speed-up can be used: the accelerator has a server to speak to. */
    public static boolean isEnabled() {
        return !TextUtils.isEmpty(Accelerator.getInstance().core.getServerUrl());
    }

    /** Someone follows the speed-up and it is enabled. */
    public boolean isActive() {
        return isEnabled() && !manager.listeners.isEmpty();
    }

    /** Starts the speed-up with one of the user's trials, as the signed-in user. */
    public void startTrial() {
        if (Accelerator.getInstance().core.getState() == AcceleratorImpl.STATE_IDLE) {
            Accelerator.getInstance().core.start(LoginHelper.getInstance().userInfo.getUserId(), AndroidUtil.getPeerId(),
                    LoginHelper.isVip(), KNUserMemberType.getKNUserMemberType(LoginHelper.getUserType()));
        }
    }

    public void reset() {
        numOfTry = 0;
        querying = false;
        pendingAction = false;
    }

    public void addListener(KNListener listener) {
        if (listener != null && !knListeners.contains(listener)) {
            knListeners.add(listener);
        }
    }

    /** Runs a speed test and tells the listeners its result. */
    public void startTest() {
        KuaiNiaoSpeedTester.getInstance().test(knListeners);
    }

    public static BandwidthInfo getBandwidthInfo() {
        return Accelerator.getInstance().core.getBandwidthInfo();
    }

    public static String formatSpeed(long bytesPerSecond) {
        return DownloadTimeFormatter.Holder.getInstance().formatSpeed(bytesPerSecond);
    }

    /**
     * Measures the line by the downloads running now: their total speed, in bits per second. With
     * no running download the test is refused.
     */
    public static final class KuaiNiaoSpeedTester {
        private static final KuaiNiaoSpeedTester INSTANCE = new KuaiNiaoSpeedTester();

        public static KuaiNiaoSpeedTester getInstance() {
            return INSTANCE;
        }

        /** Total speed of the running downloads in bytes per second, or -1 when none runs. */
        public long measure() {
            List<TaskBasicInfo> running = TaskCache.getInstance().getDownloadingTasks();
            if (running == null || running.isEmpty()) {
                return -1;
            }
            long total = 0;
            for (TaskBasicInfo info : running) {
                total += Math.max(0, info.mDownloadSpeed);
            }
            return total;
        }

        void test(List<KNListener> listeners) {
            long bytesPerSecond = measure();
            for (KNListener listener : listeners) {
                if (bytesPerSecond < 0) {
                    listener.onQueryRejected();
                    continue;
                }
                listener.onTryInfoQuery();
                listener.onSpeedMeasured((int) Math.min(Integer.MAX_VALUE, bytesPerSecond * 8));
                listener.onQuerySucceeded();
            }
        }
    }
}
