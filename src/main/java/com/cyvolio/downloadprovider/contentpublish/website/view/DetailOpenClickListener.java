/*
 * Opens the detail screen for the card's website and publisher with the detail source, then calls
 * onDetailOpened. While isClickable reports false, nothing happens, not even the callback.
 */
package com.cyvolio.downloadprovider.contentpublish.website.view;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteDetailActivity;

final class DetailOpenClickListener implements View.OnClickListener {
	final WebsiteCardView owner;

	DetailOpenClickListener(WebsiteCardView cardView) {
		owner = cardView;
	}

	@Override
	public final void onClick(View v) {
		if (!WebsiteCardView.isClickable(owner)) {
			return;
		}
		WebsiteDetailActivity.start(v.getContext(),
				owner.userInfo, owner.info, owner.actions.getDetailFrom());
		owner.actions.onDetailOpened();
	}
}
