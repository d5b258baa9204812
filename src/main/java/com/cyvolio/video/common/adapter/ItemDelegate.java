/*
 * Base class for one kind of list cell: a subclass creates its holder and binds one data item of
 * type T into it. The public final methods only forward to the protected hooks and pass the
 * registry through unchanged.
 */
package com.cyvolio.video.common.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

/**
 * <p> cell组件代理, 用来代理需要的数据的创建和展示
 */
public abstract class ItemDelegate<T> {

    // 注册到DelegateRegistry时分配
    protected int viewType;

    protected abstract CommonViewHolder onCreateViewHolder(DelegateRegistry delegateManager, ViewGroup parent);

    protected abstract void onBindViewHolder(DelegateRegistry delegateManager, CommonViewHolder holder, T data, int position);

    public final CommonViewHolder createViewHolder(DelegateRegistry delegateManager, @NonNull ViewGroup parent) {
        return onCreateViewHolder(delegateManager, parent);
    }

    public final void bindViewHolder(DelegateRegistry delegateManager, CommonViewHolder holder, T data, int position) {
        onBindViewHolder(delegateManager, holder, data, position);
    }
}
