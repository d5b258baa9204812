/*
 * Animation listener used by PlayerRightViewGroup.hide(true). When the slide-out animation ends it
 * changes the group's visibility, so the column disappears only after animating away; start and
 * repeat are ignored.
 */
package com.cyvolio.downloadprovider.download.player.views.right;

import android.view.animation.Animation;

final class RightViewHideListener
	implements android.view.animation.Animation.AnimationListener
{
	final PlayerRightViewGroup viewGroup;

	RightViewHideListener(PlayerRightViewGroup group)
	{
		super();
		viewGroup = group;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		viewGroup.setVisibility(8);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}
}
