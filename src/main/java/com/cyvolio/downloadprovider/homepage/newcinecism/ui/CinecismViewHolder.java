/*
 * Common base for the film library feed holders. It keeps the shared view model and a dirty flag,
 * and gives empty bind and onUnbind hooks that subclasses override and call through.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismViewModel;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.SortableItem;

public class CinecismViewHolder extends RecyclerView.ViewHolder {
    /**
     * Raised by markDirty. Subclasses may add more work to markDirty, as CircleViewHolder does.
     */
    public boolean dirty;
    protected final CinecismViewModel viewModel;

    public CinecismViewHolder(View view, CinecismViewModel cinecismViewModel) {
        super(view);
        this.viewModel = cinecismViewModel;
    }

    public void markDirty() {
        this.dirty = true;
    }

    public void bind(SortableItem sortableItem, int i) {
    }

    public void onUnbind() {
    }
}
