/*
 * Report item that, when run, sends a page-view report built from its report id together with the
 * pv parameter. needsReport is false only when the state given at construction equals 1.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.report;

import com.cyvolio.downloadprovider.ad.common.report.AdPVReportInfo;
import com.cyvolio.downloadprovider.ad.common.report.AdReporter;

public final class ADPVReportItem implements ADReportItem {
	private String pvParam;
	private int state;
	private int type;
	private String reportId;

	public ADPVReportItem(int type, int state, String reportId, String pvParam) {
		this.type = type;
		this.state = state;
		this.reportId = reportId;
		this.pvParam = pvParam;
	}

	@Override
	public final int getType() {
		return this.type;
	}

	@Override
	public final boolean needsReport() {
		return this.state != 1;
	}

	@Override
	public final void report() {
		AdReporter.report(new AdPVReportInfo(this.reportId), this.pvParam);
	}
}
