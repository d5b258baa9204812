/*
 * Hosts the horizontal list of hot circles inside the feed. The constructor builds the horizontal
 * LinearLayoutManager, a CircleAdapter with click and report listeners, and a scroll listener.
 * bind copies the circle list from the view model's circleLiveData into the adapter. markDirty and
 * every scroll pass the visible range to the PlayerScrollCallback, and the listener classes reach
 * this holder's state through its package-private fields.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.newcinecism.PlayerScrollCallback;
import com.cyvolio.downloadprovider.homepage.newcinecism.adapter.CircleAdapter;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismViewModel;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.SortableItem;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.util.TypefaceUtil;

import java.util.List;

public class CircleViewHolder extends CinecismViewHolder {
    static final String TAG = "au";
    CircleAdapter adapter;
    Context context;
    private TextView headerView;
    LinearLayoutManager layoutManager;
    /**
     * Shared with CircleScrollListener. It receives the first and last visible positions and the
     * item count.
     */
    PlayerScrollCallback exposureTracker;
    RecyclerView recyclerView;
    /** True while the tab shows: the circles in view are reported. */
    public boolean running;

    public CircleViewHolder(View view, CinecismViewModel cinecismViewModel, PlayerScrollCallback playerScrollCallback) {
        super(view, cinecismViewModel);
        this.exposureTracker = playerScrollCallback;
        this.context = view.getContext();
        this.headerView = (TextView) view.findViewById(R.id.cinecism_circle_header);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.cinecism_circle_recycleview);
        this.headerView.setTypeface(TypefaceUtil.getTypeface(this.context));
        this.layoutManager = new LinearLayoutManager(this.context);
        // 0 is horizontal. The 2 set below is OVER_SCROLL_NEVER, which removes the edge glow.
        this.layoutManager.setOrientation(0);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new CircleAdapter(this.context, new CircleItemClickListener(this), new CircleReportListener(this));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new CircleScrollListener(this));
        this.recyclerView.setOverScrollMode(2);
    }

    /** The tab is shown again: the circles in view are reported once more. */
    public final void start() {
        this.running = true;
        // Calls the overridden markDirty, so the visible circles are checked at once rather than
        // on the next scroll.
        markDirty();
    }

    @Override
    public final void markDirty() {
        super.markDirty();
        // Uses the same range check as CircleScrollListener: at least two items visible, with the
        // last one inside the adapter.
        if (this.layoutManager != null) {
            int findFirstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
            int itemCount = this.adapter.getItemCount();
            if (findFirstVisibleItemPosition < findLastVisibleItemPosition && findLastVisibleItemPosition < itemCount) {
                this.exposureTracker.checkAutoPlay(findFirstVisibleItemPosition, findLastVisibleItemPosition, itemCount);
            }
        }
    }

    @Override
    public final void bind(SortableItem sortableItem, int i) {
        super.bind(sortableItem, i);
        // The circle list comes from the view model, not from the bound item. The sortableItem
        // argument only goes to the base class.
        SortableItem sortableItem2 = this.viewModel.circleLiveData.getValue();
        List list = sortableItem2 == null ? null : (List) sortableItem2.payload;
        CircleAdapter circleAdapter = this.adapter;
        // A null list keeps the circles already in the adapter; a non-null list replaces them
        // entirely.
        if (list != null) {
            circleAdapter.circles.clear();
            circleAdapter.circles.addAll(list);
            circleAdapter.notifyDataSetChanged();
        }
        this.adapter.notifyDataSetChanged();
    }
}
