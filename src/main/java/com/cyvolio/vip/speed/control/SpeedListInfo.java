/*
 * Server sampling settings, all zero by default; isValid requires positive query count, threshold
 * and interval, but not samplingStart.
 */
package com.cyvolio.vip.speed.control;

/**
 * 后台服务配置信息
 *
 */
public final class SpeedListInfo {
	int samplingStart = 0;
	int samplingInterval = 0;
	long speedThreshold = 0;
	int queryTimes = 0;

	SpeedListInfo() {
	}

	public final boolean isValid() {
		return queryTimes > 0 && speedThreshold > 0 && samplingInterval > 0;
	}
}
