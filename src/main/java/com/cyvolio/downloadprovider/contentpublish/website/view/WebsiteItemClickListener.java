/*
 * Handles a click on the card by reporting it and performing an action record for the website
 * through the action manager, then calling onItemClicked.
 */
package com.cyvolio.downloadprovider.contentpublish.website.view;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.interaction.like.ActionManager;
import com.cyvolio.downloadprovider.interaction.like.ActionRecord;

final class WebsiteItemClickListener implements View.OnClickListener {
	final WebsiteCardView owner;
	final WebsiteInfo info;

	WebsiteItemClickListener(WebsiteCardView cardView, WebsiteInfo websiteInfo) {
		owner = cardView;
		info = websiteInfo;
	}

	@Override
	public final void onClick(View v) {
		if (!WebsiteCardView.isClickable(owner)) {
			return;
		}
		// already liked
		if (info.liked) {
			return;
		}
		owner.reporter.report();
		// The record starts from the current like count, with type 5 and no toast; info is the
		// website captured at construction.
		ActionRecord record = new ActionRecord(info.id, "", info.likeCount);
		record.type = 5;
		record.showToast = false;
		ActionManager.getInstance().performAction(owner.getContext(), record);
		owner.actions.onItemClicked();
	}
}
