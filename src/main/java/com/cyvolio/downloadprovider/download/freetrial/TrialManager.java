/*
 * Keeps the trial state of download tasks in a process-wide singleton: one TrialRecord per task
 * id, the speedup ratio and progress limit for the current trial, a listener list, and the handler
 * thread on which TrialMessageHandler polls the active trial. TrialHelper creates records and
 * posts to that thread. The handler moves records from ready to trying, try_over or try_fail,
 * notifies listeners here and adds the task to the daily trialled list in preferences. Membership
 * listeners registered at construction end a trying trial when the user's status changes, and
 * TrialDayResetTask clears the daily list when the date changes.
 */
package com.cyvolio.downloadprovider.download.freetrial;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LongSparseArray;

import com.cyvolio.common.androidutil.PreferenceStore;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.speed.SpeedStatusStore;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.config.SuperSpeedUpConfig;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper;
import com.cyvolio.downloadprovider.member.payment.util.ListenerList;
import com.cyvolio.vip.speed.SpeedTaskManager;
import com.cyvolio.vip.speed.sampling.SpeedSampler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class TrialManager {
    /**
     * Preference file "speedup_trail"; holds already_trail_task, a comma-wrapped id list such as
     * ",12,34,", and record_time, the yyyy-MM-dd date the list was last extended.
     */
    public PreferenceStore preferences;
    /**
     * Created together in TrialHelper.startTrial; when a trial ends only the looper is nulled, so
     * code checks trialLooper before using trialHandler.
     */
    volatile Handler trialHandler;
    volatile Looper trialLooper;
    /**
     * Set from PaymentChecker.isVip at construction; the payment listener refreshes it and the
     * login listener clears it.
     */
    boolean memberActive = false;
    /**
     * Share of the file a trial may download; 0.2 until the first refresh, then login-dependent,
     * or 1.0 for union_js trails.
     */
    double speedupRatio = 0.2d;
    /**
     * The handler ends a trial once task progress exceeds this fraction.
     */
    double progressLimit = 0.7d;
    ListenerList<TrialListener> listeners = new ListenerList<>();
    /**
     * Keyed by task id; nothing here removes a record, so hasRecord stays true for ended and
     * failed trials.
     */
    LongSparseArray<TrialRecord> records = new LongSparseArray<>(5);
    /** The task the free trial banner was first shown on, -1 until one is. */
    public long currentTrialTaskId = -1L;

    /**
     * The instance is built on first use of getInstance, when this holder class is initialised.
     */
    public static final class InstanceHolder {
        private static final TrialManager instance = new TrialManager();

        public static TrialManager getInstance() {
            return instance;
        }
    }

    /**
     * Subscribers override only the events they need; the boolean sent with each task id is
     * SpeedStatusStore.isUnlimited for that task, and onTrialStopped also receives the record's
     * isMember flag first.
     */
    public abstract static class TrialListener {
        public void onTrialPrepared(long taskId, boolean z) {
        }

        public void onTrialStarted(long taskId, boolean z) {
        }

        public void onTrialFailed(long taskId, boolean z) {
        }

        public void onTrialEnded(long taskId, boolean z) {
        }

        public void onTrialStopped(boolean z, long taskId, boolean z2) {
        }
    }

    /**
     * Start fields are filled when the handler moves the record to trying, end fields by
     * stopSpeedupTry; durations come from the task's mDownloadDurationTime.
     */
    static final class TrialRecord {
        long endDuration;
        long endSize;
        boolean isMember;
        long startDuration;
        long startSize;
        SpeedupTryState state;
        private long taskId;

        private TrialRecord(long taskId, SpeedupTryState state, boolean isMember) {
            this.startSize = 0;
            this.startDuration = 0;
            this.endSize = 0;
            this.endDuration = 0;
            this.taskId = taskId;
            this.state = state;
            this.isMember = isMember;
        }

        /**
         * The byte argument is ignored; this is the overload TrialHelper uses to create records.
         */
        TrialRecord(long j, SpeedupTryState speedupTryState, boolean z, byte b) {
            this(j, speedupTryState, z);
        }
    }

    /**
     * Registers the three membership listeners, opens the preference store before scheduling the
     * day reset that reads it, and reads the initial membership flag.
     */
    private TrialManager() {
        LoginHelper.getInstance().addFinishListener(new TrialLoginListener(this));
        LoginHelper.getInstance().addBooleanResultListener(new TrialPaymentListener(this));
        LoginHelper.getInstance().addBoolIntListener(new TrialMemberListener(this));
        if (this.preferences == null) {
            this.preferences = new PreferenceStore("speedup_trail");
        }
        ThreadPools.execute(new TrialDayResetTask(this));
        PayCenterHelper.InstanceHolder.getInstance();
        this.memberActive = PaymentChecker.isVip();
    }

    /**
     * This getter and the size getters below return -1 for a task without a record.
     */
    public final long getStartDuration(long j) {
        TrialRecord trialRecord = (TrialRecord) this.records.get(j);
        return trialRecord != null ? trialRecord.startDuration : -1;
    }

    public final long getEndDuration(long j) {
        TrialRecord trialRecord = (TrialRecord) this.records.get(j);
        return trialRecord != null ? trialRecord.endDuration : -1;
    }

    public final long getEndDownloaded(long j) {
        TrialRecord trialRecord = (TrialRecord) this.records.get(j);
        return trialRecord != null ? trialRecord.endSize : -1;
    }

    /**
     * Average before the trial, in size per 1000 duration units: 5000 over 2000 gives 2500; 0
     * without a record or when a start value is not positive.
     */
    public final long getAverageSpeed(long j) {
        TrialRecord trialRecord = (TrialRecord) this.records.get(j);
        return (trialRecord == null || trialRecord.startDuration <= 0 || trialRecord.startSize <= 0) ? 0 : (trialRecord.startSize * 1000) / trialRecord.startDuration;
    }

    /**
     * Average during the trial from the start and end snapshots: (9000 - 5000) * 1000 / (4000 -
     * 2000) = 2000; 0 if either difference is not positive, which includes a trial ended without
     * end values.
     */
    public final long getTrialAverageSpeed(long j) {
        TrialRecord trialRecord = (TrialRecord) this.records.get(j);
        if (trialRecord == null) {
            return 0;
        }
        long j2 = trialRecord.endSize - trialRecord.startSize;
        long j3 = trialRecord.endDuration - trialRecord.startDuration;
        return (j2 <= 0 || j3 <= 0) ? 0 : (j2 * 1000) / j3;
    }

    public final long getTrialDownloaded(long j) {
        TrialRecord trialRecord = (TrialRecord) this.records.get(j);
        return trialRecord != null ? trialRecord.startSize : -1;
    }

    public final boolean isTrying(long j) {
        TrialRecord trialRecord = (TrialRecord) this.records.get(j);
        return trialRecord != null && trialRecord.state == SpeedupTryState.trying;
    }

    final boolean isTryOver(long j) {
        TrialRecord trialRecord = (TrialRecord) this.records.get(j);
        return trialRecord != null && trialRecord.state == SpeedupTryState.try_over;
    }

    final boolean isTryFailed(long j) {
        TrialRecord trialRecord = (TrialRecord) this.records.get(j);
        return trialRecord != null && trialRecord.state == SpeedupTryState.try_fail;
    }

    /**
     * The free trial banner of a task card: for a task with a trial record (its states), else for
     * one that may start a normal trial (a super trial has a banner of its own).
     */
    public static boolean canShowTrialBanner(TaskInfo taskInfo) {
        return taskInfo != null && (InstanceHolder.getInstance().hasRecord(taskInfo.getTaskId())
                || FreeTrialController.canTrial(taskInfo) && !TrialHelper.isSpeedTrialType(taskInfo));
    }

    public final void setCurrentTrialTask(long taskId) {
        this.currentTrialTaskId = taskId;
    }

    public final boolean hasRecord(long j) {
        return this.records.get(j) != null;
    }

    /**
     * Returns the first id in the sparse array's ascending key order whose record is ready or
     * trying, or -1; TrialHelper uses it to allow one trial at a time.
     */
    public final long getActiveTaskId() {
        int size = this.records.size();
        for (int i = 0; i < size; i++) {
            TrialRecord trialRecord = (TrialRecord) this.records.valueAt(i);
            boolean z = (trialRecord == null || (trialRecord.state != SpeedupTryState.trying && trialRecord.state != SpeedupTryState.ready)) ? false : true;
            if (z) {
                return this.records.keyAt(i);
            }
        }
        return -1;
    }

    /**
     * Like getActiveTaskId, but only trying counts, so a trial still in ready state is ignored by
     * the membership listeners.
     */
    public final long getTryingTaskId() {
        int size = this.records.size();
        for (int i = 0; i < size; i++) {
            TrialRecord trialRecord = (TrialRecord) this.records.valueAt(i);
            boolean z = (trialRecord == null || trialRecord.state != SpeedupTryState.trying) ? false : true;
            if (z) {
                return this.records.keyAt(i);
            }
        }
        return -1;
    }

    final void refreshSpeedupRatio() {
        LoginHelper.getInstance();
        if (LoginHelper.isLoggedIn()) {
            // The configured threshold is treated as a percentage: 30 gives 0.3, computed in
            // float; logged-out users get 0.1. progressLimit goes back to 0.7, undoing a union_js
            // value.
            this.speedupRatio = SuperSpeedUpConfig.InstanceHolder.getInstance().getThreshold() * 1.0F / 100.0F;
        } else {
            this.speedupRatio = 0.1d;
        }
        this.progressLimit = 0.7d;
    }

    final double getSpeedupRatio() {
        // A non-positive ratio triggers a refresh; if the threshold itself is 0, the ratio stays 0
        // and is refreshed on every call.
        if (this.speedupRatio <= 0.0d) {
            refreshSpeedupRatio();
        }
        return this.speedupRatio;
    }

    /**
     * Notifications are skipped for -1 and for tasks without a record.
     */
    final void notifyTrialFailed(long j) {
        if (j != -1 && hasRecord(j)) {
            Iterator it = this.listeners.listeners.iterator();
            while (it.hasNext()) {
                TrialListener trialListener = (TrialListener) it.next();
                trialListener.onTrialFailed(j, SpeedStatusStore.isUnlimited(j));
            }
        }
    }

    final void notifyTrialPrepared(long j) {
        if (j != -1 && hasRecord(j)) {
            Iterator it = this.listeners.listeners.iterator();
            while (it.hasNext()) {
                TrialListener trialListener = (TrialListener) it.next();
                trialListener.onTrialPrepared(j, SpeedStatusStore.isUnlimited(j));
            }
        }
    }

    /**
     * Does nothing if the engine does not know the task, if it has no record or if it is already
     * over. Otherwise it resets the engine task state, marks the record over with end snapshots,
     * sends onTrialEnded and shuts down the handler thread.
     */
    public final void stopSpeedupTry(long j) {
        TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(j);
        if (taskInfo != null && hasRecord(j) && !isTryOver(j)) {
            DownloadTaskManager.getInstance();
            DownloadTaskManager.resetTaskState(j);
            TrialRecord trialRecord = (TrialRecord) this.records.get(j);
            trialRecord.state = SpeedupTryState.try_over;
            trialRecord.endSize = taskInfo.mDownloadedSize;
            trialRecord.endDuration = taskInfo.mDownloadDurationTime;
            this.records.put(j, trialRecord);
            String.format(Locale.getDefault(), "stopSpeedupTry taskId = %d, beforeAverageSpeed = %d, averageSpeedInTryPeriod = %d", new Object[]{Long.valueOf(j), Long.valueOf(getAverageSpeed(j)), Long.valueOf(getTrialAverageSpeed(j))});
            if (j != -1 && hasRecord(j)) {
                Iterator it = this.listeners.listeners.iterator();
                while (it.hasNext()) {
                    TrialListener trialListener = (TrialListener) it.next();
                    trialListener.onTrialEnded(j, SpeedStatusStore.isUnlimited(j));
                }
            }
            if (this.trialLooper != null) {
                this.trialHandler.removeCallbacksAndMessages(null);
                this.trialLooper.quit();
                this.trialLooper = null;
            }
        }
    }

    /**
     * Ids are matched with their surrounding commas, so 2 does not match inside ",12,".
     */
    final boolean isTrialTaskRecorded(long j) {
        return this.preferences.getString("already_trail_task", "").contains("," + j + ",");
    }

    final void recordTrialTask(long j) {
        String b = this.preferences.getString("already_trail_task", "");
        if (!b.contains("," + j + ",")) {
            StringBuilder stringBuilder = new StringBuilder(b);
            // Adds a leading comma when the list is empty or lacks one: "" becomes ",12," and then
            // ",12,34,". The date stamp lets TrialDayResetTask tell when the day has changed.
            if (stringBuilder.lastIndexOf(",") == -1 || !b.startsWith(",")) {
                stringBuilder.append(",");
            }
            stringBuilder.append(j).append(",");
            this.preferences.putString("already_trail_task", stringBuilder.toString());
            this.preferences.putString("record_time", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        }
    }

    /**
     * For each engine task without a trial record, calls setCurrentSpeed with the task id on its
     * speed sampler if it has one; runs after a trial is prepared and when a member becomes
     * active.
     */
    final void notifyUntrackedTasks() {
        for (TaskInfo taskInfo : DownloadTaskManager.getInstance().taskScheduler.getAllTasks()) {
            if (!hasRecord(taskInfo.getTaskId())) {
                long taskId = taskInfo.getTaskId();
                SpeedSampler taskCallback = SpeedTaskManager.SessionHolder.getInstance().getTaskCallback(taskId);
                if (taskCallback != null) {
                    taskCallback.setCurrentSpeed(taskId);
                }
            }
        }
    }

    final void notifyTrialEnded(long j) {
        if (j != -1 && hasRecord(j)) {
            Iterator it = this.listeners.listeners.iterator();
            while (it.hasNext()) {
                TrialListener trialListener = (TrialListener) it.next();
                trialListener.onTrialEnded(j, SpeedStatusStore.isUnlimited(j));
            }
        }
    }

    public final void addListener(TrialListener trialListener) {
        this.listeners.add(trialListener);
    }

    public final void removeListener(TrialListener trialListener) {
        this.listeners.remove(trialListener);
    }
}
