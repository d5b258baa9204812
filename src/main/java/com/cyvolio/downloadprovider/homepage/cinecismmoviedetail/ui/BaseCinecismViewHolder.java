package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;

/**
 * Base row of the movie-detail list. bind keeps the row's item and position and hands the item to
 * bindData, which rows that draw their data in one step override.
 */
public class BaseCinecismViewHolder extends RecyclerView.ViewHolder {
    /** The page the list belongs to, passed on to reports and opened screens. */
    protected final String pageFrom;
    protected CinecismListItem item;
    protected int position = -1;

    public BaseCinecismViewHolder(@NonNull View itemView, String pageFrom) {
        super(itemView);
        this.pageFrom = pageFrom;
    }

    public void bind(CinecismListItem item, int position) {
        this.item = item;
        this.position = position;
        bindData(item, position);
    }

    public void bindData(CinecismListItem item, int position) {
    }
}
