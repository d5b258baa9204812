package com.cyvolio.video.common.view;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the home list: the default fades and moves, with durations set by the caller.
 */
public class ListItemAnimator extends DefaultItemAnimator {
    public ListItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
