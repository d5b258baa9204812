/*
 * Holds a category list response: the ListBean under "listResp" and the videos under "videoList",
 * both filled through their JsonProperty names and exposed through getters and setters.
 */
package com.cyvolio.video.home.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;

import java.util.List;

public class CategoryListResp extends BaseBean {


    @JsonProperty("listResp")
    private ListBean listResp;
    /**
     * Each entry is a VideoInfoBean, the same type CardItem slices from a card.
     */
    @JsonProperty("videoList")
    private List<VideoInfoBean> videoList;

    public ListBean getListResp() {
        return listResp;
    }

    public void setListResp(ListBean listResp) {
        this.listResp = listResp;
    }

    public List<VideoInfoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoInfoBean> videoList) {
        this.videoList = videoList;
    }

    @Override
    public String toString() {
        return "CategoryListBean{" +
                "listResp=" + listResp +
                ", videoList=" + videoList +
                '}';
    }
}
