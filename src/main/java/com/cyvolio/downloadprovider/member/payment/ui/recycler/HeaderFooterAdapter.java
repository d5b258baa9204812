/*
 * Base RecyclerView adapter that shows a list of items between an optional header row and an
 * optional footer row. Each of these rows is backed by a LinearLayout and counts only while it has
 * children. A layout position p maps to data index p minus the header count, and the footer
 * follows the last item. Subclasses supply data view types, holder creation and binding. This
 * class attaches click and long-click listeners to data holders and stores itself in every holder
 * so the listener classes can reach it.
 */
package com.cyvolio.downloadprovider.member.payment.ui.recycler;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class HeaderFooterAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter {
    protected Context context;
    private LinearLayout footerLayout;
    private LinearLayout headerLayout;
    public OnItemChildClickListener itemChildClickListener;
    public OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    protected LayoutInflater layoutInflater;
    /**
     * Changed only in place, so the unmodifiable view returned by getData keeps reflecting later
     * changes.
     */
    protected List<T> items = new ArrayList();
    // View types reserved for the single header row and the single footer row
    static final int HEADER_VIEW = 4097;
    static final int FOOTER_VIEW = 4098;

    protected abstract void bindDataViewHolder(H h, T t, int i);

    protected abstract H createDataViewHolder(ViewGroup viewGroup, int i);

    /**
     * Must avoid 4097 and 4098, which getItemViewType and onCreateViewHolder reserve for the
     * header and footer.
     */
    protected abstract int getDataItemViewType(int i);

    protected HeaderFooterAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @CallSuper
    public void replaceData(@Nullable Collection<T> newData) {
        this.items.clear();
        if (newData != null && !newData.isEmpty()) {
            this.items.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public final int getHeaderCount() {
        // A header with no children takes no position, so data then starts at layout position 0.
        return (this.headerLayout == null || this.headerLayout.getChildCount() == 0) ? 0 : 1;
    }

    public final void addData(@Nullable List<T> items) {
        // Notifies only when something was actually appended. Null or empty input is ignored.
        if (items != null && !items.isEmpty() && this.items.addAll(items)) {
            notifyDataSetChanged();
        }
    }

    public final T getItem(@IntRange(from = 0) int position) {
        // Takes a data index, not a layout position, and returns null rather than throwing when
        // the index is out of range.
        if (position >= 0 && position < this.items.size()) {
            return this.items.get(position);
        }
        return null;
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    public final List<T> getData() {
        return Collections.unmodifiableList(this.items);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Example: a header with children, 5 items and a footer with children gives 1 + 5 + 1 = 7.
        int count = getHeaderCount() + this.items.size();
        if (this.footerLayout != null && this.footerLayout.getChildCount() != 0) {
            count++;
        }
        return count;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // With a header and 5 items, position 0 returns 4097, positions 1 to 5 map to data 0 to 4,
        // and position 6 returns 4098.
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return 4097;
        }
        int dataPos = position - headerCount;
        if (dataPos < this.items.size()) {
            return getDataItemViewType(dataPos);
        }
        return 4098;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // Every holder comes from onCreateViewHolder, so the cast holds. Header and footer rows
        // have nothing to bind.
        BaseViewHolder holder = (BaseViewHolder) h;
        switch (holder.getItemViewType()) {
            case HEADER_VIEW /* 4097 */:
            case FOOTER_VIEW /* 4098 */:
                break;
            default:
                // Uses the position argument to find the item, minus the header row.
                int dataPos = position - getHeaderCount();
                bindDataViewHolder((H) holder, this.items.get(dataPos), dataPos);
                break;
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case HEADER_VIEW /* 4097 */:
                holder = new BaseViewHolder(this.headerLayout);
                break;
            case FOOTER_VIEW /* 4098 */:
                holder = new BaseViewHolder(this.footerLayout);
                break;
            // Only data holders get click and long-click listeners. Taps on the header and footer
            // are not forwarded.
            default:
                holder = createDataViewHolder(parent, viewType);
                View view = holder.itemView;
                if (view != null) {
                    view.setOnClickListener(new ItemClickListener(this, holder));
                    view.setOnLongClickListener(new ItemLongClickListener(this, holder));
                    break;
                }
                break;
        }
        // Set for every row type so that ContentClickListener can also reach the adapter from
        // header and footer holders.
        holder.adapter = this;
        return holder;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(HeaderFooterAdapter headerFooterAdapter, int i);
    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick();
    }
}
