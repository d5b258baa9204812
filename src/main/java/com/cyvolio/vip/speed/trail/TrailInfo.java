/*
 * Trial state parsed from a query reply; getLeftTimes reports 0 whenever the trial is not valid,
 * whatever count was stored.
 */
package com.cyvolio.vip.speed.trail;

public final class TrailInfo
{
	private final int usedTimes;
	private final int leftTimes;
	int taskProgress = 0;
	/**
	 * Task size in bytes, converted from MB by QueryRequest.
	 */
	long taskSize = 0;
	final int speedType;
	int advertisingUser;
	final boolean trailValid;
	final TrailType trailType;

	TrailInfo(boolean trailValid, int usedTimes, int leftTimes, int speedType, TrailType trailType)
	{
		this.usedTimes = usedTimes;
		this.leftTimes = leftTimes;
		this.speedType = speedType;
		this.trailValid = trailValid;
		this.trailType = trailType;
	}

	public final int getLeftTimes()
	{
		if (!trailValid)
		{
			return 0;
		}
		return leftTimes;
	}
}
