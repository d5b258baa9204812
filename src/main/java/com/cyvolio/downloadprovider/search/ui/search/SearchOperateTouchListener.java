/*
 * A touch listener that returns true for every event, so touches on its view never reach that
 * view's own touch or click handling.
 */
package com.cyvolio.downloadprovider.search.ui.search;

import android.view.MotionEvent;
import android.view.View;

final class SearchOperateTouchListener implements View.OnTouchListener {
    final SearchOperateActivity owner;

    SearchOperateTouchListener(SearchOperateActivity searchOperateActivity) {
        this.owner = searchOperateActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
