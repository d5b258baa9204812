/*
 * Drives the sorted item list of the cinecism page. Items live in one list ordered by
 * Collections.sort, and each item's sortKey doubles as its view type, which picks the holder and
 * layout in onCreateViewHolder. Holders for types 0 to 2 are kept in fields and share one report
 * listener. Exposure is reported either on bind or through reportVisibleItems. A scroll listener
 * registered in the constructor pauses and resumes image loading.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.homepage.AutoRefreshHelper;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismConstants;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.newcinecism.PlayerScrollCallback;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismViewModel;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.SortableItem;
import com.cyvolio.downloadprovider.homepage.newcinecism.ui.BannerHolder;
import com.cyvolio.downloadprovider.homepage.newcinecism.ui.CinecismShortVideoView;
import com.cyvolio.downloadprovider.homepage.newcinecism.ui.CinecismViewHolder;
import com.cyvolio.downloadprovider.homepage.newcinecism.ui.CircleViewHolder;
import com.cyvolio.downloadprovider.homepage.newcinecism.ui.CoverViewHolder;
import com.cyvolio.downloadprovider.homepage.newcinecism.ui.MultiPicViewHolder;
import com.cyvolio.downloadprovider.homepage.newcinecism.ui.ShortVideoViewHolder;
import com.cyvolio.downloadprovider.homepage.newcinecism.ui.Style3ViewHolder;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.player.autoplay.VideoPlayerManager;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CinecismAdapter extends RecyclerView.Adapter {
    static final   String        TAG         = "a";
    /**
     * Holds the most recently created holder for view type 0; it stays null until one is created,
     * and setHeaderLoading does nothing while it is null.
     */
    public         BannerHolder  headerView;
    /**
     * This field and the next keep the last holders created for view types 2 and 1 respectively.
     */
    public         Style3ViewHolder  style3Holder;
    public         CircleViewHolder  style2Holder;
    /**
     * Kept sorted by insertItem. Indexes here are item indexes, which leave out the XRecyclerView
     * header views.
     */
    public         List<SortableItem> items       = new ArrayList();
    /**
     * When true, every bind outside load mode reports the bound item as exposed.
     */
    public         boolean       reportOnBind;
    public         boolean       reportEnabled = true;
    private        VideoPlayerManager playerController;
    /**
     * The value 2 means load mode (see isLoadMode), and load mode turns off exposure reporting on
     * bind.
     */
    public         int           loadState     = 0;
    /**
     * Keys 3, 4 and 5 are the feed types; insertItem uses them to find where the feed starts.
     */
    public static boolean       isFeedType(int i) {
        return i == 3 || i == 4 || i == 5;
    }
    private final CinecismViewModel viewModel;
    private final AutoRefreshHelper pageContext;
    XRecyclerView recyclerView;

    public CinecismAdapter(CinecismViewModel viewModel, AutoRefreshHelper pageContext, VideoPlayerManager playerController, XRecyclerView xRecyclerView) {
        this.pageContext = pageContext;
        this.playerController = playerController;
        this.viewModel = viewModel;
        this.recyclerView = xRecyclerView;
        // The recycler view must be non-null here. Its scroll listener pauses image loading while
        // the list settles after a fling.
        this.recyclerView.addOnScrollListener(new CinecismScrollListener(this));
    }

    public final  SortableItem getItem(final int i) {
        // items.get throws for an index outside the list; null comes back only when the list
        // itself is null.
        if (this.items != null) {
            return this.items.get(i);
        }
        return null;
    }

    /**
     * 插入数据
     */
    public final void insertItem(final SortableItem item) {
        // A null item is ignored and leaves both the list and the stored index unchanged.
        if (item != null) {
            final int key = item.sortKey;
            // Removing through the iterator rather than the list avoids a
            // ConcurrentModificationException. Every existing item with the same sortKey is
            // dropped, so the new one replaces it.
            final  Iterator it = this.items.iterator();
            for (; it.hasNext();) {
                final SortableItem existing = (SortableItem) it.next();
                if (existing != null && key == existing.sortKey) {
                    it.remove();
                }
            }
            this.items.add(item);
            // Sorting uses SortableItem's natural ordering, so the new item lands in its sorted
            // place and not at the end.
            Collections.sort(this.items);
            boolean found = false;
            // Stores the index of the first feed item (sortKey 3, 4 or 5) in
            // CinecismConstants.maxRetryCount. For example, sorted keys 0, 1, 4 give 2; keys 0, 1,
            // 2 contain no feed item and give the size, 3.
            for (int index = 0; index < this.items.size(); ++index) {
                final  SortableItem current = (SortableItem) this.items.get(index);
                if (current != null && isFeedType(current.sortKey)) {
                    CinecismConstants.maxRetryCount = index;
                    found = true;
                    break;
                }
            }
            if (!found) {
                CinecismConstants.maxRetryCount = this.items.size();
            }
            // A full refresh is needed because the removals and the sort may have moved any
            // position.
            this.notifyDataSetChanged();
        }
    }

    public final void setHeaderLoading(final boolean b) {
        if (this.headerView != null) {
            this.headerView.setLoading(b);
        }
    }

    public final boolean isLoadMode() {
        return this.loadState == 2;
    }

    public final void reportVisibleItems() {
        if (this.recyclerView != null) {
            // The cast requires a LinearLayoutManager; when there is no layout manager, nothing is
            // reported.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                // Layout positions include the XRecyclerView header views, so their count is
                // subtracted to get item indexes. For example, visible positions 1 to 4 with one
                // header give items 0 to 3; with three items, index 3 fails the range check below.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition() - this.recyclerView.getHeaderViewsCount();
                int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition() - this.recyclerView.getHeaderViewsCount();
                int itemCount = this.getItemCount();
                while (firstVisibleItemPosition <= findLastVisibleItemPosition) {
                    if (firstVisibleItemPosition >= 0 && firstVisibleItemPosition < itemCount) {
                        CinecismReport.addExposureItem(this.getItem(firstVisibleItemPosition));
                    }
                    ++firstVisibleItemPosition;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(final int n) {
        // The view type is the item's sortKey, so onCreateViewHolder receives that key directly; a
        // null item falls back to type 3.
        SortableItem item = this.items.get(n);
        if (item != null) {
            return item.sortKey;
        }
        return 3;
    }
    /**
     * Every holder from onCreateViewHolder must be a CinecismViewHolder, because bind is called
     * through that cast. Exposure is reported here only when reportOnBind is set and the adapter
     * is not in load mode.
     */
    @Override
    public  void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int n) {
        ((CinecismViewHolder)viewHolder).bind(this.getItem(n), n);
        if (!this.isLoadMode() && this.reportOnBind) {
            CinecismReport.addExposureItem(this.getItem(n));
        }
    }
    /**
     * Field initializers run before the constructor body, so this listener exists before any
     * holder for types 0 to 2 is created. All of those holders share this one instance.
     */
    private PlayerScrollCallback reportListener        = (PlayerScrollCallback)(new CinecismReportListener(this));

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        // Types 0, 1 and 2 also store their holder in headerView, style2Holder and style3Holder.
        // Types 3 and 4 inflate feed layouts, and type 5 wraps a CinecismShortVideoView given the
        // page context and player manager. Any other type gets a plain CinecismViewHolder on the
        // same default layout that type 3 uses.
        switch (i) {
            default: {
                return new CinecismViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cinecism_item_style_default, viewGroup, false), this.viewModel);
            }
            case 5: {
                return new ShortVideoViewHolder(new CinecismShortVideoView(viewGroup.getContext(), this.pageContext, this.playerController), this.viewModel);
            }
            case 4: {
                return new MultiPicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cinecism_item_style_feed_multi, viewGroup, false), this.viewModel);
            }
            case 3: {
                return new CoverViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cinecism_item_style_default, viewGroup, false), this.viewModel);
            }
            case 2: {
                this.style3Holder = new Style3ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cinecism_item_style_3, viewGroup, false), this.viewModel, this.reportListener);
                return this.style3Holder;
            }
            case 1: {
                this.style2Holder = new CircleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cinecism_item_style_2, viewGroup, false), this.viewModel, this.reportListener);
                return this.style2Holder;
            }
            case 0: {
                this.headerView = new BannerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cinecism_item_style_1, viewGroup, false), this.viewModel, this.reportListener);
                return this.headerView;
            }
        }
    }

    /**
     * Each recycled holder gets onUnbind, which pairs with the bind call in onBindViewHolder; the
     * cast again requires a CinecismViewHolder.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        CinecismViewHolder itemHolder = (CinecismViewHolder) holder;
        super.onViewRecycled(itemHolder);
        itemHolder.onUnbind();
    }
}
