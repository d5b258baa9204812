package com.cyvolio.downloadprovider.launch.permission;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;

public final class FirstLaunchReporter {
	
	private static boolean reported;

	/**
	 * Runs its body only while the flag is false and sets it first, so the body runs at most once
	 * per process. The cache is cleared before the upload runs on the pool thread.
	 */
	public static void reportOnce() {
		if (!reported) {
			reported = true;
			final String report = StatReporter.getCachedReport(BrothersApplication.getInstance());
			StatReporter.clearCachedReport(BrothersApplication.getInstance());
			ThreadPools.execute(new ReportRunnable(report));
			LaunchStatReporter.reportLaunch();
		}
	}

}
