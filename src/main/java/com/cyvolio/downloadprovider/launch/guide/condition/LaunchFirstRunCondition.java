/*
 * A guide condition that is met only when the launch state reports launch type 1.
 */
package com.cyvolio.downloadprovider.launch.guide.condition;

import com.cyvolio.downloadprovider.launch.LaunchState;

public final class LaunchFirstRunCondition extends GuideCondition {

	@Override
	public final boolean isSatisfied() {
		return LaunchState.getLaunchType() == 1;
	}

}
