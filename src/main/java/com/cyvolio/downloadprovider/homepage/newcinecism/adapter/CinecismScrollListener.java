/*
 * Scroll listener that CinecismAdapter attaches to its recycler view to throttle Glide image
 * loading. Requests pause while the list settles after a fling and resume when the list is idle or
 * being dragged.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.adapter;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

final class CinecismScrollListener extends RecyclerView.OnScrollListener {
    final CinecismAdapter  adapter;

    CinecismScrollListener(CinecismAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // RecyclerView scroll states are 0 idle, 1 dragging and 2 settling. The first two resume
        // loading and settling pauses it. Glide is touched only when the adapter's recycler view
        // has a context.
        switch (i) {
            case 0:
            case 1: {
                if (this.adapter.recyclerView.getContext() != null) {
                    Glide.with(this.adapter.recyclerView.getContext()).resumeRequests();
                }
                String tag = CinecismAdapter.TAG;
                return;
            }
            case 2: {
                if (this.adapter.recyclerView.getContext() != null) {
                    Glide.with(this.adapter.recyclerView.getContext()).pauseRequests();
                }
                String tag = CinecismAdapter.TAG;
                return;
            }
            default:
                return;
        }
    }

    /**
     * Adds nothing to the default behaviour; all the work happens on state changes.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
    }
}
