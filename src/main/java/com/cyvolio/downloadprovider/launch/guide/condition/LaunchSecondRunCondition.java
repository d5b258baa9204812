/*
 * A guide condition that is met only when the launch state reports launch type 2.
 */
package com.cyvolio.downloadprovider.launch.guide.condition;

import com.cyvolio.downloadprovider.launch.LaunchState;

public final class LaunchSecondRunCondition extends GuideCondition {

	@Override
	public final boolean isSatisfied() {
		return LaunchState.getLaunchType() == 2;
	}

}
