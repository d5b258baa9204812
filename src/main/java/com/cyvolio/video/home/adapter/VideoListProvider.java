/*
 * Extracts the list of VideoInfoBean entries held by a value of type T.
 */
package com.cyvolio.video.home.adapter;

import com.cyvolio.video.common.modle.bean.VideoInfoBean;

import java.util.List;

public interface VideoListProvider<T> {
    List<VideoInfoBean> getVideoInfos(T t);
}
