package com.cyvolio.video.common.report;

import java.util.Map;

/**
 * 上报辅助类
 */
public final class ReportHelper {
	/**
	 * 上报hubble统计
	 * @param eventId 事件id
	 * @param attribute1 事件属性1
	 * @param extras 额外属性哈希表（如无，可设置为null）
	 */
	public static void report(String eventId, String attribute1, Map<String, String> extras) {
		// The returned instance is unused; report is static, so this call only makes sure the
		// singleton exists first.
		EventStatistics.getInstance();
		EventStatistics.report(eventId, attribute1, extras);
	}
}
