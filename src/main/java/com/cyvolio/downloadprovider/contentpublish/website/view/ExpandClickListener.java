/*
 * Opens the same detail screen as the detail listener, but records the action as "expand" instead
 * of calling onDetailOpened. Clicks are skipped while isClickable is false.
 */
package com.cyvolio.downloadprovider.contentpublish.website.view;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteDetailActivity;

final class ExpandClickListener implements View.OnClickListener {
	final WebsiteCardView owner;

	ExpandClickListener(WebsiteCardView cardView) {
		owner = cardView;
	}

	@Override
	public final void onClick(View v) {
		if (!WebsiteCardView.isClickable(owner)) {
			return;
		}
		WebsiteDetailActivity.start(v.getContext(), owner.userInfo, owner.info, owner.actions.getDetailFrom());
		owner.actions.recordAction("expand");
	}
}
