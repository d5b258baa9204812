/*
 * Callback that fills a given item view with one data item.
 */
package com.cyvolio.video.common.adapter;

import android.view.View;

public interface OnItemBindListener<T> {
    public void bind(View convertView, T data);
}
