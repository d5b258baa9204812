/*
 * Opens the account page for the user captured at construction, not read from the card at click
 * time, with the publisher source. It then calls onUserOpened.
 */
package com.cyvolio.downloadprovider.contentpublish.website.view;

import android.view.View;

import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

final class UserClickListener implements View.OnClickListener {
	final WebsiteCardView owner;
	final VideoUserInfo userInfo;

	UserClickListener(WebsiteCardView cardView, VideoUserInfo videoUserInfo) {
		owner = cardView;
		userInfo = videoUserInfo;
	}

	@Override
	public final void onClick(View v) {
		AccountLoginLauncher.launch(owner.getContext(), userInfo, owner.actions.getPublisherFrom());
		owner.actions.onUserOpened();
	}
}
