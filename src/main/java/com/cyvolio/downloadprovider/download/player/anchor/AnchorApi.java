package com.cyvolio.downloadprovider.download.player.anchor;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * 用户锚点API
 *
 */
public interface AnchorApi {

    /**
     * 请求用户锚点列表
     * @param gcid gcid，不能为空
     * @param callback 请求结果的回调，通过其获取锚点列表数据
     */
    void fetchAnchors(@NonNull String gcid, ListCallback<AnchorLike> callback);

    /**
     * 查询gcid对应的锚点
     * @param gcid gcid，不能为空
     * @param forcePull 是否强制请求服务端
     * @param callback 请求结果的回调，通过其获取锚点数据
     */
    void queryAnchor(@NonNull String gcid, boolean forcePull, ResultCallback<AnchorCurve> callback);

    /**
     * 上报一个进度
     * @param gcid gcid，不能为空
     * @param percent 百分比进度，[0, 100]
     */
    void reportProgress(@NonNull String gcid, @IntRange(from = 0, to = 100) int percent);

    /**
     * 上报锚点信息
     * @param gcid gcid，不能为空
     * @param duration 视频总时长，单位：毫秒
     * @param likes 要上报的锚点信息
     */
    void uploadAnchors(@NonNull String gcid, long duration, List<AnchorLike> likes);

    /**
     * 按播放进度上报锚点信息
     */
    void uploadAnchorsByDuration(@NonNull String gcid, long duration,List<AnchorLike> likes);
}
