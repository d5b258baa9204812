package com.cyvolio.downloadprovider.member.payment.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter of the pay pages: holds the items, inflates a row (the pay list row unless a
 * layout is given) once per reused view and lets the subclass bind each item.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    public final List<T> items = new ArrayList<>();
    private final int layoutId;

    public BaseListAdapter(Context context) {
        this(context, R.layout.pay_list_item);
    }

    public BaseListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract void bindView(T data, ViewHolder holder);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(getItem(position), holder);
        return convertView;
    }
}
