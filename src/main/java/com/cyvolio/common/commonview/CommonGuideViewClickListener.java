/*
 * Click handler for a guide view that hides the guide on each click when built with dismiss set to
 * true, and otherwise leaves it showing.
 */
package com.cyvolio.common.commonview;

import android.view.View;

final class CommonGuideViewClickListener implements View.OnClickListener {
	final CommonGuideView guideView;
	final boolean dismissOnClick;

	CommonGuideViewClickListener(CommonGuideView owner, boolean dismiss) {
		guideView = owner;
		dismissOnClick = dismiss;
	}

	@Override
	public final void onClick(View v) {
		if (null != guideView.guideListener) {
			CommonGuideView.GuideListener listener = guideView.guideListener;
		}
		if (dismissOnClick) {
			guideView.hide();
		}
	}

}
