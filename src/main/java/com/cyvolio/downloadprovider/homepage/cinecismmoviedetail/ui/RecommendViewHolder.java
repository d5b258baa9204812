/*
 * Shows a horizontally scrolling row of recommended films inside the film detail list. The
 * constructor wires a HotMovieAdapter to click and show callbacks that read this holder's context,
 * pageFrom, recyclerView and viewModel, so those fields must stay set while the row is visible.
 * bindData pushes the item's film list into that adapter.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismDetailViewModel;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;
import com.cyvolio.downloadprovider.homepage.newcinecism.adapter.HotMovieAdapter;
import com.cyvolio.downloadprovider.lite.R;

import java.util.List;

public final class RecommendViewHolder extends BaseCinecismViewHolder {
    Context context;
    private HotMovieAdapter hotMovieAdapter;
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    CinecismDetailViewModel viewModel;

    /**
     * The string goes to the base holder and is read back as pageFrom by the click and exposure
     * reporters.
     */
    private RecommendViewHolder(@NonNull View view, CinecismDetailViewModel cinecismDetailViewModel, String str) {
        super(view, str);
        this.context = view.getContext();
        this.recyclerView = (RecyclerView) view.findViewById(R.id.cinecism_hot_recycleview);
        this.layoutManager = new LinearLayoutManager(this.context);
        // 0 is LinearLayoutManager.HORIZONTAL, so the row scrolls sideways.
        this.layoutManager.setOrientation(0);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.hotMovieAdapter = new HotMovieAdapter(this.context, new HotItemClickListener(this), new HotItemShowListener(this));
        this.recyclerView.setAdapter(this.hotMovieAdapter);
        this.recyclerView.addOnScrollListener(new RecommendScrollListener(this));
        // 2 is View.OVER_SCROLL_NEVER, which removes the edge glow when the row is scrolled past
        // its ends.
        this.recyclerView.setOverScrollMode(2);
        // viewModel is assigned last; the callbacks only read it when they fire, which is after
        // construction.
        this.viewModel = cinecismDetailViewModel;
    }

    public static RecommendViewHolder create(Context context, ViewGroup viewGroup, CinecismDetailViewModel cinecismDetailViewModel, String str) {
        // Inflated with attachToRoot false so the parent RecyclerView attaches the view itself.
        return new RecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.new_cinecism_detail_recommend_item_layout, viewGroup, false), cinecismDetailViewModel, str);
    }

    @Override // com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.BaseCinecismViewHolder
    public final void bindData(CinecismListItem cinecismListItem, int i) {
        super.bindData(cinecismListItem, i);
        // Only items of type 4 carry a film list; other types and null items leave the adapter's
        // current items unchanged.
        if (cinecismListItem != null && cinecismListItem.type == 4) {
            try {
                // The raw cast is unchecked; if the data is not a List, the exception is caught
                // and printed, and the previous items stay.
                this.hotMovieAdapter.setItems((List) cinecismListItem.data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
