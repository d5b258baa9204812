package com.cyvolio.common.accelerator.impl;

import android.content.Context;

import com.cyvolio.common.accelerator.AcceleratorApi;
import com.cyvolio.common.accelerator.AcceleratorListener;
import com.cyvolio.common.accelerator.base.AcceleratorBase;
import com.cyvolio.common.accelerator.base.AcceleratorCallback;
import com.cyvolio.common.accelerator.model.AccelerateInfo;
import com.cyvolio.common.accelerator.model.BandwidthInfo;
import com.cyvolio.common.accelerator.model.BandwidthResult;
import com.cyvolio.common.accelerator.model.NodeInfo;
import com.cyvolio.common.accelerator.model.TrafficResult;
import com.cyvolio.common.accelerator.model.TryResult;
import com.cyvolio.common.accelerator.model.UpgradeInfo;
import com.cyvolio.common.accelerator.request.AccelRequest;
import com.cyvolio.common.accelerator.request.NodeRequest;
import com.cyvolio.common.accelerator.request.RequestConfig;
import com.cyvolio.common.accelerator.service.AccelerateCallback;
import com.cyvolio.common.accelerator.service.KeepAliveManager;
import com.cyvolio.common.accelerator.service.ResultCallback;
import com.cyvolio.common.accelerator.service.StatusCallback;
import com.cyvolio.common.accelerator.user.KNUserMemberType;
import com.cyvolio.common.accelerator.user.UserInfo;
import com.cyvolio.common.accelerator.util.RequestBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The broadband speed-up client. start() asks the node service for this user's server, queries the line's
 * bandwidth there and requests the speed-up; while it runs a keepalive (/v2/keepalive) is sent on a timer.
 * Listeners get EVENT_* events.
 */
public class AcceleratorImpl extends AcceleratorBase implements AcceleratorApi, AcceleratorCallback {
    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTING = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_PAUSED = 3;

    public static final int EVENT_ERROR = 2;
    public static final int EVENT_START = 3;
    public static final int EVENT_READY = 4;
    public static final int EVENT_PAUSE = 5;
    public static final int EVENT_RESUME = 6;
    public static final int EVENT_STOP = 7;
    public static final int EVENT_KEEPALIVE_ERROR = 11;
    public static final int EVENT_NODE_ERROR = 12;
    public static final int EVENT_UPGRADE_ERROR = 13;

    public String serverAddress = "";
    private final List<AcceleratorListener> listeners = new CopyOnWriteArrayList<>();
    private RequestBuilder requestBuilder;
    private UserInfo user = new UserInfo();
    private String deviceId = "";
    private String version = "";
    private BandwidthInfo bandwidthInfo = new BandwidthInfo();
    private String token = "";

    @Override
    public boolean init(Context ctx, String logPath) {
        this.context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        this.requestBuilder = new RequestBuilder(context, deviceId);
        this.keepAlive = new KeepAliveManager(context, this, requestBuilder);
        return true;
    }

    @Override
    public void setVersion(String sn, int cmdid) {
        this.version = sn + "." + cmdid;
    }

