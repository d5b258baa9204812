/*
 * Singleton that the pay page asks for its tabs. fetchPages requests the data for a payconf id,
 * and loadPages requests the default config. The loading and forceRefresh flags, the defaults and
 * the cache are shared with the callbacks in this package, which clear the flags and notify
 * listeners.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import com.cyvolio.downloadprovider.member.payment.util.ListenerList;

/**
 * 支付页面的数据构建及管理，也完成了默认配置数据的获取及管理
 *
 *
 * 支付页中包含多个 tab 信息（payconfig），每个 tab 信息中又包含各自的档位信息及支付方式信息
 *
 */
public final class PayPageManager {

    public interface PageListener {
        void onPagesLoaded(List<PayPageConfig> pages);
    }

    public static final class InstanceHolder {
        private static PayPageManager INSTANCE = new PayPageManager();

        public static PayPageManager get() {
            return INSTANCE;
        }
    }

    boolean loading = false;  // 默认配置数据是否获取中
    boolean forceRefresh = false;  // 是否需要刷新界面
    ConcurrentHashMap<String, PayPageCache> pageCache = new ConcurrentHashMap<>(4);  // 缓存的 payconf id 及对应的数据
    List<PayPageConfig> defaultConfigs = new ArrayList<>();  // 默认配置的数据
    /**
     * May be null. Each notifier in this package checks it before iterating.
     */
    public ListenerList<PageListener> listeners;

    private PayPageManager() {
    }

    /**
     * 请求默认配置数据（加载中时不重复请求）
     *
     * @param payConfId 这次支付中使用的payconfid
     * @param refresh   数据取回后是否通知监听者
     */
    public final void loadPages(String payConfId, boolean refresh) {

        // The refresh request is only ever raised here. Calling loadPages(id, true) and then
        // loadPages(id, false) during a load still leaves it true until the callback clears it.
        if (!forceRefresh) {
            forceRefresh = refresh;
        }

        if (loading) return;  // 正在加载中则退出

        loading = true;

        new PayConfigRequest().requestConfig(new DefaultPayConfigCallback(this, payConfId));
    }

    /*
     *   使用 payConfId 请求payconf数据
     * */
    public final void fetchPages(String payConfId) {

        PayPageRequest payPageRequest = new PayPageRequest();
        payPageRequest.tag = payConfId;
        payPageRequest.requestPayConfig(payConfId, new PayPageLoadCallback(this));
    }

    /**
     * An empty list is left alone. Otherwise selected tabs move to the front.
     */
    final void sortPages(List<PayPageConfig> pages) {
        if (!pages.isEmpty()) {
            Collections.sort(pages, new PayPageConfigComparator(this));
        }
    }
}
