/*
 * Registry that maps each ItemDelegate subclass to one delegate instance and hands out an integer
 * view type at registration. It turns a view type back into a new holder by asking the delegate
 * that owns it. MultiTypeAdapter uses it to resolve view types and to create and bind holders.
 */
package com.cyvolio.video.common.adapter;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p> 建立组件代理关系
 */
public final class DelegateRegistry {

    // 以代理类为key保存代理对象
    Map<Class<? extends ItemDelegate>, ItemDelegate> delegates = new HashMap<>();

    /**
     * 得到ViewType
     *
     * @param key 特定的代理key
     * @return viewType
     */
    public final int getViewType(Class<? extends ItemDelegate> key) {
        ItemDelegate delegate = delegates.get(key);
        // A result of -1 means the class is unregistered; registered types start at 1, so -1 never
        // matches one of them.
        return delegate != null ? delegate.viewType : -1;
    }

    /**
     * 根据ViewType来创建View
     *
     * @param parent   父容器
     * @param viewType 类型
     * @return CommonViewHolder
     */
    public final CommonViewHolder createViewHolder(ViewGroup parent, int viewType) {
        Set<Class<? extends ItemDelegate>> classes = delegates.keySet();
        for (Class<? extends ItemDelegate> key : classes) {
            ItemDelegate adapterDelegate = delegates.get(key);
            // Scans every delegate in turn and returns null if none has this view type.
            if (adapterDelegate != null && adapterDelegate.viewType == viewType) {
                return adapterDelegate.createViewHolder(this, parent);
            }
        }
        return null;
    }

    /**
     * 注册一个代理
     *
     * @param delegate 代理对象
     */
    public final void register(ItemDelegate delegate) {
        // Types follow registration order: the first delegate registered gets 1 and the second
        // gets 2.
        delegate.viewType = delegates.size() + 1;
        delegates.put(delegate.getClass(), delegate);
    }

    public final ItemDelegate getDelegate(Class key) {
        return delegates.get(key);
    }
}
