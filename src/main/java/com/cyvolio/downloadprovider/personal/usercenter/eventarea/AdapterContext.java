/*
 * Wraps a Context so that RecyclerBaseAdapter can obtain it through its ContextProvider interface,
 * with getContext returning the stored instance unchanged.
 */
package com.cyvolio.downloadprovider.personal.usercenter.eventarea;

import android.content.Context;

import com.cyvolio.downloadprovider.search.ui.adapter.RecyclerBaseAdapter;

final class AdapterContext implements RecyclerBaseAdapter.ContextProvider {
    final Context context;

    AdapterContext(Context context) {
        this.context = context;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }
}
