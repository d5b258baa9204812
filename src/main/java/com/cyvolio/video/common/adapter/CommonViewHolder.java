/*
 * RecyclerView holder that keeps its item's root view and caches findViewById results per id in a
 * SparseArray, so rebinding skips walking the view tree again. It also offers a chainable text
 * setter. A holder is built either around an existing view or by inflating a layout against the
 * parent. Child holders can be attached so nested holders stay together with this one.
 */
package com.cyvolio.video.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 封装RecyclerView.ViewHolder
 */
public final class CommonViewHolder extends ViewHolder {

    private Context context;

    // 缓存item，防止重复查询
    private SparseArray<View> viewCache;

    public View rootView;

    public CommonViewHolder(Context context, View itemView) {
        super(itemView);
        // Only the application context is kept, so the holder never keeps an activity alive
        // through this field.
        this.context = context.getApplicationContext();
        this.rootView = itemView;
        this.viewCache = new SparseArray<View>();
    }

    public static CommonViewHolder fromView(Context mContext, View itemView) {
        return new CommonViewHolder(mContext, itemView);
    }

    public static CommonViewHolder inflate(Context mContext, ViewGroup parent, int itemRes) {
        // Passing false leaves the view unattached, because the RecyclerView adds it itself;
        // parent is still used to build its layout params.
        View inflate = LayoutInflater.from(mContext).inflate(itemRes, parent, false);
        return new CommonViewHolder(mContext, inflate);
    }

    /**
     * 查找View
     *
     * @param viewId viewId
     * @param <T>    泛型T
     * @return T
     */
    public final <T extends View> T findView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        // This cast is unchecked: a wrong T at the call site fails there with ClassCastException,
        // not here.
        return (T) view;
    }

    public final CommonViewHolder setText(int viewId, String text) {
        TextView tv = findView(viewId);
        tv.setText(text);
        return this;
    }

    public List<CommonViewHolder> children = new ArrayList<>();

    public final void addChild(CommonViewHolder holder) {
        children.add(holder);
    }
}
