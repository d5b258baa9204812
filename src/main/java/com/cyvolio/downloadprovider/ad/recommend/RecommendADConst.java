package com.cyvolio.downloadprovider.ad.recommend;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;

import java.util.ArrayList;
import java.util.List;

/**
 * Constants of the recommend ads of the download center.
 */
public final class RecommendADConst {

    /** The recommend positions of each tab: only the finished tab (1) has one. */
    public static final class RecommendSSPAdMapping {
        public static List<ADConst.THUNDER_AD_INFO> getThunderAdInfos(int tabIndex) {
            List<ADConst.THUNDER_AD_INFO> infos = new ArrayList<>();
            if (tabIndex == 1) {
                infos.add(ADConst.THUNDER_AD_INFO.DOWNLOAD_LIST_RECOMMEND);
            }
            return infos;
        }
    }
}
