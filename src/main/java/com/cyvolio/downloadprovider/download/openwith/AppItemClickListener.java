/*
 * Forwards a click on an app row to the adapter's listener, passing the AppItem at the holder's
 * current layout position, or null when the adapter's item list is empty.
 */
package com.cyvolio.downloadprovider.download.openwith;

import android.view.View;

import com.cyvolio.common.util.CollectionUtils;

final class AppItemClickListener implements View.OnClickListener {
    final OpenAppAdapter.AppViewHolder holder;
    final OpenAppAdapter adapter;

    AppItemClickListener(OpenAppAdapter openAppAdapter, OpenAppAdapter.AppViewHolder appViewHolder) {
        this.adapter = openAppAdapter;
        this.holder = appViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int layoutPosition = this.holder.getLayoutPosition();
        this.adapter.listener.onAppSelected(CollectionUtils.isEmpty(this.adapter.items) ? null : (AppItem) this.adapter.items.get(layoutPosition));
    }
}
