/*
 * A RecyclerView holder that keeps a reference to the owning adapter holder alongside its item
 * view; its toString adds nothing to the base output.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DetailItemViewHolder extends RecyclerView.ViewHolder {
    final CinecismDetailAdapter.DetailAdapterHolder adapter;

    DetailItemViewHolder(CinecismDetailAdapter.DetailAdapterHolder detailAdapterHolder, View view) {
        super(view);
        this.adapter = detailAdapterHolder;
    }

    @Override // java.lang.Object
    public final String toString() {
        return super.toString();
    }
}
