/*
 * Report item that, when run, reports that no ad material was available for the source page,
 * passing the error listener given at construction to AdReporter. Type and status come from the
 * list item's info, as in the page-view items.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.report;

import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.common.report.AdReporter;
import com.cyvolio.downloadprovider.ad.common.report.NoAdMaterialReportInfo;
import com.cyvolio.downloadprovider.ad.downloadlist.DownloadListAdChecker;
import com.cyvolio.downloadprovider.ad.downloadlist.ListItemADClient;

public final class NoAdMaterialReportItem implements ADReportItem {
	private String adKey;
	private AdErrorInfo listener;
	private String sourcePage;
	private String status;
	private int type;

	public NoAdMaterialReportItem(ListItemADClient.ItemInfo itemInfo, String sourcePage, AdErrorInfo listener) {
		this.adKey = DownloadListAdChecker.getAdKey(itemInfo.getType());
		this.status = itemInfo.getStatus() + "";
		this.type = itemInfo.getType();
		this.sourcePage = sourcePage;
		this.listener = listener;
	}

	@Override
	public final int getType() {
		return this.type;
	}

	@Override
	public final boolean needsReport() {
		// Only a status that prints as "1" makes this false, which lets DownloadADReportHelper
		// send it without auto-release.
		return !this.status.equals("1");
	}

	@Override
	public final void report() {
		AdReporter.report(new NoAdMaterialReportInfo(this.sourcePage, ""), this.listener);
	}
}
