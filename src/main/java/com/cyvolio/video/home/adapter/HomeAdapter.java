/*
 * Multi-type list adapter for the home feed. It holds a flat list of MutilAdapterBean rows and
 * lets a DelegateRegistry bind each row with the matching item delegate. The click and page
 * listeners passed to the constructor are stored and handed to the delegates when
 * createDelegateManager builds the registry. Changes to the list are announced through the
 * LoadMoreAdapter wrapper, which also owns the footer layout, and not on this adapter directly.
 */
package com.cyvolio.video.home.adapter;

import android.support.v4.view.ViewPager;

import com.cyvolio.video.ad2.AdData;
import com.cyvolio.video.common.adapter.DelegateRegistry;
import com.cyvolio.video.common.adapter.LoadMoreAdapter;
import com.cyvolio.video.common.adapter.MultiTypeAdapter;
import com.cyvolio.video.common.adapter.MutilAdapterBean;
import com.cyvolio.video.common.adapter.OnItemBindListener;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.adapter.item.BannerItemDelegate;
import com.cyvolio.video.home.adapter.item.CardItemDelegate;
import com.cyvolio.video.home.adapter.item.ClassifyItemDelegate;
import com.cyvolio.video.home.adapter.item.HomeAdAdapter;
import com.cyvolio.video.home.adapter.item.HomeGraphicAdapter;
import com.cyvolio.video.home.adapter.item.HomeHistoryAdapter;
import com.cyvolio.video.home.adapter.item.HomeLikeAdapter;
import com.cyvolio.video.home.adapter.item.HomePosterAdapter;
import com.cyvolio.video.home.adapter.item.HomeThreeItemAdapter;
import com.cyvolio.video.home.adapter.item.HomeTitleAdapter;
import com.cyvolio.video.home.adapter.item.TwoItemDelegate;
import com.cyvolio.video.home.modle.bean.BannerBean;
import com.cyvolio.video.home.modle.bean.CardBean;
import com.cyvolio.video.home.modle.bean.ClassifyItemBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomeAdapter extends MultiTypeAdapter {
    /**
     * Public and replaceable; getItemCount and setItems both handle it being set to null.
     */
    public List<MutilAdapterBean> items = new ArrayList<>();
    /**
     * Wraps this adapter; all list change notifications in this class are sent through it.
     */
    public final LoadMoreAdapter loadMoreHelper;
    private OnItemBindListener<BannerBean> bannerClickListener;
    private OnItemBindListener<CardBean> cardClickListener;
    private OnItemBindListener<ClassifyItemBean> classifyClickListener;
    private OnAdItemListener itemListener;
    private final ViewPager.OnPageChangeListener pageChangeListener;
    private OnItemBindListener<VideoInfoBean> videoClickListener;

    public HomeAdapter(OnItemBindListener<VideoInfoBean> videoClickListener,
                       OnItemBindListener<CardBean> cardClickListener,
                       OnItemBindListener<BannerBean> bannerClickListener,
                       ViewPager.OnPageChangeListener pageChangeListener, OnAdItemListener itemListener,
                       OnItemBindListener<ClassifyItemBean> classifyClickListener) {
        this.itemListener = itemListener;
        this.videoClickListener = videoClickListener;
        this.cardClickListener = cardClickListener;
        this.bannerClickListener = bannerClickListener;
        this.loadMoreHelper = new LoadMoreAdapter(this);
        // The footer shown by the wrapper is the home load-more layout.
        this.loadMoreHelper.footerLayoutRes = R.layout.home_view_load_more;
        this.classifyClickListener = classifyClickListener;
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public final MutilAdapterBean getItemBean(int position) {
        return this.items.get(position);
    }

    @Override
    public final DelegateRegistry createDelegateManager() {
        // Each delegate gets the listener that matches its content. The video rows share the video
        // listener, the title row gets the card listener, and the banner, ad and classify rows get
        // their own. HomeLikeAdapter gets none.
        DelegateRegistry delegateManager = new DelegateRegistry();
        delegateManager.register(new HomeTitleAdapter(this.cardClickListener));
        delegateManager.register(new CardItemDelegate(this.videoClickListener));
        delegateManager.register(new TwoItemDelegate(this.videoClickListener));
        delegateManager.register(new HomeThreeItemAdapter(this.videoClickListener));
        delegateManager.register(new BannerItemDelegate(this.bannerClickListener, this.pageChangeListener));
        delegateManager.register(new HomeGraphicAdapter(this.videoClickListener));
        delegateManager.register(new HomePosterAdapter(this.videoClickListener));
        delegateManager.register(new HomeLikeAdapter());
        delegateManager.register(new HomeHistoryAdapter(this.videoClickListener));
        delegateManager.register(new HomeAdAdapter(this.itemListener));
        delegateManager.register(new ClassifyItemDelegate(this.classifyClickListener));
        return delegateManager;
    }

    /**
     * Replaces the whole content with the entries of the given list, which must not be null. An
     * empty list leaves the adapter empty but still sends the change notice.
     */
    public final void setItems(List<MutilAdapterBean> list) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        if (list.size() > 0) {
            this.items.addAll(list);
        }
        loadMoreHelper.notifyDataSetChanged();
    }

    /**
     * Removes the first row whose data is the same AdData instance, matched by reference rather
     * than equals, and returns whether a row was removed.
     */
    public final boolean removeItem(AdData data) {
        if (this.items == null || this.items.isEmpty()) {
            return false;
        }
        int position = 0;
        int size = this.items.size();
        Iterator<MutilAdapterBean> it = this.items.iterator();
        while (it.hasNext()) {
            // position counts the rows passed before the match; with rows A, B and C and data B,
            // the loop breaks at position 1.
            if (it.next().getData() == data) {
                it.remove();
                break;
            }
            position++;
        }
        // When nothing matches, position ends up equal to the original list size and nothing is
        // reported as removed.
        if (position == size) {
            return false;
        }
        // Only the removed row is announced, through the wrapper, so the other rows are not
        // rebound.
        loadMoreHelper.notifyItemRemoved(position);
        return true;
    }

    @Override
    public final int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }
}
