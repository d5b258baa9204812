/*
 * Pager adapter that builds one page per BannerBean in the public banners list, which callers fill
 * before the pager asks for pages. instantiateItem picks an ad layout or a content layout by the
 * bean's jump type. It tags the page root with its bean and routes clicks through onClick to the
 * OnItemBindListener. Each page object is the page view itself, so isViewFromObject compares
 * identity and destroyItem simply removes the view from the container.
 */
package com.cyvolio.video.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.video.ad2.AdData;
import com.cyvolio.video.ad2.AdExposureReporter;
import com.cyvolio.video.ad2.AdMarkFormatter;
import com.cyvolio.video.common.adapter.OnItemBindListener;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.common.util.ImageLoader;
import com.cyvolio.video.common.util.ViewUtil;
import com.cyvolio.video.common.view.IconPagerAdapter;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.modle.bean.BannerBean;

import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener, IconPagerAdapter {
    /**
     * Left null until a caller assigns it; getCount treats null as zero pages.
     */
    public List<BannerBean> banners;
    private final OnItemBindListener<BannerBean> clickListener;

    public BannerPagerAdapter(OnItemBindListener<BannerBean> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final int getIconRes() {
        return R.drawable.home_selector_indicator;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.banners == null ? 0 : this.banners.size();
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        final View view;
        BannerBean bannerBean = this.banners.get(position);
        // jump type that marks an ad banner
        if (bannerBean.getJumpType() == 999999999) {
            AdData ad = bannerBean.getAdData();
            view = View.inflate(container.getContext(), R.layout.home_item_banner_ad_item, null);
            // The bean also records its page index, so the bean read back from the tag on click
            // carries its position.
            bannerBean.setPosition(position);
            ((TextView) view.findViewById(R.id.home_tv_banner_ad)).setText(AdMarkFormatter.format(ad.getAdSource()));
            ImageLoader.getInstance(new Context[0]).displayImage((ImageView) view.findViewById(R.id.home_iv_home_banner), ad.getImageUrl());
            ((TextView) view.findViewById(R.id.home_tv_banner_title)).setText(ad.getTitle());
            // The page is tagged with its bean before the click listener is set, because onClick
            // reads the bean back from the tag.
            view.setTag(bannerBean);
            view.setOnClickListener(this);
            // Exposure is reported each time an ad page is built.
            AdExposureReporter.reportExposure(view, ad, "");
        } else {
            view = View.inflate(container.getContext(), R.layout.home_item_banner_item, null);
            bannerBean.setPosition(position);
            ImageLoader.getInstance(new Context[0]).displayImage((ImageView) view.findViewById(R.id.home_iv_home_banner), bannerBean.getPoster());
            TextView title = (TextView) view.findViewById(R.id.home_tv_banner_title);
            TextView subtitle = (TextView) view.findViewById(R.id.home_tv_banner_subtitle);
            TextView score = (TextView) view.findViewById(R.id.home_tv_banner_score);
            // The score field is always hidden on content banners.
            score.setVisibility(8);
            // Without attached video info, the bean's own title and description are shown
            // unchanged.
            if (bannerBean == null || bannerBean.getExt() == null || bannerBean.getExt().getVideo() == null) {
                title.setText(bannerBean.getTitle());
                subtitle.setText(bannerBean.getDesc());
            } else {
                String titleText;
                String descText;
                VideoInfoBean bean = bannerBean.getExt().getVideo();
                // Movies keep the plain title and description, while shows and every other
                // category join them as title, colon, two spaces and description, for example
                // "Title:  Desc".
                if ("movie".equals(bean.getCategory())) {
                    titleText = bannerBean.getTitle();
                    descText = bannerBean.getDesc();
                } else if ("show".equals(bean.getCategory())) {
                    titleText = bannerBean.getTitle() + ":  " + bannerBean.getDesc();
                    // Shows display the newest update value followed by 期, or nothing when that
                    // value is empty.
                    if (TextUtils.isEmpty(bean.getNewUpdate())) {
                        descText = "";
                    } else {
                        descText = bean.getNewUpdate() + "期";
                    }
                } else {
                    titleText = bannerBean.getTitle() + ":  " + bannerBean.getDesc();
                    // For other categories a work state of 1 shows the fixed total, so 40 gives
                    // 40集全. Otherwise the newest update is shown as 更新至N集, or nothing when it is
                    // empty.
                    if (bean.getWorkState() == 1) {
                        descText = bean.getFixTotolNum() + "集全";
                    } else {
                        if (TextUtils.isEmpty(bean.getNewUpdate())) {
                            descText = "";
                        } else {
                            descText = "更新至" + bean.getNewUpdate() + "集";
                        }
                    }
                }
                title.setText(titleText);
                // The description is parsed as HTML before display, so markup in these fields is
                // rendered rather than shown as text.
                subtitle.setText(Html.fromHtml(descText));
            }
            view.setTag(bannerBean);
            view.setOnClickListener(this);
            // Source icons are added only when the banner carries video info.
            if (!(bannerBean.getExt() == null || bannerBean.getExt().getVideo() == null)) {
                ViewUtil.showSourceIcons((ViewGroup) view, bannerBean.getExt().getVideo().getVideoSourceInfos());
            }
        }
        // The page must be added to the container and returned as the same view, because
        // isViewFromObject matches on identity.
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public final void onClick(View v) {
        // Only clicks on a view with the banner item id are forwarded, with the bean taken from
        // the tag set in instantiateItem.
        if (v.getId() == R.id.home_rl_item_banner) {
            BannerBean data = (BannerBean) v.getTag();
            if (this.clickListener != null) {
                this.clickListener.bind(v, data);
            }
        }
    }
}
