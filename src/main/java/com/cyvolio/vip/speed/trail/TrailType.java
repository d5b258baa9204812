/*
 * Trial kinds keyed by the server's trial_type number. getTrailType scans all values and falls
 * back to normal, so a value of 7 maps to normal.
 */
package com.cyvolio.vip.speed.trail;

public enum TrailType
{
	normal(0),
	union_js(1);

	private int value;

	TrailType(int value)
	{
		this.value = value;
	}

	static TrailType getTrailType(int value)
	{
		TrailType[] types = values();
		for (TrailType trailType : types)
		{
			if (trailType.getValue() == value)
			{
				return trailType;
			}
		}
		return normal;
	}

	public final int getValue()
	{
		return value;
	}
}
