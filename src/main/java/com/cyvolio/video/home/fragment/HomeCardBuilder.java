/*
 * Turns home data into MutilAdapterBean rows, each pairing an adapter delegate class with its
 * data. buildHomeCards walks the card list, inserting ads at configured card slots, a title row
 * for named cards, and item rows shaped by each card's style. buildBanners merges ad banners into
 * the banner list at configured positions. buildHistoryCards makes a title plus up to two history
 * items, and buildClassifyItems makes the fixed category strip. The row builders also stamp each
 * VideoInfoBean with its 1-based position in the card and its owning card.
 */
package com.cyvolio.video.home.fragment;

import android.text.TextUtils;

import com.cyvolio.video.ad2.AdData;
import com.cyvolio.video.common.adapter.MutilAdapterBean;
import com.cyvolio.video.common.modle.HistoryBeanConverter;
import com.cyvolio.video.common.modle.bean.LocalHistoryBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.adapter.item.BannerItemDelegate;
import com.cyvolio.video.home.adapter.item.ClassifyItemDelegate;
import com.cyvolio.video.home.adapter.item.HomeAdAdapter;
import com.cyvolio.video.home.adapter.item.HomeGraphicAdapter;
import com.cyvolio.video.home.adapter.item.HomeLikeAdapter;
import com.cyvolio.video.home.adapter.item.HomePosterAdapter;
import com.cyvolio.video.home.adapter.item.HomeThreeItemAdapter;
import com.cyvolio.video.home.adapter.item.HomeTitleAdapter;
import com.cyvolio.video.home.adapter.item.TwoItemDelegate;
import com.cyvolio.video.home.config.AdConfigInfo;
import com.cyvolio.video.home.config.AdConfigManager;
import com.cyvolio.video.home.modle.bean.BannerBean;
import com.cyvolio.video.home.modle.bean.CardBean;
import com.cyvolio.video.home.modle.bean.CardHistoryBean;
import com.cyvolio.video.home.modle.bean.CardItem;
import com.cyvolio.video.home.modle.bean.ClassifyItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers only; ad placement comes from the AdConfigManager singleton at call time.
 */
public final class HomeCardBuilder {


    /**
     * Returns a single ClassifyItemDelegate row holding four fixed entries in display order, each
     * with an icon selector, a label and a key.
     */
    public static MutilAdapterBean buildClassifyItems() {
        List<ClassifyItemBean> classifyItemBeans = new ArrayList<>();
        classifyItemBeans.add(new ClassifyItemBean(R.drawable.icon_movie_selector,
                "电影", "movie"));
        classifyItemBeans.add(new ClassifyItemBean(R.drawable.icon_tv_selector,
                "电视剧", "tv"));
        classifyItemBeans.add(new ClassifyItemBean(R.drawable.icon_show_selector,
                "综艺", "show"));
        classifyItemBeans.add(new ClassifyItemBean(R.drawable.icon_cartoon_selector,
                "动漫", "cartoon"));
        return new MutilAdapterBean(ClassifyItemDelegate.class, classifyItemBeans);
    }


    /**
     * Returns an empty list for null or empty history. Otherwise it returns a title row and one
     * HomeLikeAdapter row holding at most the first two entries, so five history records still
     * give two items.
     */
    public static List<MutilAdapterBean> buildHistoryCards(List<LocalHistoryBean> localHistoryBeans) {
        List<MutilAdapterBean> items = new ArrayList<>();
        if (localHistoryBeans == null || localHistoryBeans.size() <= 0) {
            return items;
        }
        // Local card for the title row, with id "-1" and jump type "watch_history" instead of
        // server values; both history items point back to it as their card.
        CardBean likeCardBean = new CardBean();
        likeCardBean.setJumpDesc("全部追剧");
        likeCardBean.setName("猜你在追");
        likeCardBean.setId("-1");
        likeCardBean.setJumpType("watch_history");
        items.add(new MutilAdapterBean(HomeTitleAdapter.class,
                new CardItem(likeCardBean, -1, -1)));

        int historySize = localHistoryBeans.size();
        List<Object> historyItems = new ArrayList<>();
        // Always true past the early return. The second entry is added only when two or more
        // exist, with positions 1 and 2.
        if (historySize > 0) {
            LocalHistoryBean localHistoryBean = localHistoryBeans.get(0);
            CardHistoryBean cardHistoryBean = new CardHistoryBean();
            VideoInfoBean videoInfoBean = HistoryBeanConverter.toVideoInfoBean(localHistoryBean);
            videoInfoBean.setCardBean(likeCardBean);
            videoInfoBean.setPosition(1);
            cardHistoryBean.setLocalHistoryBean(localHistoryBean);
            cardHistoryBean.setVideoInfoBean(videoInfoBean);
            historyItems.add(cardHistoryBean);
        }
        if (historySize > 1) {
            LocalHistoryBean localHistoryBean = localHistoryBeans.get(1);
            CardHistoryBean cardHistoryBean = new CardHistoryBean();
            VideoInfoBean videoInfoBean = HistoryBeanConverter.toVideoInfoBean(localHistoryBean);
            videoInfoBean.setCardBean(likeCardBean);
            videoInfoBean.setPosition(2);
            cardHistoryBean.setLocalHistoryBean(localHistoryBean);
            cardHistoryBean.setVideoInfoBean(videoInfoBean);
            historyItems.add(cardHistoryBean);
        }
        items.add(new MutilAdapterBean(HomeLikeAdapter.class, historyItems));
        return items;
    }


