/*
 * Applies a like result to the card when the resource id matches its bound website.
 */
package com.cyvolio.downloadprovider.contentpublish.website.view;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.interaction.like.ActionListener;

final class LikeStateCallback implements ActionListener {
	final WebsiteCardView owner;

	LikeStateCallback(WebsiteCardView cardView) {
		owner = cardView;
	}

	@Override
	public final void onAction(String resourceId, int newValue) {
		if (owner.info == null) {
			return;
		}
		if (TextUtils.equals(resourceId, owner.info.id)) {
			// Stores newValue plus one, so 4 becomes 5, marks the website liked and redraws the
			// count.
			owner.info.likeCount = newValue + 1;
			owner.info.liked = true;
			owner.setLikeCountAndState(owner.info);
		}
	}
}
