/*
 * Callback for a click or long-click on an ad row, giving the view and its AdData.
 */
package com.cyvolio.video.home.adapter;

import android.view.View;

import com.cyvolio.video.ad2.AdData;

public interface OnAdItemListener {
    void onItemClick(View view, AdData adData);

    void onItemLongClick(View view, AdData adData);
}
