/*
 * Receives the default pay configuration response for PayPageManager. Each entry of the response's
 * "pay" object becomes a PayPageConfig, and the parsed list replaces the manager's defaultConfigs
 * only when at least one entry parses. On success and on failure, listeners are told only if the
 * manager's forceRefresh flag is set, and they get a copy of whatever defaults the manager then
 * holds. Both paths end by clearing forceRefresh and loading, which lets the next loadPages call
 * send a new request.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

final class DefaultPayConfigCallback implements JsonResponseListener {
    private final PayPageManager manager;
    final String payId;

    DefaultPayConfigCallback(PayPageManager manager, String payConfId) {
        this.manager = manager;
        this.payId = payConfId;
    }

    @Override
    public final void onSuccess(JSONObject json) {

        if (json != null) {
            new StringBuilder("default config = ").append(json.toString());
            JSONObject data = json.optJSONObject("pay");
            if (data == null) {
                data = new JSONObject();
            }

            // A response without a "pay" object is treated as an empty one.
            Iterator<String> keys = data.keys();
            List<PayPageConfig> configs = new ArrayList<>(4);
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject item = data.optJSONObject(key);
                PayPageConfig config = PayPageConfig.fromBizJson(item);
                if (config != null) {
                    configs.add(config);
                }
            }

            manager.sortPages(configs);

            // An empty parse result keeps the earlier defaults instead of wiping them, so the
            // manager never ends up with fewer configs after a bad response.
            if (!configs.isEmpty()) {
                manager.defaultConfigs.clear();
                manager.defaultConfigs.addAll(configs);
            }
        }

        if (manager.forceRefresh) {  // 需要刷新界面时通知监听者

            List<PayPageConfig> pages = new ArrayList<>(manager.defaultConfigs);
            if (manager.listeners != null && !manager.listeners.items.isEmpty()) {
                Iterator<PayPageManager.PageListener> it = manager.listeners.items.iterator();
                while (it.hasNext()) {
                    PayPageManager.PageListener listener = it.next();
                    listener.onPagesLoaded(pages);
                }
            }
        }

        // Cleared after notifying. loadPages returns early while loading is true, so without this
        // every later default request would be blocked.
        this.manager.forceRefresh = false;
        this.manager.loading = false;
    }

    @Override
    public final void onError(int error, String errorMessage) {

        // On failure, the defaults from an earlier load are still sent, even if that list is
        // empty, so waiting listeners get an answer.
        if (manager.forceRefresh) {  // 需要刷新界面时通知监听者
            List<PayPageConfig> defList = new ArrayList<>(manager.defaultConfigs);
            if (manager.listeners != null && !manager.listeners.items.isEmpty()) {
                Iterator<PayPageManager.PageListener> it = manager.listeners.items.iterator();
                while (it.hasNext()) {
                    PayPageManager.PageListener listener = it.next();
                    listener.onPagesLoaded(defList);
                }
            }
        }

        manager.forceRefresh = false;
        manager.loading = false;
    }
}
