/*
 * Abstract adapter that drives its cells through a DelegateRegistry, built lazily by the
 * subclass's createDelegateManager on first use. Each position's MutilAdapterBean names a delegate
 * class. That class becomes a view type for RecyclerView, and the view type becomes a holder from
 * the matching delegate. On bind, the bean's data goes to that same delegate.
 */
package com.cyvolio.video.common.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

/**
 * <p> 封装的多泛型的adapter
 */
public abstract class MultiTypeAdapter extends Adapter {

    public abstract MutilAdapterBean getItemBean(int position);

    private void ensureManager() {
        if (delegateManager == null) {
            delegateManager = createDelegateManager();
        }
    }

    private DelegateRegistry delegateManager;

    /**
     * 返回具体的代理对象
     *
     * @param key 特定的代理key
     * @return 代理类ItemDelegate
     */
    public final ItemDelegate getDelegate(Class<? extends ItemDelegate> key) {
        ensureManager();
        if (delegateManager == null) return null;
        return delegateManager.getDelegate(key);
    }

    protected abstract DelegateRegistry createDelegateManager();

    /**
     * 得到对应的cell的viewType
     *
     * @param key 特定的代理key
     * @return viewType
     */
    public final int getViewType(Class<? extends ItemDelegate> key) {
        ensureManager();
        return delegateManager.getViewType(key);
    }

    @Override
    public final int getItemViewType(int position) {
        ensureManager();
        // A bean whose delegate class was never registered yields -1.
        return delegateManager.getViewType(getItemBean(position).getType());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders must be CommonViewHolder, as the delegates create them; any other holder fails
        // this cast.
        CommonViewHolder viewHolder = (CommonViewHolder) holder;
        ensureManager();

        int viewType = getItemViewType(position);
        // Positions whose delegate class is unregistered are left unbound.
        if (viewType != -1) {
            DelegateRegistry manager = delegateManager;
            MutilAdapterBean bean = getItemBean(position);
            ItemDelegate delegate = manager.delegates.get(bean.getType());
            if (delegate != null) {
                delegate.bindViewHolder(manager, viewHolder, bean.getData(), position);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ensureManager();
        // Returns null when no registered delegate has this view type.
        return delegateManager.createViewHolder(parent, viewType);
    }
}
