package com.zenriro.common.new_ptl.member.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.zenriro.common.new_ptl.member.XLOnUserListener;
import com.zenriro.common.new_ptl.member.XLUserInfo;
import com.zenriro.common.new_ptl.member.base.network.AsyncHttpProxy;
import com.zenriro.common.new_ptl.member.task.UserTaskBase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The account SDK: its context and app identity, the signed-in user, the running tasks (by id) and the listeners
 * their results go to, and the HTTP proxy the tasks post through.
 */
public class XLUserSdk {
    private static final XLUserSdk INSTANCE = new XLUserSdk();

    private Context context;
    private int appId;
    private String appName = "";
    private String clientVersion = "";
    private volatile boolean initialized;
    private volatile boolean loggedIn;
    private String secureKey = "";
    private final XLUserInfo userInfo = new XLUserInfo();
    private final AsyncHttpProxy httpProxy = new AsyncHttpProxy();
    private final AtomicInteger taskIds = new AtomicInteger(1);
    private final SparseArray<UserTaskBase> tasks = new SparseArray<>();
    private final List<XLOnUserListener> listeners = new ArrayList<>();
    private final Map<String, Long> flowStart = new HashMap<>();
    private final List<JSONObject> reports = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    protected XLUserSdk() {
    }

    public static XLUserSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context ctx, int appId, String appName, String clientVersion) {
        this.context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        this.appId = appId;
        this.appName = appName;
        this.clientVersion = clientVersion;
        userInfo.loadUserInfo(context);
        loggedIn = userInfo.isLogined();
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Context getContext() {
        return context;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public AsyncHttpProxy getHttpProxy() {
        return httpProxy;
    }

    public XLUserInfo getUserInfo() {
        return userInfo;
    }

    public String getNetType() {
        return com.cyvolio.common.androidutil.NetworkUtil.getNetType();
    }

    public void setSecureKey(String key) {
        this.secureKey = key == null ? "" : key;
    }

    public String getSecureKey() {
        return secureKey;
    }

    public void setLoginState(boolean login, int reason) {
        this.loggedIn = login;
        if (!login) {
            userInfo.clearUserData();
            if (context != null) {
                userInfo.saveUserInfo(context);
            }
        }
    }

    /** A login finished: the user stays signed in across starts. */
    public void onLoginSucceeded() {
        loggedIn = true;
        if (context != null) {
            userInfo.saveUserInfo(context);
        }
    }

    /** Common fields every answer may carry (a new secure key). */
    public void handleResponse(JSONObject response) {
        String key = response.optString("secureKey", "");
        if (!key.isEmpty()) {
            secureKey = key;
        }
    }

    /** Runs a task: it gets an id, is kept until its result was handed out, and its listener (if any) hears of it. */
    public int runTask(UserTaskBase task, XLOnUserListener listener, Object userData) {
        int id = taskIds.getAndIncrement();
        task.setTaskId(id);
        task.setListener(listener);
        task.setUserData(userData);
        synchronized (tasks) {
            tasks.put(id, task);
        }
        task.putTaskState(UserTaskBase.TaskState.TS_DOING);
        task.execute();
        return id;
    }

    public UserTaskBase getTask(int taskId) {
        synchronized (tasks) {
            return tasks.get(taskId);
        }
    }

    /** Hands a task's result to its own listener, else to the SDK's listeners, on the main thread. */
    public void deliver(final UserTaskBase task, final Bundle result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                task.beforeCallBack();
                boolean handled = task.getListener() != null && task.fireEvent(task.getListener(), result);
                if (!handled) {
                    List<XLOnUserListener> copy;
                    synchronized (XLUserSdk.this) {
                        copy = new ArrayList<>(listeners);
                    }
                    for (XLOnUserListener l : copy) {
                        if (task.fireEvent(l, result)) {
                            break;
                        }
                    }
                }
                if (task.getTaskState() == UserTaskBase.TaskState.TS_DONE) {
                    synchronized (tasks) {
                        tasks.remove(task.getTaskId());
                    }
                }
            }
        });
    }

    public void startFlow(String key) {
        flowStart.put(key, System.currentTimeMillis());
    }

    /** Milliseconds since the flow named began (0 when it did not). */
    public long getFlowTime(String key) {
        Long start = flowStart.get(key);
        return start == null ? 0L : System.currentTimeMillis() - start;
    }

    public void report(JSONObject event) {
        synchronized (reports) {
            reports.add(event);
        }
    }

    public void reportStat(int id, Object statPack) {
        JSONObject o = new JSONObject();
        try {
            o.put("id", id);
            o.put("stat", String.valueOf(statPack));
        } catch (org.json.JSONException ignored) {
        }
        report(o);
    }
}
