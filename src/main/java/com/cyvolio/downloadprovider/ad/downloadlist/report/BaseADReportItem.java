/*
 * Base for report items tied to one ad, which subclasses read from the protected ad field; nothing
 * here checks it for null.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.report;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

public abstract class BaseADReportItem implements ADReportItem {
    protected AdItem2 ad;


    public BaseADReportItem(AdItem2 ad) {
        this.ad = ad;
    }
}
