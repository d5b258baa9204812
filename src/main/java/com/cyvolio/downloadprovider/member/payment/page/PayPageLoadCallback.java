/*
 * Handles the payconf response for a request started by PayPageManager.fetchPages. Parsed tabs are
 * sorted, cached per payconf id and sent to listeners. When no tab parses, or the request fails,
 * the manager's default configs are shown instead. When those are empty too, a forced default load
 * starts, so listeners hear back once defaults arrive.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cyvolio.downloadprovider.member.payment.network.PayConfigCallback;

final class PayPageLoadCallback implements PayConfigCallback {
	final PayPageManager manager;

	PayPageLoadCallback(PayPageManager manager) {
		super();
		this.manager = manager;
	}

	/*
	 * 参数为请求的payconfid
	 * */

	@Override
	public final void onSuccess(Object configId, JSONArray configArray) {  // 请求 payconf 参数成功

		List<PayPageConfig> pages = new ArrayList<>(4);

		int length = configArray.length(); //  目前只有 supervip、baijin、kuainiao 三种类型
		for (int i = 0; i < length; i++) {
			JSONObject item = configArray.optJSONObject(i);
			PayPageConfig config = PayPageConfig.fromJson(item);
			if (config != null) {
				pages.add(config);
			}

			// Parsing stops once three tabs are collected, and later entries are ignored.
			if (pages.size() ==3) break;
		}

		// 选中的 tab 排在前面
		manager.sortPages(pages);

		String key = (String) configId;
		if (!pages.isEmpty()) {  // 缓存起来
			// An empty id is cached under "default" for 60 seconds. Other ids use the 30-second
			// default.
			PayPageCache cache = (TextUtils.isEmpty(key) ? new PayPageCache("default",
					pages, 60) : new PayPageCache(key, pages));
			manager.pageCache.put(cache.key, cache);
		}

		// Defaults are added after caching, so they never enter the cache.
		if (pages.isEmpty()) {  // 请求的pages为空，使用默认的配置
			List<PayPageConfig> defList = new ArrayList<>(manager.defaultConfigs);
			pages.addAll(defList);
		}

		if (pages.isEmpty()) {  // 没有可用配置，重新请求默认配置
			// The refresh flag makes DefaultPayConfigCallback notify listeners when the defaults
			// arrive.
			manager.loadPages(key, true);  // 强制刷新界面
		} else {  // 设置界面，显示数据
			if (manager.listeners != null && !manager.listeners.items.isEmpty()) {
				Iterator<PayPageManager.PageListener> it = manager.listeners.items.iterator();
				while (it.hasNext()) {
					PayPageManager.PageListener listener = it.next();
					listener.onPagesLoaded(pages);
				}
			}
		}
	}

	@Override
	public final void onFailure(Object configId) {
		String key = (String) configId;
		List<PayPageConfig> pages = new ArrayList<>(manager.defaultConfigs);

		if (pages.isEmpty()) {  // 没有默认配置，强制刷新结果
			manager.loadPages(key, true);  // 强制刷新界面
			return;
		}

		if (manager.listeners != null && !manager.listeners.items.isEmpty()) {
			Iterator<PayPageManager.PageListener> it = manager.listeners.items.iterator();
			while (it.hasNext()) {
				PayPageManager.PageListener listener = it.next();
				listener.onPagesLoaded(pages);  // 使用默认配置显示界面
			}
		}
	}
}
