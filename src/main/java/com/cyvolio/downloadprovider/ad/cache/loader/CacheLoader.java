/*
 * Abstract entry point for loading num ads of a style for a slot, answering through the listener
 * or throwing CacheException.
 */
package com.cyvolio.downloadprovider.ad.cache.loader;

import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.ad.cache.CacheException;
import com.cyvolio.downloadprovider.ad.common.AdLoader;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;

public abstract class CacheLoader {
    public abstract void load(String slotId, @NonNull ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, int num, @NonNull AdLoader.LoadListener listener) throws CacheException;
}
