package com.cyvolio.downloadprovider.web.website;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.downloadprovider.database.entity.CollectionDeleteVO;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.web.website.manager.WebsiteManager;
import com.cyvolio.downloadprovider.web.website.model.CollectWebsite;
import com.cyvolio.downloadprovider.web.website.store.CollectStore;
import com.cyvolio.downloadprovider.web.website.view.CollectionUserSyncTipView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the signed-in user's favourites in step with the cloud: the local favourites and the
 * ones deleted since the last sync go up, the cloud's list comes back and missing ones are
 * stored locally.
 */
public final class CollectionSyncManager {
    static final String SYNC_URL = "https://api-collect.example/collect/sync";

    private static final CollectionSyncManager INSTANCE = new CollectionSyncManager();

    /** The tip view of the page on screen, if it registered one. */
    public CollectionUserSyncTipView syncTipView;
    private volatile boolean enabled;
    private volatile boolean syncing;

    public static CollectionSyncManager getInstance() {
        return INSTANCE;
    }

    public void attachSyncTipView(CollectionUserSyncTipView view) {
        this.syncTipView = view;
    }

    /** The tip shows only while nobody is signed in. */
    public void initSyncTipView() {
        if (syncTipView != null) {
            syncTipView.setVisibility(LoginHelper.isLoggedIn() ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    public void startSync() {
        enabled = true;
        if (LoginHelper.isLoggedIn()) {
            ThreadPools.SerialExecutors.executeWrite(new Runnable() {
                @Override
                public void run() {
                    syncNow();
                }
            });
        }
    }

    public void stopSync() {
        enabled = false;
    }

    public boolean isSyncing() {
        return syncing;
    }

    /** One sync round: the answer is stored on the write executor. */
    public void syncNow() {
        if (!LoginHelper.isLoggedIn() || syncing) {
            return;
        }
        syncing = true;
        try {
            final List<CollectionDeleteVO> deleted = DatabaseManager.getInstance().getDaoSession().getCollectionDeleteVODao().loadAll();

            JSONObject body = new JSONObject();
            body.put("user_id", String.valueOf(LoginHelper.getUserId()));
            JSONArray collects = new JSONArray();
            for (CollectWebsite website : CollectStore.getCollects()) {
                collects.put(new JSONObject().put("url", website.url).put("title", website.title)
                        .put("icon", website.icon).put("time", website.getTime()));
            }
            body.put("collects", collects);
            JSONArray deletedUrls = new JSONArray();
            for (CollectionDeleteVO vo : deleted) {
                deletedUrls.put(vo.websiteUrl);
            }
            body.put("deletes", deletedUrls);

            NetRequestManager.getInstance().addRequest(new ServerRequest(Request.Method.POST, SYNC_URL, body,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(final JSONObject answer) {
                            ThreadPools.SerialExecutors.executeWrite(new Runnable() {
                                @Override
                                public void run() {
                                    apply(answer, deleted);
                                }
                            });
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            syncing = false;
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
            syncing = false;
        }
    }

    /** Stores the cloud's favourites missing here and forgets the deletes sent. */
    void apply(JSONObject answer, List<CollectionDeleteVO> deleted) {
        try {
            if (!"ok".equalsIgnoreCase(answer.optString("result"))) {
                return;
            }
            Set<String> local = new HashSet<>(CollectStore.getCollectUrls());
            JSONArray cloud = answer.optJSONArray("collects");
            List<CollectWebsite> missing = new ArrayList<>();
            for (int i = 0; cloud != null && i < cloud.length(); i++) {
                JSONObject item = cloud.getJSONObject(i);
                if (!local.contains(item.optString("url"))) {
                    CollectWebsite website = new CollectWebsite();
                    website.url = item.optString("url");
                    website.title = item.optString("title", website.url);
                    website.icon = item.optString("icon");
                    website.setTime(item.optLong("time", System.currentTimeMillis()));
                    missing.add(website);
                }
            }
            CollectStore.insertCollects(missing);
            for (CollectionDeleteVO vo : deleted) {
                CollectStore.removeDeleteVo(vo);
            }
            if (!missing.isEmpty()) {
                CollectStore.getInstance().refresh();
            } else {
                WebsiteManager.getInstance().notifyRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            syncing = false;
        }
    }
}
