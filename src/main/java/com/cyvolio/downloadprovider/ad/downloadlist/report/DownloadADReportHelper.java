/*
 * Queues ad report items per tag and sends each one once its type matches the current page index
 * and it is pending. addItem stores an item and sends it at once when it already qualifies;
 * setPageIndex and setAutoRelease re-scan the queue so items held for another page, or not yet
 * pending, go out later. Recommend reports are deduplicated by item id within their page, and
 * clearPage forgets those ids so the same items can be queued again. One instance per tag is
 * shared through AdInstanceRegistry.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.report;

import com.cyvolio.downloadprovider.ad.downloadcenter.AdInstance;
import com.cyvolio.downloadprovider.ad.downloadcenter.AdInstanceRegistry;
import com.cyvolio.downloadprovider.ad.recommend.report.RecommendAdReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class DownloadADReportHelper extends ReportHelperBase implements AdInstance {

	public ArrayList<ADReportItem> items;
	private boolean autoRelease;
	private int pageIndex;
	/**
	 * Item ids already queued for each recommend page; only pages 0, 1 and 2 have a set.
	 */
	private HashMap<Integer, Set<Integer>> pageConfig;
	public final String tag;

	private DownloadADReportHelper(String tag) {
		this.tag = tag;
		items = new ArrayList<>();
		pageKeys = new HashSet<>();
		pageConfig = new HashMap<>();
		pageConfig.put(0, new HashSet<Integer>());
		pageConfig.put(1, new HashSet<Integer>());
		pageConfig.put(2, new HashSet<Integer>());
	}

	public static DownloadADReportHelper getInstance(String tag) {
		return AdInstanceRegistry.getInstance(tag, DownloadADReportHelper.class);
	}

	/**
	 * Sent items are gathered first and removed after the loop, since removing from items while
	 * iterating it would throw ConcurrentModificationException.
	 */
	private void flushReported() {
		ArrayList<ADReportItem> list = new ArrayList<>();
		for (ADReportItem item : items) {
			if (item.getType() == this.pageIndex && isPending(item)) {
				item.report();
				list.add(item);
			}
		}
		int size = list.size();
		if (size != 0) {
			items.removeAll(list);
		}
	}

	// True when the item should be reported now.
	private boolean isPending(ADReportItem item) {
		// Parsed as (item != null && !item.needsReport()) || autoRelease, so with autoRelease on
		// every item qualifies; otherwise only items whose needsReport returns false do.
		return item != null && !item.needsReport() || this.autoRelease;
	}

	public final void setAutoRelease(boolean autoRelease) {
		this.autoRelease = autoRelease;
		if (autoRelease) {
			flushReported();
		}
	}

	/**
	 * Example: with pageIndex 0, a queued item of type 1 waits; setPageIndex(1) sends it if
	 * pending and drops it from items.
	 */
	public final void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		flushReported();
	}

	@Override
	public final void clearPage(int pageIndex) {
		HashMap<Integer, Set<Integer>> hashMap = this.pageConfig;
		if (hashMap != null) {
			Set<Integer> set = hashMap.get(pageIndex);
			if (set != null) {
				set.clear();
			}
		}
	}

	@Override
	public final void addItem(ADReportItem adReportItem) {
		if (adReportItem instanceof RecommendAdReport) {
			RecommendAdReport report = (RecommendAdReport) adReportItem;
			// A pageIndex other than 0, 1 or 2 has no set and throws; a repeated itemId on the
			// same page returns without queuing.
			Set<Integer> set = pageConfig.get(report.pageIndex);
			if (set == null) {
				throw new NullPointerException("you should set config for this pageIndex," + "pageIndex: " + report.pageIndex);
			} else if (set.contains(report.itemId)) {
				return;
			} else {
				set.add(report.itemId);
			}
		}
		this.items.add(adReportItem);
		// The item is queued first and removed right after sending, so a qualifying item never
		// stays in items.
		if (adReportItem.getType() == this.pageIndex && isPending(adReportItem)) {
			adReportItem.report();
			ArrayList<ADReportItem> list = this.items;
			if (list != null) {
				list.remove(adReportItem);
			}
		}
	}
}
