/*
 * Report item built from a list item's info: it takes that info's type and status and, when run,
 * sends a page-view report for the pvPage it was given.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.report;

import com.cyvolio.downloadprovider.ad.common.report.AdPVReportInfo;
import com.cyvolio.downloadprovider.ad.common.report.AdReporter;
import com.cyvolio.downloadprovider.ad.downloadlist.DownloadListAdChecker;
import com.cyvolio.downloadprovider.ad.downloadlist.ListItemADClient;

public final class ListADPVReportItem implements ADReportItem {
	private String adKey;
	private String pvPage;
	private String status;
	private int type;

	public ListADPVReportItem(ListItemADClient.ItemInfo itemInfo, String pvPage) {
		this.adKey = DownloadListAdChecker.getAdKey(itemInfo.getType());
		// The status is turned into text by concatenation, so needsReport is false only when the
		// status prints as "1", which lets the helper send it without auto-release.
		this.status = itemInfo.getStatus() + "";
		this.type = itemInfo.getType();
		this.pvPage = pvPage;
	}

	@Override
	public final int getType() {
		return this.type;
	}

	@Override
	public final boolean needsReport() {
		return !this.status.equals("1");
	}

	@Override
	public final void report() {
		AdReporter.report(new AdPVReportInfo(this.pvPage));
	}
}
