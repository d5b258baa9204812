/*
 * Linear layout manager for the details list that catches an IndexOutOfBoundsException thrown
 * during a layout pass, so the exception does not propagate out of onLayoutChildren.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class SafeLinearLayoutManager extends LinearLayoutManager {
    final CollectionFolderDetailsActivity activity;

    SafeLinearLayoutManager(CollectionFolderDetailsActivity collectionFolderDetailsActivity, Context context) {
        super(context);
        this.activity = collectionFolderDetailsActivity;
    }

    @Override // android.support.v7.widget.LinearLayoutManager, android.support.v7.widget.RecyclerView.LayoutManager
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The trace is printed so the failure still appears in the logs while layout returns
            // normally.
            e.printStackTrace();
        }
    }
}
