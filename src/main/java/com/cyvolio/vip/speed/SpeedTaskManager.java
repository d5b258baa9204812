/*
 * Keeps one process-wide instance that maps task ids to SpeedTaskSession objects and records the
 * login session (id, key and running flag). That record decides whether each session uses its HTTP
 * or its BT sampler. updateSession stores a new login state and then stops or switches every
 * existing session. onTaskStateChanged creates a session the first time it sees a task that
 * taskService knows, and removeSession releases one. The query methods read a task's trail or
 * active sampler and return defaults when the task has no session. While enabled is false,
 * updateSession and onTaskStateChanged do nothing and the session getters report no session.
 */
package com.cyvolio.vip.speed;

import android.text.TextUtils;

import com.cyvolio.vip.speed.sampling.SimpleSpeedSampler;
import com.cyvolio.vip.speed.sampling.SpeedSampler;
import com.cyvolio.vip.speed.trail.TrailType;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理各任务的极速session及登录状态.
 */
public final class SpeedTaskManager {

    /**
	 * 各任务对应的session.
	 */
	public ConcurrentHashMap<Long, SpeedTaskSession> sessions =
			new ConcurrentHashMap<>(20 - 4);

    /**
	 * 是否开启.
	 */
	public boolean enabled = false;
    /**
	 * 是否已连接.
	 */
	public boolean connected = false;

    public SpeedSdkConfig taskListener;
    public SpeedTaskApi taskService;

    /**
     * running holds the isPaused flag from the last updateSession; isActive needs it to be true,
     * and that is the state in which sessions are switched to httpSession.
     */
    private long sessionId;
    private String sessionUrl;
    private boolean running = false;

    private boolean isDisabled() {
        return !enabled;
    }

    /**
     * The only instance is built in SessionHolder, and the JVM creates it when that holder class
     * is first initialized.
     */
    private SpeedTaskManager() {
    }

    public static final class SessionHolder {
        public static SpeedTaskManager getInstance() {
            return instance;
        }

        private static final SpeedTaskManager instance = new SpeedTaskManager();
    }

    /** Free trials can be used: the SDK is on and the user has no active speed-up membership. */
    public final boolean isTrailEnabled() {
        return enabled && !isActive();
    }

    public final SpeedTaskSession getSession(long taskId) {
        return sessions.get(taskId);
    }

    /**
     * Returns whichever sampler the session currently has active; updateSession can swap it later,
     * so the result may change between calls.
     */
    public final SpeedSampler getTaskCallback(long taskId) {
        SpeedTaskSession session = getSession(taskId);
        if (session != null) {
            return session.activeSession;
        }
        return null;
    }

    /**
	 * 是否已连接且处于活跃状态.
	 */
	private boolean isReady() {
        // Passed to switchMode as isConnected, so httpSession is enabled only when the manager is
        // connected as well as active.
        return connected && isActive();
    }

	public final void updateSession(long sessionId, String key, boolean isPaused) {
        if (isDisabled()) {
            return;
        }
        // Nothing happens when the id, key and flag all match the stored values, so repeated
        // identical calls do not stop or switch every session again.
        if (this.sessionId == sessionId && TextUtils.equals(key, sessionUrl) && this.running == isPaused) {
            return;
        }

        // A non-positive id or an empty key counts as logged out: connected is cleared and every
        // session falls back through stop before the new values are stored.
        if (sessionId <= 0L || TextUtils.isEmpty(key)) {
            connected = false;

            for (SpeedTaskSession session : sessions.values()) {
                session.stop();
            }

            this.sessionId = sessionId;
            this.sessionUrl = key;
            this.running = isPaused;
        } else {
            // connected is cleared only when isPaused is false; with true, the existing connected
            // value is kept.
            if (!isPaused) {
                this.connected = false;
            }

            this.sessionId = sessionId;
            this.sessionUrl = key;
            this.running = isPaused;

            // isReady is evaluated after the fields are updated. With isPaused true it equals
            // connected; with false it is false, because connected was just cleared.
            for (SpeedTaskSession entry : sessions.values()) {
                entry.switchMode(isPaused, isReady());
            }
        }

    }

