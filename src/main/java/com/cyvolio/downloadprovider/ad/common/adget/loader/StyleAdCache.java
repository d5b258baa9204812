package com.cyvolio.downloadprovider.ad.common.adget.loader;

import com.cyvolio.downloadprovider.ad.AdContextHolder;
import com.cyvolio.downloadprovider.ad.common.AdLoadEvents;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst.THUNDER_AD_INFO;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst.THUNDER_AD_INFO.STYLES_INFO;
import com.cyvolio.downloadprovider.ad.common.adget.AdCache;
import com.cyvolio.downloadprovider.ad.common.adget.AdCacheFactory;
import com.cyvolio.downloadprovider.ad.common.adget.AdFetchResult;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.adget.baidu.BaiduLoader;
import com.cyvolio.downloadprovider.ad.common.stat.AdRequestStat.AdReportListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fills one position and style from the SDKs the server named (flags): each SDK is asked once; when
 * all have answered, the first SDK (in type order) that gave ads wins, else the server's own items,
 * else the load fails with the first SDK's error code.
 */
final class StyleAdCache implements AdCache {
    final THUNDER_AD_INFO info;
    final String positionId;
    final STYLES_INFO style;
    final Map<Byte, List<AdItem2>> results = new HashMap<>();
    final Map<Byte, Integer> errorCodes = new HashMap<>();
    private final Set<Byte> pending = new HashSet<>();
    private AdFetchResult.Item item;
    private AdLoadEvents.AdLoadListener listener;

    StyleAdCache(THUNDER_AD_INFO info, STYLES_INFO style) {
        this.info = info;
        this.positionId = info.mPositionId;
        this.style = style;
    }

    @Override
    public int getSupportedType() {
        return style.mSupportedTypes;
    }

    @Override
    public void reset() {
        results.clear();
        errorCodes.clear();
        pending.clear();
        item = null;
        listener = null;
    }

    @Override
    public void startCache(AdFetchResult.Item bean, AdLoadEvents.AdLoadListener loadListener) {
        this.item = bean;
        this.listener = loadListener;
        int types = bean.flags & getSupportedType();
        for (byte type = 1; type < 8; type++) {
            if ((types & (1 << type)) != 0) {
                pending.add(type);
            }
        }
        if (pending.isEmpty()) {
            finish();
            return;
        }
        for (Byte type : new ArrayList<>(pending)) {
            AdReportListener reporter = new AdReportListener();
            RequestCallback callback = new RequestCallback(this, type, reporter);
            if (type == ADConst.TYPE_BAIDU) {
                new BaiduLoader(AdContextHolder.getContext()).load(bean.placeId, positionId, callback);
            } else {
                // no SDK of this type is built into the app
                callback.onLoadFail(-12, "unsupported ad type " + ADConst.getTypeName(type));
            }
        }
    }

    static void clearPending(StyleAdCache owner, byte type) {
        owner.pending.remove(type);
    }

    /** Called after each SDK answer; the listener hears the outcome once all have answered. */
    void finish() {
        if (!pending.isEmpty() || listener == null) {
            return;
        }
        AdLoadEvents.AdLoadListener target = listener;
        listener = null;
        for (byte type = 1; type < 8; type++) {
            List<AdItem2> ads = results.get(type);
            if (ads != null && !ads.isEmpty()) {
                for (AdItem2 ad : ads) {
                    ad.positionInfo = info;
                    ad.style = style;
                }
                target.onLoadComplete(ads);
                return;
            }
        }
        if (item != null && item.items != null && !item.items.isEmpty()) {
            target.onLoadComplete(AdCacheFactory.createItems(item.items));
            return;
        }
        int code = -13;
        for (byte type = 1; type < 8; type++) {
            if (errorCodes.containsKey(type)) {
                code = errorCodes.get(type);
                break;
            }
        }
        target.onLoadFail(code, "no ad");
    }
}
