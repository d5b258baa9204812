package com.cyvolio.downloadprovider.xlui.recyclerview;

import android.support.v7.widget.RecyclerView;

/** An adapter that adds header and footer rows of its own view types around the items of another. */
public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static boolean isHeaderOrFooterType(int viewType) {
        return WrapAdapter.isSpecialViewType(viewType);
    }
}