    @Override
    public void addListener(AcceleratorListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(AcceleratorListener listener) {
        listeners.remove(listener);
    }

    void fire(int event, int type, String message) {
        for (AcceleratorListener l : listeners) {
            l.onEvent(event, type, message);
        }
    }

    @Override
    public void start(String userId, String devId, boolean isVip, KNUserMemberType type) {
        if (keepAlive == null) {
            throw new IllegalStateException("init() first");
        }
        this.deviceId = devId == null ? "" : devId;
        this.requestBuilder = new RequestBuilder(context, deviceId);
        keepAlive.networkClient = requestBuilder;
        updateUser(userId, user.sessionId, isVip, type);
        state = STATE_STARTING;
        failed = false;
        keepAlive.failCount = 0;
        fire(EVENT_START, 0, "");
        new NodeRequest().send(new AccelerateCallback(keepAlive));
    }

    /** The user changed (login, logout, VIP): an empty user id stops the speed-up. */
    public void updateUser(String userId, String sessionId, boolean isVip, KNUserMemberType type) {
        this.user = new UserInfo(userId, sessionId, isVip, type);
        if ((userId == null || userId.isEmpty()) && state != STATE_IDLE) {
            stop();
        }
    }

    @Override
    public void onNodeInfo(int err, NodeInfo nodeInfo, boolean isOffline) {
        if (isOffline) {
            state = STATE_IDLE;
            failed = true;
            fire(EVENT_NODE_ERROR, err, "no accelerator node");
            return;
        }
        if (nodeInfo != null && nodeInfo.sessionToken != null) {
            token = nodeInfo.sessionToken;
        }
        refresh();
    }

    /** Queries the line's bandwidth at the current server. */
    public void refresh() {
        if (keepAlive == null) {
            return;
        }
        String url = requestBuilder.buildUrl(getServerUrl(), "/v2/bandwidth", user, token);
        new AccelRequest<>(url, BandwidthResult.class).send(new StatusCallback(keepAlive));
    }

    @Override
    public void onBandwidthResult(int error, String json, BandwidthResult result) {
        if (error != 0 || result == null) {
            fire(EVENT_ERROR, error, json);
            return;
        }
        if (result.info != null) {
            bandwidthInfo = result.info;
        }
        if (state == STATE_STARTING) {
            requestSpeedUp();
        }
    }

    /** Asks the server to raise the line's bandwidth. */
    public void requestSpeedUp() {
        if (keepAlive == null) {
            return;
        }
        String url = requestBuilder.buildUrl(getServerUrl(), "/v2/upgrade", user, token);
        new AccelRequest<>(url, AccelerateInfo.class).send(new ResultCallback(keepAlive));
    }

    @Override
    public void onAccelerateResult(int error, String json, AccelerateInfo accelerateInfo) {
        if (error != 0 || accelerateInfo == null) {
            state = STATE_IDLE;
            failed = true;
            fire(EVENT_UPGRADE_ERROR, error, json);
            return;
        }
        info = accelerateInfo;
        if (accelerateInfo.bandwidth != null) {
            bandwidthInfo = accelerateInfo.bandwidth;
        }
        token = accelerateInfo.url;
        connected = true;
        running = true;
        state = STATE_RUNNING;
        keepAlive.start(user);
        fire(EVENT_READY, 0, "");
    }

    @Override
    public void onKeepAlive(String userId) {
        retryCount = 0;
    }

    @Override
    public void onKeepAliveError(int status, String message) {
        retryCount++;
        fire(EVENT_KEEPALIVE_ERROR, status, message);
    }

    @Override
    public void onCountdown(int remaining, boolean finished) {
        if (finished && state == STATE_RUNNING) {
            stop();
        }
    }

    @Override
    public void onUpgradeResult(int error, String json, UpgradeInfo result, String session) {
        if (error == 0 && result != null && result.info != null) {
            bandwidthInfo = result.info;
        }
    }

    @Override
    public void onTryResult(int error, String json, TryResult result) {
        tryResult = result;
    }

    @Override
    public void onTrafficResult(int error, String json, TrafficResult result) {
    }

    @Override
    public void stop() {
        if (keepAlive != null) {
            keepAlive.stop();
            keepAlive.cancelCountdown();
        }
        boolean wasOn = state != STATE_IDLE;
        state = STATE_IDLE;
        running = false;
        connected = false;
        if (wasOn) {
            fire(EVENT_STOP, 0, "");
        }
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void startRunning() {
        if (state == STATE_PAUSED) {
            resume();
        } else if (state == STATE_IDLE) {
            start(user.userId, deviceId, user.isVip, user.memberType);
        }
    }

    @Override
    public void pause() {
        if (state == STATE_RUNNING) {
            keepAlive.stop();
            state = STATE_PAUSED;
            fire(EVENT_PAUSE, 0, "");
        }
    }

    @Override
    public void resume() {
        if (state == STATE_PAUSED) {
            keepAlive.start(user);
            state = STATE_RUNNING;
            fire(EVENT_RESUME, 0, "");
        }
    }

    @Override
    public void release() {
        stop();
        listeners.clear();
    }

    @Override
    public void clean() {
        bandwidthInfo = new BandwidthInfo();
        token = "";
        serverAddress = "";
    }

    @Override
    public String getUrl() {
        return getServerUrl();
    }

    /** The server this user is served by, or the default one until a node answered. */
    public String getServerUrl() {
        if (keepAlive != null && keepAlive.serverAddress != null && !keepAlive.serverAddress.isEmpty()) {
            return keepAlive.serverAddress;
        }
        return serverAddress != null && !serverAddress.isEmpty() ? serverAddress : RequestConfig.DEFAULT_SERVER;
    }

    @Override
    public String getUserId() {
        return user.userId;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public BandwidthInfo getBandwidthInfo() {
        return bandwidthInfo;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getVersion() {
        return version;
    }
}
