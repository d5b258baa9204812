/*
 * Forwards long clicks to whatever longClickListener the card holds at click time. With none set
 * it returns false, leaving the event unconsumed.
 */
package com.cyvolio.downloadprovider.contentpublish.website.view;

import android.view.View;

final class WebsiteLongClickForwarder implements View.OnLongClickListener {
	final WebsiteCardView owner;

	WebsiteLongClickForwarder(WebsiteCardView cardView) {
		owner = cardView;
	}

	@Override
	public final boolean onLongClick(View v) {
		if (owner.longClickListener != null) {
			return owner.longClickListener.onLongClick(v);
		}
		return false;
	}
}
