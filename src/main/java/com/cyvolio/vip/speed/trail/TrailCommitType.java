/*
 * Commit modes sent as trial_switch; unknown and normal share the value 1, and super_speed sends
 * 2.
 */
package com.cyvolio.vip.speed.trail;

public enum TrailCommitType
{
	unknown(1),
	normal(1),
	super_speed(2);

	private int mValue;

	private TrailCommitType(int value)
	{
		mValue = value;
	}

	public final int getValue()
	{
		return mValue;
	}
}
