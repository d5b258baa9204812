package com.cyvolio.vip.speed.trail;

/**
 * Trial config as parsed from the server; absent fields stay 0.
 */
public final class TryConfig
{
	public int kuainiaoRemain;
	public long taskSize;
	public int taskProgress;
	public int baijinTimes;
	public int putongTimes;
	/** Speed (bytes/s) above which KuaiNiao is asked to speed up the line first. */
	public int threshold;

	TryConfig()
	{
	}
}
