/*
 * Declares, without implementations, two interfaces between home-screen logic and a view. DataView
 * takes the data to display, mostly lists of history, card, banner and ad beans, plus loading,
 * empty and error states. ViewActions holds commands plus two boolean queries a caller can check
 * before acting.
 */
package com.cyvolio.video.home.view;

import android.content.Context;

import com.cyvolio.video.ad2.AdData;
import com.cyvolio.video.common.modle.bean.LocalHistoryBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.home.modle.bean.BannerBean;
import com.cyvolio.video.home.modle.bean.CardBean;

import java.util.List;
import java.util.Map;

public interface HomeContract {
    /**
     * Every method returns void, so data passes one way, into the implementing view.
     */
    interface DataView {
        void showHistory(List<LocalHistoryBean> historyData);
        void showCards(List<CardBean> cardBeanList);
        void showOnlinePlay(String channelId, String json, int type);
        void showBanners(List<BannerBean> bannerList);
        void showCardIndex(int count);
        void showLoading();
        void hideLoading();
        void showEmpty();
        void showErrorCode(int errorCode);
        void showVideoAds(List<AdData> ads);
        void showAds(List<AdData> ads);
    }

    /**
     * isPlaying and canPlay are the only methods here that return a value.
     */
    interface ViewActions {
        void init(Context mContext);

        void initAutoPlay(Context mContext, boolean hasVideos);

        void scrollBannerTo(List<BannerBean> bannerList, int position);

        void startBanner(Context mContext);

        void stopBanner(Context mContext);

        void updateCounters(Map<String, Integer> positionMap);

        void setRefreshing(boolean refresh);

        void showVideoList(boolean bannerGone, String error, List<VideoInfoBean> videoInfoBeanList);

        boolean isPlaying();

        void pausePlayback();

        boolean canPlay(Context context);
    }
}
