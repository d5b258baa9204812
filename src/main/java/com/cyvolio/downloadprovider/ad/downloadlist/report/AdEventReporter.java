/*
 * Builds one statistics event named android_advertise, with the event name as attribute1 and each
 * entry of extContent copied as a string field, optionally adds the network type, then hands it to
 * StatReporter.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.report;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatReporter;

import java.util.Map;

public final class AdEventReporter {
	public static void report(String event, Map<String, String> extContent, boolean shouldAppendNetType) {
		StatEvent create = StatEvent.build("android_advertise").addString("attribute1", event);
		// extContent must not be null, since its key set is iterated.
		for (String str : extContent.keySet()) {
			create.addString(str, extContent.get(str));
		}
		if (shouldAppendNetType) {
			String netType = NetworkUtil.getNetType();
			// The literal text "null" is sent as "0"; a real null is passed on unchanged.
			if (netType != null && netType.equals("null")) {
				netType = "0";
			}
			create.addString("net_type", netType);
		}
		StatReporter.report(create);
	}
}
