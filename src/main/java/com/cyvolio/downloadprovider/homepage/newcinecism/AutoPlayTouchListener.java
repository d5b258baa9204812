/*
 * Passes each touch event on its view to the fragment's player helper without consuming it.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.view.MotionEvent;
import android.view.View;

final class AutoPlayTouchListener implements View.OnTouchListener {
    final CinecismFragment fragment;

    AutoPlayTouchListener(CinecismFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        fragment.playerHelper.handleTouchEvent(event);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
