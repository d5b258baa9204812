/*
 * Supplies a fixed Context to RecyclerBaseAdapter; TopicsAdapter creates one from the context it
 * receives.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Context;

import com.cyvolio.downloadprovider.search.ui.adapter.RecyclerBaseAdapter;

final class TopicsContextProvider implements RecyclerBaseAdapter.ContextProvider {

    final Context context;

    TopicsContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Context getContext() {
        return context;
    }

}
