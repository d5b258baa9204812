/*
 * Base RecyclerView adapter that tracks an int state and a loading flag and hands two hooks to
 * subclasses. onIdle fires when the state leaves 2. onPrefetch fires for each position whose view
 * type is asked for while loading is on and the state is not 2.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import android.support.v7.widget.RecyclerView;

import com.cyvolio.downloadprovider.homepage.follow.ui.view.ViewHolder;

public abstract class FollowAdapterBase extends RecyclerView.Adapter<ViewHolder> {
    private int state = 0;
    private boolean loading;

    protected abstract void onIdle();

    protected abstract void onPrefetch(int i, boolean z);

    private boolean isIdle() {
        return this.state == 2;
    }

    public final void setState(int newState) {
        // Only a change away from state 2 triggers onIdle; setting 2 again, or moving between
        // other states, does not.
        if (isIdle() && this.state != newState) {
            onIdle();
        }
        this.state = newState;
    }

    public void startLoading(boolean p) {
        this.loading = true;
    }

    public void stopLoading() {
        this.loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads as: not in state 2 and loading is on; every position still gets view type -1.
        if (!(isIdle() || !this.loading)) {
            onPrefetch(position, true);
        }
        return -1;
    }
}
