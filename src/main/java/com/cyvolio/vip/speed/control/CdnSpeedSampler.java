package com.cyvolio.vip.speed.control;

import android.text.TextUtils;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.auth.AuthManager;
import com.cyvolio.vip.speed.auth.AuthRequest;
import com.cyvolio.vip.speed.auth.AuthVerifyType;
import com.cyvolio.vip.speed.controller.SpeedTaskBase;
import com.cyvolio.vip.speed.controller.SpeedTaskController;
import com.cyvolio.vip.speed.SpeedTaskManager.SessionHolder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 速度采样器
 */
public final class CdnSpeedSampler extends SpeedTaskBase {
    public boolean sampling = false;
    long lastSize = 0;
    int supplementCount = 0;
    SpeedTaskController task;
    private SpeedTaskController[] tasks;
    public String key;
    SpeedCallback<KeyInfo> keyCallback = new KeyRefreshCallback(this);
    boolean requesting = false;
    SpeedService service = new SpeedServiceImpl();
    private ScheduledExecutorService executor;
    private ScheduledFuture future;

    public CdnSpeedSampler(long taskId, SpeedTaskController task, SpeedTaskController... tasks) {
        super(taskId);
        this.task = task;
        this.tasks = tasks;
    }

    @Override
    public final String getChannelName() {
        return "speed_control";
    }

    @Override
    public final void onTaskUpdate(long taskId) {
        // Does nothing while the session is active.
        if (SessionHolder.getInstance().isActive()) {
            return;
        }
        // With a key but no valid token, authorization is requested again before sampling
        // continues.
        if (!TextUtils.isEmpty(key) && (currentToken == null || !currentToken.isValid())) {
            SpeedTask taskInfo = getSpeedTask(this.taskId);
            requestAuth(taskInfo);
        }
        if (!sampling) {
            SpeedListInfo configInfo = SpeedConfigManager.getSpeedList();
            if (configInfo == null || !configInfo.isValid()) {
                return;
            }
            // Sampling starts only while the supplement count is below the server limit; lastSize
            // is reset so the first run only records a baseline.
            if (configInfo.queryTimes > supplementCount) {
                // One single-thread executor per sampler, created lazily and reused across
                // restarts.
                if (executor == null || executor.isShutdown()) {
                    executor = Executors.newScheduledThreadPool(1);
                }
                lastSize = 0;
                sampling = true;
                // Start delay and interval are both in seconds and come from the server config.
                future = executor.scheduleWithFixedDelay(new SpeedSamplingTask(this, configInfo), configInfo.samplingStart,
                        configInfo.samplingInterval, TimeUnit.SECONDS);
            }
        }
    }

    @Override
    public final void requestAuth(SpeedTask... taskInfos) {
        // Authorization needs a key, which arrives through KeyRefreshCallback.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (tasks != null) {
            // If another controller already holds a token, sampling stops and no request is made.
            for (SpeedTaskController task : tasks) {
                if (task.getToken() != null) {
                    formatMessage("任务（%d）正在进行%s", taskId, task.getVerifyType().getDescription());
                    cancelSampling();
                    return;
                }
            }
        }
        // Only one auth request at a time; AuthCallback clears the flag.
        if (requesting) {
            return;
        }
        requesting = true;
        // Only the first task info is used, so callers must pass at least one.
        SpeedTask taskInfo = taskInfos[0];
        AuthRequest authRequest = new AuthRequest(AuthVerifyType.token_level_control_speed, taskInfo);
        AuthManager.getInstance().requestAuth("speed_control", authRequest, key, new AuthCallback(this, authRequest));
    }

    @Override
    public final AuthVerifyType getVerifyType() {
        return AuthVerifyType.token_level_control_speed;
    }

    @Override
    public final void onTaskIdle() {
        cancelSampling();
    }

    public final void cancelSampling() {
        // Clears sampling only when a live future exists, so onTaskUpdate can reschedule.
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            sampling = false;
        }
    }

    @Override
    public final void release() {
        if (SessionHolder.getInstance().isActive()) {
            cancelSampling();
        }
    }

    @Override
    public final void onComplete() {
        shutdownSampling();
        // Clearing the key stops later onTaskInfos calls from requesting authorization.
        key = "";
        super.onComplete();
    }

    @Override
    public final void onDelete() {
        shutdownSampling();
        key = "";
        super.onDelete();
    }

    final void shutdownSampling() {
        cancelSampling();
        // The executor is shut down only if it was ever scheduled; after this, the null future
        // makes later cancels no-ops.
        if (future != null) {
            executor.shutdown();
            future = null;
        }
        clearToken();
    }


}
