package com.cyvolio.downloadprovider.publiser.visitors;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.publiser.visitors.view.ActionViewHolder;
import com.cyvolio.downloadprovider.publiser.visitors.view.TipViewHolder;
import com.cyvolio.downloadprovider.publiser.visitors.view.VisitItem;
import com.cyvolio.downloadprovider.publiser.visitors.view.VisitViewHolder;
import com.cyvolio.downloadprovider.publiser.visitors.view.VisitorViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a mixed list of rows whose viewType picks the holder: 1 is a visitor, 2 is a tip, 3 is an
 * action.
 */
public final class VisitAdapter extends RecyclerView.Adapter {
    List<VisitItem> items;

    private LayoutInflater inflater;
    private Activity activity;
    private String from;

    public VisitAdapter(Activity cxt, String from) {
        this.activity = cxt;
        this.inflater = LayoutInflater.from(cxt);
        items = new ArrayList<>();
        this.from = from;
    }

    private VisitItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Fails on an empty list. The notified position is taken after the remove, so the new size is
     * the removed index; with 3 items, index 2 is removed and 2 is notified.
     */
    public final void removeLastItem() {
        items.remove(items.size() - 1);
        notifyItemRemoved(items.size());
    }

    /**
     * The position is notified after the add; with 2 items, the new tip sits at index 2 and index
     * 2 is notified.
     */
    public final void addTipItem(String tip) {
        items.add(new VisitItem(2, tip));
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        VisitItem item = getItem(position);
        return item.viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types fall through to the tip holder as well.
        switch (viewType) {
            case 2:
            default:
                return TipViewHolder.create(inflater, parent);
            case 1:
                return new VisitorViewHolder(inflater, parent, from);
            case 3:
                return ActionViewHolder.create(activity, parent, this);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created above must be a VisitViewHolder, or this cast fails.
        VisitViewHolder itemHolder = (VisitViewHolder) holder;
        itemHolder.bind(getItem(position));
    }

}
