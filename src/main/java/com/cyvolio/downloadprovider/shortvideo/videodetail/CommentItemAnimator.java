package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Item animator of a comment list: while enabled it animates added and removed comment rows like
 * the default animator; disabled, every change lands at once.
 */
public class CommentItemAnimator extends DefaultItemAnimator {
    public boolean enabled;

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        if (!enabled) {
            dispatchAddFinished(holder);
            return false;
        }
        return super.animateAdd(holder);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        if (!enabled) {
            dispatchRemoveFinished(holder);
            return false;
        }
        return super.animateRemove(holder);
    }
}
