package com.cyvolio.downloadprovider.download.player.anchor;

import java.util.List;

/**
 * List型回调接口
 *
 */
public interface ListCallback<Result> {
    /**
     * @param gcid gcid
     * @param datas 数据，可为null
     */
    void onLoaded(String gcid, List<Result> datas);
}
