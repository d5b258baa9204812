/*
 * Treats a cached HotListResp as valid only when it is non-null and its home category list is
 * non-null and holds at least one card.
 */
package com.cyvolio.video.home.modle.net;

import com.cyvolio.video.home.modle.HomeCacheManager.CacheCallback;
import com.cyvolio.video.home.modle.bean.CardBean;
import com.cyvolio.video.home.modle.bean.HotListResp;

import java.util.List;

public final class HotCategoryChecker implements CacheCallback<HotListResp> {
    @Override
    public boolean isValid(HotListResp _cache) {
        if (_cache != null) {
            List<CardBean> list = _cache.getHomeCategory();
            return list != null && list.size() > 0;
        }
        return false;
    }

}
