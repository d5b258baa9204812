/*
 * Holds a report string taken on the caller's thread and uploads it through the launch stat
 * reporter when run.
 */
package com.cyvolio.downloadprovider.launch.permission;

import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;

final class ReportRunnable implements Runnable {
	
	final String report;

	ReportRunnable(String report) {
		this.report = report;
	}

	@Override
	public final void run() {
		LaunchStatReporter.uploadReport(report);
	}

}
