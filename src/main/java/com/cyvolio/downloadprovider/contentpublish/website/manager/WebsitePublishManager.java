package com.cyvolio.downloadprovider.contentpublish.website.manager;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewListener;
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.contentpublish.website.net.WebsiteApi;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes website links. Links asked for before start() (the app's delayed init) wait in a
 * queue; each publish needs a signed-in user.
 */
public final class WebsitePublishManager {
    private static final WebsitePublishManager INSTANCE = new WebsitePublishManager();

    static final class Pending {
        final String url;
        final String title;
        final String iconUrl;
        final String from;
        final PreviewListener<WebsiteInfo> listener;

        Pending(String url, String title, String iconUrl, String from, PreviewListener<WebsiteInfo> listener) {
            this.url = url;
            this.title = title;
            this.iconUrl = iconUrl;
            this.from = from;
            this.listener = listener;
        }
    }

    private final WebsiteApi api = new WebsiteApi();
    private final List<Pending> pending = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private boolean started;

    public static WebsitePublishManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        initialized = true;
    }

    public void start() {
        List<Pending> queued;
        synchronized (this) {
            initialized = true;
            started = true;
            queued = new ArrayList<>(pending);
            pending.clear();
        }
        for (Pending p : queued) {
            send(p);
        }
    }

    public void publish(String url, String title, String iconUrl, String from, PreviewListener<WebsiteInfo> listener) {
        Pending p = new Pending(url, title, iconUrl, from, listener);
        synchronized (this) {
            if (!started) {
                pending.add(p);
                return;
            }
        }
        send(p);
    }

    private void send(final Pending p) {
        if (!LoginHelper.isLoggedIn()) {
            deliver(p, null, PreviewInfo.create(4, "do not bind user"));
            return;
        }
        api.publish(p.url, p.title, p.iconUrl, p.from, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                JSONObject res = json.optJSONObject("res_info");
                try {
                    if ("ok".equalsIgnoreCase(json.optString("result")) && res != null) {
                        deliver(p, WebsiteInfo.fromJson(res), null);
                    } else {
                        deliver(p, null, PreviewInfo.create(3, json.optString("result", "publish fail")));
                    }
                } catch (JSONException e) {
                    deliver(p, null, PreviewInfo.create(-1, String.valueOf(e.getMessage())));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliver(p, null, PreviewInfo.create(-1, String.valueOf(error)));
            }
        });
    }

    private void deliver(final Pending p, final WebsiteInfo info, final PreviewInfo error) {
        if (p.listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (info != null) {
                    p.listener.onSuccess(info);
                } else {
                    p.listener.onFail(error);
                }
            }
        });
    }
}
