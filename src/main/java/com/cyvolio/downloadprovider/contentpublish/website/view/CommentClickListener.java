/*
 * Opens the detail screen for commenting on the card's website, with its publisher and comment
 * source, then notifies the card's actions. Clicks are ignored while isClickable reports false.
 */
package com.cyvolio.downloadprovider.contentpublish.website.view;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteDetailActivity;

final class CommentClickListener implements View.OnClickListener {
	final WebsiteCardView owner;

	CommentClickListener(WebsiteCardView cardView) {
		owner = cardView;
	}

	@Override
	public final void onClick(View v) {
		if (!WebsiteCardView.isClickable(owner)) {
			return;
		}
		WebsiteDetailActivity.startForComment(v.getContext(), owner.userInfo,
				owner.info, owner.actions.getCommentFrom(), true);
		owner.actions.onCommentOpened();
	}
}
