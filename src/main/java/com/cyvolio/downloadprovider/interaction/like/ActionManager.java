package com.cyvolio.downloadprovider.interaction.like;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends likes to the server and tells the listeners registered for the record's resource type once
 * a like went through. Likes that failed for lack of network are kept and sent again by
 * retryPending().
 */
public final class ActionManager extends PaymentBaseItem {
    static final String LIKE_URL = "https://api-service.example/like/api/like";
    static final String CANCEL_URL = "https://api-service.example/like/api/cancel";
    /** Listeners added without a type hear every type. */
    static final int ANY_TYPE = -1;

    private static ActionManager instance;

    public final Map<Integer, List<ActionListener>> listenerMap = new HashMap<>();
    final List<ActionRecord> pending = new ArrayList<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    public synchronized void addListener(int type, ActionListener listener) {
        List<ActionListener> listeners = listenerMap.get(type);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenerMap.put(type, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addListener(ActionListener listener) {
        addListener(ANY_TYPE, listener);
    }

    public synchronized void removeListener(int type, ActionListener listener) {
        List<ActionListener> listeners = listenerMap.get(type);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /** Sends the like; the listeners of its type hear of it when the server accepted it. */
    public void performAction(Context context, final ActionRecord record) {
        JSONObject body = new JSONObject();
        try {
            body.put("res_id", record.resId);
            body.put("gcid", record.gcid == null ? "" : record.gcid);
            body.put("res_type", record.type);
            body.put("only_like", record.isOnlyLike);
        } catch (JSONException e) {
            return;
        }
        Request<JSONObject> request = new JsonPostRequest(Request.Method.POST, record.isCancel ? CANCEL_URL : LIKE_URL,
                body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null && "ok".equals(response.optString("result"))) {
                    notifyListeners(record);
                } else if (record.showToast) {
                    XLToast.showToast("操作失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                synchronized (ActionManager.this) {
                    if (error.networkResponse == null && !pending.contains(record)) {
                        pending.add(record);
                    }
                }
                if (record.showToast) {
                    XLToast.showToast("网络异常，请稍后重试");
                }
            }
        });
        request.setShouldCache(false);
        addRequest(request);
    }

    /** Sends again the likes that could not reach the server (called when the network is back). */
    public void retryPending() {
        List<ActionRecord> records;
        synchronized (this) {
            records = new ArrayList<>(pending);
            pending.clear();
        }
        for (ActionRecord record : records) {
            record.showToast = false;
            performAction(null, record);
        }
    }

    void notifyListeners(final ActionRecord record) {
        final List<ActionListener> targets = new ArrayList<>();
        synchronized (this) {
            List<ActionListener> typed = listenerMap.get(record.type);
            if (typed != null) {
                targets.addAll(typed);
            }
            List<ActionListener> any = listenerMap.get(ANY_TYPE);
            if (any != null) {
                targets.addAll(any);
            }
        }
        Runnable notify = new Runnable() {
            @Override
            public void run() {
                for (ActionListener listener : targets) {
                    listener.onAction(record.resId, record.count);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            mainHandler.post(notify);
        }
    }
}