    /**
     * Returns null, not an empty list, when there are no cards, so callers must check for null.
     */
    public static List<MutilAdapterBean> buildHomeCards(List<CardBean> homeCards, List<AdData> adDataList) {
        if (homeCards == null || homeCards.size() <= 0) {
            return null;
        }
        Map<Integer, MutilAdapterBean> adItemsMap = new HashMap<>();
        AdConfigManager manager = AdConfigManager.getInstance();
        AdConfigInfo homeAdConfigInfo = manager.getHomeCardConfig();
        // Pairs the i-th configured position with the i-th ad and stops at the shorter list. A
        // repeated position keeps only the later ad, because the map key is overwritten.
        if (homeAdConfigInfo != null && homeAdConfigInfo.isOpen()) {
            List<Integer> posList = homeAdConfigInfo.getPos();
            for (int posIndex = 0; posIndex < posList.size(); posIndex++) {
                if (adDataList == null || adDataList.size() <= posIndex) {
                    break;
                }
                int pos = posList.get(posIndex);
                MutilAdapterBean adItem = new MutilAdapterBean(HomeAdAdapter.class,
                        adDataList.get(posIndex));
                adItemsMap.put(pos, adItem);
            }
        }

        ArrayList<MutilAdapterBean> homeAdapterBeans = new ArrayList<>();
        for (int cardIndex = 0; cardIndex < homeCards.size(); cardIndex++) {
            // Ad keys are 1-based card slots: pos 1 goes before card index 0 and pos 3 before card
            // index 2. Removing the key marks the ad as placed so the tail loop skips it.
            MutilAdapterBean adItem = adItemsMap.get(cardIndex + 1);
            if (adItem != null) {
                homeAdapterBeans.add(adItem);
                adItemsMap.remove(cardIndex + 1);
            }
            CardBean cardBean = homeCards.get(cardIndex);
            // A card with no items is dropped entirely, but an ad keyed to its slot has already
            // been added above.
            if (cardBean.getData() == null || cardBean.getData().size() <= 0) {
                continue;
            }
            // An unnamed card gets no title row, only its item rows.
            if (!TextUtils.isEmpty(cardBean.getName())) {
                MutilAdapterBean titleAdapterBean = new MutilAdapterBean(HomeTitleAdapter.class,
                        new CardItem(cardBean, -1, -1));
                homeAdapterBeans.add(titleAdapterBean);
            }
            if (cardBean.getData() == null || cardBean.getData().size() <= 0) {
                continue;
            }

            // getStyle must not be null, because switching on a null String throws
            // NullPointerException. Unknown styles add no item rows.
            switch (cardBean.getStyle()) {
                // "2*3" gives rows of two items, "3*2" rows of three, and "graphic" and "post" one
                // row per item.
                case "2*3":
                    addPairRows(homeAdapterBeans, cardBean);
                    break;
                case "3*2":
                    addTripleRows(homeAdapterBeans, cardBean);
                    break;
                case "graphic":
                    addGraphicItems(homeAdapterBeans, cardBean);
                    break;
                case "post":
                    addPostItems(homeAdapterBeans, cardBean);
                    break;
            }
        }
        // Ads whose slot is 0, negative or past the last card are appended here. HashMap iteration
        // gives no defined order among them.
        if (adItemsMap.size() > 0) {
            for (Integer key : adItemsMap.keySet()) {
                homeAdapterBeans.add(adItemsMap.get(key));
            }
        }
        return homeAdapterBeans;
    }


    /**
     * Adds one HomeGraphicAdapter row per item, passing the item index as both CardItem bounds.
     */
    private static void addGraphicItems(ArrayList<MutilAdapterBean> items, CardBean card) {
        List<VideoInfoBean> infoBeans = card.getData();
        if (infoBeans != null && infoBeans.size() > 0) {
            for (int infoIndex = 0; infoIndex < infoBeans.size(); infoIndex++) {
                VideoInfoBean bean = infoBeans.get(infoIndex);
                // Positions are 1-based within the card.
                bean.setPosition(infoIndex + 1);
                bean.setCardBean(card);
                MutilAdapterBean pairItem = new MutilAdapterBean(HomeGraphicAdapter.class,
                        new CardItem(card, infoIndex, infoIndex));
                items.add(pairItem);
            }
        }
    }


