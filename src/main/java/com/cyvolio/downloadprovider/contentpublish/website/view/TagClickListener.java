/*
 * Tag clicks only record a "tag" action with the card's actions, with no navigation and no
 * clickability check.
 */
package com.cyvolio.downloadprovider.contentpublish.website.view;

import android.view.View;

final class TagClickListener implements View.OnClickListener {
	final WebsiteCardView owner;

	TagClickListener(WebsiteCardView cardView) {
		owner = cardView;
	}

	@Override
	public final void onClick(View v) {
		owner.actions.recordAction("tag");
	}
}
