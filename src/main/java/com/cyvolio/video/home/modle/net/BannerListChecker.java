/*
 * Accepts a cached banner response only when the response is non-null and its data list is
 * non-null with at least one element; anything else is rejected.
 */
package com.cyvolio.video.home.modle.net;

import com.cyvolio.video.home.modle.HomeCacheManager.CacheCallback;
import com.cyvolio.video.home.modle.bean.BannerBean;
import com.cyvolio.video.home.modle.bean.BannerResp;

import java.util.List;

public final class BannerListChecker implements CacheCallback<BannerResp> {
    @Override
    public boolean isValid(BannerResp _cache) {
        if (_cache != null) {
            List<BannerBean> data = _cache.getData();
            return data != null && data.size() > 0;
        }
        return false;
    }
}
