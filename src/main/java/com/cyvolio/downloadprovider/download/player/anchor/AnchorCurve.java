/*
 * Popularity curve data for one video: its points, its peak like count and a max count. isValid
 * requires points plus a positive peak and max count, which keeps showCurve's 1/maxY scale finite.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import java.util.List;

/**
 * 精彩点曲线数据
 */
public final class AnchorCurve {
	private int maxCount;
	/**
	 * 曲线峰值
	 */
	long peakLikeCount;
	/**
	 * 曲线图上的点
	 */
	public List<AnchorPoint> points;

	public AnchorCurve(int maxCount, long peakLikeCount, List<AnchorPoint> points) {
		this.maxCount = maxCount;
		this.peakLikeCount = peakLikeCount;
		this.points = points;
	}

	public final boolean isValid() {
		return points != null && !points.isEmpty() && peakLikeCount > 0 && maxCount > 0;
	}
}
