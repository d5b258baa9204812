/*
 * Holds the outcome for one ad style: either an error report or a list of ads. The isList flag
 * records which constructor filled it, so a reader knows which field is set.
 */
package com.cyvolio.downloadprovider.ad.cache.loader;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;

import java.util.List;

public final class CacheEntry {
    public ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo;
    public AdErrorInfo report;
    public boolean isList;
    public List<AdItem> ads;

    public CacheEntry(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, AdErrorInfo report) {
        this.stylesInfo = stylesInfo;
        this.report = report;
        this.isList = false;
    }

    public CacheEntry(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, List<AdItem> ads) {
        this.stylesInfo = stylesInfo;
        this.ads = ads;
        this.isList = true;
    }
}
