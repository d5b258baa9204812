/*
 * Base for report helpers: a page-key set plus methods to clear a page and queue an item.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.report;

import java.util.Set;

public abstract class ReportHelperBase {
    public Set<Integer> pageKeys;

    public abstract void clearPage(int pageIndex);

    public abstract void addItem(ADReportItem adReportItem);
}
