/*
 * Pairs a task with its trial key; TrailTask.onTaskUpdate authorizes trailTarget.task.
 */
package com.cyvolio.vip.speed.trail;

import com.cyvolio.vip.speed.SpeedTask;

public final class TrailTarget
{
	public SpeedTask task;
	public String trailKey;

	public TrailTarget(SpeedTask task, String trailKey)
	{
		this.task = task;
		this.trailKey = trailKey;
	}
}
