package com.cyvolio.downloadprovider.personal.user.account.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.user.account.address.province.Province;

import java.util.List;

/**
 * A list of region names under an optional header view; with a header, adapter position 0 is the
 * header and position n is region n - 1.
 */
abstract class RegionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;

    final Context context;
    final List<Province> regions;
    View headerView;

    RegionListAdapter(Context context, List<Province> regions) {
        this.context = context;
        this.regions = regions;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public boolean hasHeader() {
        return this.headerView != null;
    }

    /** The region at an adapter position, or null for the header or a position out of the list. */
    public Province getItem(int position) {
        int index = hasHeader() ? position - 1 : position;
        if (this.regions == null || index < 0 || index >= this.regions.size()) {
            return null;
        }
        return this.regions.get(index);
    }

    @Override
    public int getItemViewType(int position) {
        return hasHeader() && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return (this.regions == null ? 0 : this.regions.size()) + (hasHeader() ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            this.headerView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(this.headerView) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_region, parent, false);
        return new RegionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RegionViewHolder) {
            Province region = getItem(position);
            ((RegionViewHolder) holder).nameView.setText(region == null ? "" : region.provinceName);
        }
    }

    static final class RegionViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        RegionViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_region_name);
        }
    }
}
