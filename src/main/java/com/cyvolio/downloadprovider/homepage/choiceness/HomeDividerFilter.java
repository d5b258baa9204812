/*
 * Decides row by row whether the home feed divider is hidden. Header and footer rows of a
 * HeaderFooterAdapter and rows of view type 512 lose their divider.
 */
package com.cyvolio.downloadprovider.homepage.choiceness;

import android.support.v7.widget.RecyclerView;

import com.cyvolio.downloadprovider.xlui.recyclerview.HeaderFooterAdapter;
import com.cyvolio.downloadprovider.xlui.recyclerview.divider.FlexibleDividerDecoration;

final class HomeDividerFilter implements FlexibleDividerDecoration.VisibilityProvider {
    HomeDividerFilter() {
    }

    @Override
    public final boolean shouldHideDivider(int position, RecyclerView rv) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // With no adapter, or with a position out of range, the divider stays visible.
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return false;
        }
        int itemType = adapter.getItemViewType(position);
        if ((adapter instanceof HeaderFooterAdapter) && HeaderFooterAdapter.isHeaderOrFooterType(itemType)) {
            return true;
        }
        if (itemType == 512) {
            return true;
        }
        return false;
    }
}
