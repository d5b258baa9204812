/*
 * Accepts a cached HotListResp only if it is non-null and getHomeCategory returns a non-null list
 * with one or more cards; otherwise isValid returns false.
 */
package com.cyvolio.video.home.modle.net;

import com.cyvolio.video.home.modle.HomeCacheManager.CacheCallback;
import com.cyvolio.video.home.modle.bean.CardBean;
import com.cyvolio.video.home.modle.bean.HotListResp;

import java.util.List;

public final class HotListChecker implements CacheCallback<HotListResp> {
    @Override
    public boolean isValid(HotListResp _cache) {
        if (_cache != null) {
            List<CardBean> list = _cache.getHomeCategory();
            return list != null && list.size() > 0;
        }
        return false;
    }
}
