package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.newcinecism.PlayerScrollCallback;
import com.cyvolio.downloadprovider.homepage.newcinecism.ViewItemCallback;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismBannerInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismViewModel;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.SortableItem;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner at the top of the review tab: pages from the view model's bannerLiveData that turn
 * every 3 s while running, dots for the current page, a tap opening what the banner points to.
 */
public final class BannerHolder extends CinecismViewHolder {
    static final String TAG = "BannerHolder";
    private static final long TURN_DELAY_MS = 3000;
    final ViewPager pager;
    final BannerIndicatorView indicator;
    private final View loadingView;
    final PlayerScrollCallback exposureTracker;
    private final ViewItemCallback<CinecismBannerInfo> clickCallback = new BannerClickListener(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnRunnable = new TurnRunnable(this);
    final Banners banners = new Banners();
    int currentPosition;
    float downX;
    float upX;
    public boolean running;

    /** The banners on show. */
    static final class Banners {
        final List<CinecismBannerInfo> bannerList = new ArrayList<>();
    }

    public BannerHolder(View view, CinecismViewModel viewModel, PlayerScrollCallback exposureTracker) {
        super(view, viewModel);
        this.exposureTracker = exposureTracker;
        this.pager = (ViewPager) view.findViewById(R.id.cinecism_banner_pager);
        this.indicator = (BannerIndicatorView) view.findViewById(R.id.cinecism_banner_indicator);
        this.loadingView = view.findViewById(R.id.cinecism_banner_loading);
        this.pager.setAdapter(new BannerPagerAdapter(this));
        this.pager.addOnPageChangeListener(new BannerPageChangeListener(this));
        this.pager.setOnTouchListener(new BannerTouchListener(this));
    }

    @Override
    public final void bind(SortableItem sortableItem, int i) {
        super.bind(sortableItem, i);
        SortableItem item = this.viewModel.bannerLiveData.getValue();
        List list = item == null ? null : (List) item.payload;
        if (list != null) {
            this.banners.bannerList.clear();
            for (Object o : list) {
                if (o instanceof CinecismBannerInfo) {
                    this.banners.bannerList.add((CinecismBannerInfo) o);
                }
            }
            for (int p = 0; p < this.banners.bannerList.size(); p++) {
                CinecismReport.putBannerInfo(p, this.banners.bannerList.get(p));
            }
            this.pager.getAdapter().notifyDataSetChanged();
            this.indicator.setCount(this.banners.bannerList.size());
            if (this.currentPosition >= this.banners.bannerList.size()) {
                this.currentPosition = 0;
            }
            this.pager.setCurrentItem(this.currentPosition, false);
            this.indicator.setCurrentItem(this.currentPosition);
        }
        setLoading(false);
    }

    /** The spinner shows only while loading with no banner to show yet. */
    public final void setLoading(boolean loading) {
        this.loadingView.setVisibility(loading && this.banners.bannerList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Starts turning the pages; setting running to false stops it at the next turn. */
    public final void start() {
        this.running = true;
        this.handler.removeCallbacks(this.turnRunnable);
        this.handler.postDelayed(this.turnRunnable, TURN_DELAY_MS);
    }

    final void turn() {
        if (!this.running) {
            return;
        }
        int count = this.banners.bannerList.size();
        if (count > 1) {
            this.pager.setCurrentItem((this.currentPosition + 1) % count, true);
        }
        this.handler.postDelayed(this.turnRunnable, TURN_DELAY_MS);
    }

    static final class TurnRunnable implements Runnable {
        final BannerHolder holder;

        TurnRunnable(BannerHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void run() {
            this.holder.turn();
        }
    }

    static final class BannerPagerAdapter extends PagerAdapter {
        final BannerHolder holder;

        BannerPagerAdapter(BannerHolder holder) {
            this.holder = holder;
        }

        @Override
        public final int getCount() {
            return this.holder.banners.bannerList.size();
        }

        @Override
        public final int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public final Object instantiateItem(@NonNull ViewGroup container, int position) {
            final CinecismBannerInfo info = this.holder.banners.bannerList.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setContentDescription(info.title);
            ChoicenessImageLoader.loadImage(info.coverUrl, imageView);
            imageView.setOnClickListener(new BannerPageClickListener(this.holder, info));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    static final class BannerPageClickListener implements View.OnClickListener {
        final BannerHolder holder;
        final CinecismBannerInfo info;

        BannerPageClickListener(BannerHolder holder, CinecismBannerInfo info) {
            this.holder = holder;
            this.info = info;
        }

        @Override
        public final void onClick(View view) {
            this.holder.clickCallback.onViewItemClick(view, this.info);
        }
    }
}
