/*
 * A guide condition whose check returns true every time it is asked.
 */
package com.cyvolio.downloadprovider.launch.guide.condition;

public final class AlwaysShowCondition extends GuideCondition {

	@Override
	public final boolean isSatisfied() {
		return true;
	}

}
