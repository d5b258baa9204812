/*
 * Decides for each adapter position whether the list decoration hides the divider. Positions
 * outside the adapter's range keep it, while the WrapAdapter's special view types and view types
 * 0, 1 and 2 hide it.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.support.v7.widget.RecyclerView;

import com.cyvolio.downloadprovider.xlui.recyclerview.WrapAdapter;
import com.cyvolio.downloadprovider.xlui.recyclerview.divider.FlexibleDividerDecoration;

final class DividerVisibilityProvider implements FlexibleDividerDecoration.VisibilityProvider {
    final CinecismFragment fragment;

    DividerVisibilityProvider(CinecismFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldHideDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();

        // A missing adapter or an out-of-range position returns false, so the divider is drawn
        // instead of querying an invalid position.
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return false;
        }

        int viewType = adapter.getItemViewType(position);
        return (adapter instanceof WrapAdapter
                    && WrapAdapter.isSpecialViewType(viewType))
                    || viewType == 0
                    || viewType == 1
                    || viewType == 2;
    }
}
