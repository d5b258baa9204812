package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismMovieDetailActivityNew;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.newcinecism.PlayerScrollCallback;
import com.cyvolio.downloadprovider.homepage.newcinecism.PositionedCallback;
import com.cyvolio.downloadprovider.homepage.newcinecism.ViewItemCallback;
import com.cyvolio.downloadprovider.homepage.newcinecism.adapter.HotMovieAdapter;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismHotInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismViewModel;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.SortableItem;
import com.cyvolio.downloadprovider.lite.R;

import java.util.List;

/**
 * Row of hot films of the review tab, filled from the view model's hotLiveData: a horizontal list
 * that moves on by one film every 3 s while running; a tap opens the film's detail page.
 */
public final class Style3ViewHolder extends CinecismViewHolder {
    private static final long TURN_DELAY_MS = 3000;
    final RecyclerView recyclerView;
    final LinearLayoutManager layoutManager;
    final HotMovieAdapter adapter;
    final PlayerScrollCallback exposureTracker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnRunnable = new TurnRunnable(this);
    public boolean running;

    public Style3ViewHolder(View view, CinecismViewModel viewModel, PlayerScrollCallback exposureTracker) {
        super(view, viewModel);
        this.exposureTracker = exposureTracker;
        this.recyclerView = (RecyclerView) view.findViewById(R.id.cinecism_hot_recycleview);
        this.layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new HotMovieAdapter(view.getContext(), new HotClickListener(this), new HotShowListener());
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public final void bind(SortableItem sortableItem, int i) {
        super.bind(sortableItem, i);
        SortableItem item = this.viewModel.hotLiveData.getValue();
        List list = item == null ? null : (List) item.payload;
        if (list != null) {
            this.adapter.setItems(list);
        }
        this.adapter.notifyDataSetChanged();
    }

    /** Starts moving the list on; setting running to false stops it at the next turn. */
    public final void start() {
        this.running = true;
        this.handler.removeCallbacks(this.turnRunnable);
        this.handler.postDelayed(this.turnRunnable, TURN_DELAY_MS);
    }

    final void turn() {
        if (!this.running) {
            return;
        }
        int count = this.adapter.getItemCount();
        if (count > 1) {
            int next = this.layoutManager.findFirstVisibleItemPosition() + 1;
            this.recyclerView.smoothScrollToPosition(next >= count ? 0 : next);
        }
        this.handler.postDelayed(this.turnRunnable, TURN_DELAY_MS);
    }

    static final class TurnRunnable implements Runnable {
        final Style3ViewHolder holder;

        TurnRunnable(Style3ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void run() {
            this.holder.turn();
        }
    }

    static final class HotClickListener implements ViewItemCallback<CinecismHotInfo> {
        final Style3ViewHolder holder;

        HotClickListener(Style3ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void onViewItemClick(View view, CinecismHotInfo info) {
            if (info == null) {
                return;
            }
            CinecismReport.reportHotFilmClick(info, this.holder.recyclerView.getChildAdapterPosition(view));
            CinecismMovieDetailActivityNew.startWithName(view.getContext(), "filmlib_tab_hot", info.resId, info.name);
        }
    }

    /** Each hot film is reported once when first bound. */
    static final class HotShowListener implements PositionedCallback<CinecismHotInfo> {
        @Override
        public final void onItemClick(CinecismHotInfo info, int position) {
            CinecismReport.putHotInfo(position, info);
            CinecismReport.reportHotFilmShow(position);
        }
    }
}
