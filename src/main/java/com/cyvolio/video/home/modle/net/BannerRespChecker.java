/*
 * Judges a cached BannerResp usable only if it exists and getData returns a non-null, non-empty
 * list; a null response or empty list yields false.
 */
package com.cyvolio.video.home.modle.net;

import com.cyvolio.video.home.modle.HomeCacheManager.CacheCallback;
import com.cyvolio.video.home.modle.bean.BannerBean;
import com.cyvolio.video.home.modle.bean.BannerResp;

import java.util.List;

public final class BannerRespChecker implements CacheCallback<BannerResp> {
    @Override
    public boolean isValid(BannerResp _cache) {
        if (_cache != null) {
            List<BannerBean> list = _cache.getData();
            return list != null && list.size() > 0;
        }
        return false;
    }

}
