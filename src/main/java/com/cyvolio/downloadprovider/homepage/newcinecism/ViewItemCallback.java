package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.view.View;

/**
 * Receives a view together with the data bound to it.
 */
public interface ViewItemCallback<T> {

    /**
     * @param view the view
     * @param data the data bound to the view
     */
    void onViewItemClick(View view, T data);
}