    /**
     * At least one id must be passed, and only ids[0] is resumed. When the manager is not active,
     * even that id is ignored.
     */
    public final void resumeTasks(long... ids) {
        if (!isActive()) {
            return;
        }
		// 只处理第一个id
		for (int i = 0; i <= 0; i++) {
			long id = ids[0];
			SpeedSampler cb = getTaskCallback(id);
			if (cb != null) {
				cb.resumeSampling();
			}
		}
    }

    public final boolean isActive() {
        return running && isSessionValid();
    }

    public final boolean isSessionValid() {
        if (isDisabled()) {
            return false;
        }
        // Valid means enabled, a positive id and a non-empty key, both read through the getters
        // that blank them out while disabled.
        return getSessionId() > 0 && !TextUtils.isEmpty(getSessionUrl());
    }

    public final long getSessionId() {
        if (isDisabled()) {
            return 0;
        }
        return sessionId;
    }

    public final String getSessionUrl() {
        if (isDisabled()) {
            return "";
        }
        // A key stored with a non-positive id is hidden, so getSessionUrl returns "" unless both
        // the id and the key are set.
        if (sessionId <= 0 || TextUtils.isEmpty(sessionUrl)) {
            return "";
        }
        return sessionUrl;
    }

	/**
	 * Returns 2 for a task without a session; otherwise it returns the trail's speed type, the
	 * same value getTaskLevel returns when a session exists.
	 */
	public final int getTaskCode(long taskId) {
        SpeedTaskSession session = getSession(taskId);
        if (session == null) {
            return 2;
        }
        return session.trail.getSpeedType();

    }

    public final TrailType getTrailType(long taskId) {
        SpeedTaskSession session = getSession(taskId);
        if (session == null) {
            return null;
        }
        return session.trail.getTrailType();
    }

    public final int getTaskCounter(long taskId) {
        SpeedTaskSession session = getSession(taskId);
        if (session == null) {
            return 0;
        }
        return session.trail.getRemainingTimes();
    }

    public final boolean isTaskFlagged(long taskId) {
        SpeedTaskSession entry = getSession(taskId);
        return entry != null && entry.trail.queryDone;
    }

    /**
     * Same source as getTaskCode, but the default is 0 instead of 2 when there is no session.
     */
    public final int getTaskLevel(long taskId) {
        SpeedTaskSession session = getSession(taskId);
        if (session == null) {
            return 0;
        }
        return session.trail.getSpeedType();
    }

    /**
     * Reports the team level only while the HTTP sampler is active; with the BT sampler or no
     * session it returns 0.
     */
    public final int getDownloadLevel(long taskId) {
        SpeedSampler session = getTaskCallback(taskId);
        if (session instanceof SimpleSpeedSampler) {
            return ((SimpleSpeedSampler) session).team.teamLevel;
        }
        return 0;
    }

    public final boolean isTaskEligible(long taskId) {
        SpeedSampler session = getTaskCallback(taskId);
        if (session instanceof SimpleSpeedSampler) {
            return ((SimpleSpeedSampler) session).team.canAutoJoin();
        }
        return false;
    }

	/**
	 * Only cids[0] is used, and at least one id must be passed. The httpSession's team is queued
	 * whichever sampler is active, and enabled is not checked.
	 */
	public final void refreshSession(long... cids) {
        // 只处理第一个id
        for (int i = 0; i <= 0; i++) {
            long cid = cids[0];
            SpeedTaskSession session = sessions.get(cid);
            if (session != null) {
                session.httpSession.team.insertQueue();
            }
        }
    }

    /**
     * A task the SDK can speed up (one taskService gives) gets its session the first time it runs;
     * the session is then told the task's state.
     */
    public final void onTaskStateChanged(long taskId) {
        // A task unknown to taskService, or any task while taskService is null, never gets a
        // session.
        if (isDisabled() || getTaskEntry(taskId) == null) {
            return;
        }
        SpeedTaskSession session = sessions.get(taskId);
        if (session == null) {
            session = new SpeedTaskSession(taskId);
            sessions.put(taskId, session);
        }
        // Each state change calls stop on the active sampler, including right after a new session
        // is created.
        session.activeSession.stop();
    }

    public final void removeSession(long taskId) {
        // The session is removed from the map before release, so lookups made during teardown no
        // longer find it.
        SpeedTaskSession session = sessions.remove(taskId);
        if (session != null) {
            session.release();
        }
    }

    public final SpeedTask getTaskEntry(long taskId) {
        if (taskService == null) {
            return null;
        }

        return taskService.getTask(taskId);
    }

}
