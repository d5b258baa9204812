/*
 * Binds a banner row whose content is a list of BannerBean. It sizes the round view pager and its
 * cover to a fixed aspect ratio, fills a new BannerPagerAdapter with a copy of the list and links
 * the page indicator. Auto-rotation and the indicator are turned on only for two or more banners,
 * and the page change listener is attached again on every bind.
 */
package com.cyvolio.video.home.adapter.item;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvolio.video.common.adapter.CommonViewHolder;
import com.cyvolio.video.common.adapter.DelegateRegistry;
import com.cyvolio.video.common.adapter.ItemDelegate;
import com.cyvolio.video.common.adapter.OnItemBindListener;
import com.cyvolio.video.common.util.ViewUtil;
import com.cyvolio.video.common.view.IconPageIndicator;
import com.cyvolio.video.common.view.RoundViewPager;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.adapter.BannerPagerAdapter;
import com.cyvolio.video.home.modle.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class BannerItemDelegate extends ItemDelegate {
    private OnItemBindListener<BannerBean> bannerClickListener;
    private final ViewPager.OnPageChangeListener pageChangeListener;

    public BannerItemDelegate(OnItemBindListener<BannerBean> bannerClickListener, ViewPager.OnPageChangeListener pageChangeListener) {
        this.bannerClickListener = bannerClickListener;
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public final CommonViewHolder onCreateViewHolder(DelegateRegistry delegateManager, ViewGroup parent) {
        return CommonViewHolder.fromView(parent.getContext(), View.inflate(parent.getContext(), R.layout.home_item_banner, null));
    }

    @Override
    public final void onBindViewHolder(DelegateRegistry delegateManager, CommonViewHolder holder, Object content, int p) {
        // The content is cast to an untyped list of BannerBean; a null list gives an empty pager.
        List banners = (List) content;
        RoundViewPager viewPager = (RoundViewPager) holder.findView(R.id.home_roundviewpager_item_operate);
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // banner height keeps a 750:422 ratio of the screen width minus 32dp
        int height = (ViewUtil.getScreenWidth(holder.rootView.getContext()) - ViewUtil.dpToPx(holder.rootView.getContext(), 32.0f)) * 422 / 750;
        // For example, a 1080px screen with 32dp at 3x density gives (1080 - 96) * 422 / 750 =
        // 553px after integer division. The pager gets new full-width LayoutParams only when it
        // had none.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(-1, height);
        }
        params.height = height;
        viewPager.setLayoutParams(params);
        View cover = holder.findView(R.id.home_CircularCoverView_item_operate);
        ViewGroup.LayoutParams coverParams = cover.getLayoutParams();
        if (params == null) {
            coverParams = new RelativeLayout.LayoutParams(-1, height);
        }
        // The cover takes the same height as the pager, so the two stay the same size.
        coverParams.height = height;
        cover.setLayoutParams(coverParams);
        com.cyvolio.video.common.view.IconPageIndicator iconPageIndicator = (IconPageIndicator) holder.findView(R.id.home_indicator_item_operate);
        if (this.pageChangeListener != null) {
            // Removing before adding keeps a single registration of the listener when the same
            // holder is bound again.
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        // A new adapter is made on each bind and holds its own copy of the banners, so later
        // changes to the content list do not reach the pager.
        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(this.bannerClickListener);
        if (pagerAdapter.banners == null) {
            pagerAdapter.banners = new ArrayList<>();
        }
        pagerAdapter.banners.clear();
        if (banners != null) {
            pagerAdapter.banners.addAll(banners);
        }
        viewPager.setRoundPageAdapter(pagerAdapter);
        // The indicator is linked to the pager after the new adapter is in place, and it is
        // refreshed at the end once its visibility is set.
        iconPageIndicator.setViewPager(viewPager);
        // With zero or one banner, rotation stops and the indicator is hidden, so a single banner
        // shows as a still page.
        if (banners == null || banners.size() <= 1) {
            viewPager.setAutoRound(false);
            iconPageIndicator.setVisibility(View.GONE);
        } else {
            viewPager.setAutoRound(true);
            iconPageIndicator.setVisibility(View.VISIBLE);
        }
        iconPageIndicator.notifyDataSetChanged();
    }
}
