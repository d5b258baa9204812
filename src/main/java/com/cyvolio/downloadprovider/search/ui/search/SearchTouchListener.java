/*
 * A touch listener that hides the search activity's keyboard when a finger goes down on the view.
 * It returns false, so the view still handles the touch normally.
 */
package com.cyvolio.downloadprovider.search.ui.search;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {
    final SearchOperateActivity owner;

    SearchTouchListener(SearchOperateActivity searchOperateActivity) {
        this.owner = searchOperateActivity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouch(View v, MotionEvent event) {
        // 0 is ACTION_DOWN, so the keyboard is hidden once per gesture, not on every move event.
        if (event.getAction() == 0) {
            this.owner.hideKeyboard();
        }
        return false;
    }
}
