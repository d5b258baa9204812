/*
 * Handler callback for an ExpiredCacheChecker that asks the cache manager to check cached ads.
 * Message 1000 checks the one style carried in obj, if the checker still watches it. Message 1001
 * checks every watched style and then schedules the next cyclical run.
 */
package com.cyvolio.downloadprovider.ad.cache.task;

import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;

final class ExpiredCacheHandler implements Handler.Callback {
    final ExpiredCacheChecker checker;

    ExpiredCacheHandler(ExpiredCacheChecker expiredCacheChecker) {
        this.checker = expiredCacheChecker;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1000:
                // Messages whose obj is not a style, or whose style is no longer in the checker's
                // set, are ignored.
                if (message.obj instanceof ADConst.THUNDER_AD_INFO.STYLES_INFO) {
                    ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo = (ADConst.THUNDER_AD_INFO.STYLES_INFO) message.obj;
                    if (this.checker.stylesInfos.contains(stylesInfo)) {
                        new StringBuilder("handle expired cache stylesInfo: ").append(stylesInfo.name());
                        this.checker.cacheManager.checkCache(stylesInfo);
                        break;
                    }
                }
                break;
            case 1001:
                // Holds the set's lock while iterating, so a concurrent add or remove cannot break
                // the loop.
                synchronized (this.checker.stylesInfos) {
                    for (ADConst.THUNDER_AD_INFO.STYLES_INFO cachedStylesInfo : this.checker.stylesInfos) {
                        new StringBuilder("cyclical handle expired cache stylesInfo: ").append(cachedStylesInfo.name());
                        this.checker.cacheManager.checkCache(cachedStylesInfo);
                    }
                }
                // Rescheduling after each run keeps the cycle going; without it the check would
                // run only once.
                this.checker.scheduleCyclicalCheck();
                break;
            default:
                break;
        }
        // Returning true marks every message as handled, including unknown codes.
        return true;
    }
}