    /**
     * Returns null for no banners. Otherwise it drops banners that already carry the ad jump type
     * when ads are supplied, then inserts one ad banner per available ad at its configured 1-based
     * position. The result is written back into the caller's list as well as returned.
     */
    public static MutilAdapterBean buildBanners(List<BannerBean> bannerBeans, List<AdData> adDataList) {
        if (bannerBeans == null || bannerBeans.size() <= 0) {
            return null;
        }

        List<BannerBean> bannerBeansWithOutAd = new ArrayList<>();
        for (int bannerIndex = 0; bannerIndex < bannerBeans.size(); bannerIndex++) {
            BannerBean bannerBean = bannerBeans.get(bannerIndex);
            // Without ads every banner is kept. With ads, earlier ad banners are removed, so
            // calling again on the list this method wrote back does not duplicate ads.
            if (adDataList == null || adDataList.size() <= 0
                    || bannerBean.getJumpType() != 999999999) {
                bannerBeansWithOutAd.add(bannerBean);
            }
        }

        AdConfigManager manager = AdConfigManager.getInstance();
        AdConfigInfo homeAdConfigInfo = manager.getHomeBannerConfig();
        if (homeAdConfigInfo != null && homeAdConfigInfo.isOpen()) {
            List<Integer> posList = homeAdConfigInfo.getPos();
            for (int posIndex = 0; posIndex < posList.size(); posIndex++) {
                if (adDataList == null || adDataList.size() <= posIndex) {
                    break;
                }
                int pos = posList.get(posIndex);
                // Position 0 or negative is treated as 1. A position within the list becomes its
                // index, and anything larger appends. With three banners, pos 2 inserts at index 1
                // and pos 7 at index 3.
                if (pos <= 0) {
                    pos = 1;
                }
                if (pos <= bannerBeansWithOutAd.size()) {
                    pos = pos - 1;
                } else {
                    pos = bannerBeansWithOutAd.size();
                }
                AdData adData = adDataList.get(posIndex);
                BannerBean bannerBean = new BannerBean();
                bannerBean.setAdData(adData);
                bannerBean.setJumpType(999999999);
                // Ads are inserted in config order, so each later position counts the ads already
                // inserted.
                bannerBeansWithOutAd.add(pos, bannerBean);
            }
        }

        // Mutates the caller's list in place; the returned row holds bannerBeansWithOutAd, a
        // separate list with the same contents.
        bannerBeans.clear();
        bannerBeans.addAll(bannerBeansWithOutAd);

        return new MutilAdapterBean(BannerItemDelegate.class, bannerBeansWithOutAd);
    }


    /**
     * Same as addGraphicItems, but each item becomes a HomePosterAdapter row.
     */
    private static void addPostItems(ArrayList<MutilAdapterBean> items, CardBean card) {
        List<VideoInfoBean> infoBeans = card.getData();
        if (infoBeans != null && infoBeans.size() > 0) {
            for (int infoIndex = 0; infoIndex < infoBeans.size(); infoIndex++) {
                VideoInfoBean bean = infoBeans.get(infoIndex);
                bean.setPosition(infoIndex + 1);
                bean.setCardBean(card);
                MutilAdapterBean pairItem = new MutilAdapterBean(HomePosterAdapter.class,
                        new CardItem(card, infoIndex, infoIndex));
                items.add(pairItem);
            }
        }
    }


    /**
     * Numbers every item, then groups the items into (n+1)/2 rows, each with start 2r and end
     * min(2r+2, n). For example, 5 items give (0,2), (2,4) and (4,5), and the last row holds one
     * item.
     */
    private static void addPairRows(ArrayList<MutilAdapterBean> items, CardBean card) {
        List<VideoInfoBean> infoBeans = card.getData();
        if (infoBeans != null && infoBeans.size() > 0) {
            for (int infoIndex = 0; infoIndex < infoBeans.size(); infoIndex++) {
                VideoInfoBean bean = infoBeans.get(infoIndex);
                bean.setPosition(infoIndex + 1);
                bean.setCardBean(card);
            }
            for (int rowIndex = 0; rowIndex < (infoBeans.size() + 1) / 2; rowIndex++) {
                int end = (rowIndex + 1) * 2;
                if (end > infoBeans.size()) {
                    end = infoBeans.size();
                }
                MutilAdapterBean pairItem = new MutilAdapterBean(TwoItemDelegate.class,
                        new CardItem(card, rowIndex * 2, end));
                items.add(pairItem);
            }
        }
    }


    /**
     * Groups in threes into (n+2)/3 rows with end min(3r+3, n). For example, 7 items give (0,3),
     * (3,6) and (6,7).
     */
    private static void addTripleRows(ArrayList<MutilAdapterBean> items, CardBean card) {
        List<VideoInfoBean> infoBeans = card.getData();
        if (infoBeans != null && infoBeans.size() > 0) {
            for (int infoIndex = 0; infoIndex < infoBeans.size(); infoIndex++) {
                VideoInfoBean bean = infoBeans.get(infoIndex);
                bean.setPosition(infoIndex + 1);
                bean.setCardBean(card);
            }
            for (int rowIndex = 0; rowIndex < (infoBeans.size() + 2) / 3; rowIndex++) {
                int end = (rowIndex + 1) * 3;
                if (end > infoBeans.size()) {
                    end = infoBeans.size();
                }
                MutilAdapterBean pairItem = new MutilAdapterBean(HomeThreeItemAdapter.class,
                        new CardItem(card, rowIndex * 3, end));
                items.add(pairItem);
            }
        }
    }
}
