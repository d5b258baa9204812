/*
 * Maps a locally stored history row to the VideoInfoBean shape, returning null for a null row.
 */
package com.cyvolio.video.common.modle;

import com.cyvolio.video.common.modle.bean.LocalHistoryBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;

public final class HistoryBeanConverter {
    public static VideoInfoBean toVideoInfoBean(LocalHistoryBean bean) {
        if (bean == null) {
            return null;
        }

        VideoInfoBean retBean = new VideoInfoBean();

        retBean.setPoster(bean.getPoster());
        retBean.setHorizontalPoster(bean.getHorizontaPoster());
        retBean.setWorkName(bean.getWorkName());
        // The episode's single title fills the summary field, and totalSets is narrowed to int for
        // setTotalNum.
        retBean.setSummary(bean.getSingleTitle());
        retBean.setXlid(bean.getXlId());
        retBean.setCategory(bean.getCategory());
        retBean.setTotalNum((int) bean.getTotalSets());
        retBean.setNewUpdate(bean.getUpdateSets());
        retBean.setVideoSourceInfos(bean.getVideoSourceInfo());

        return retBean;
    }
}
