/*
 * Opens the share sheet for the card's website when clicked, unless isClickable is false. It
 * builds the share info from the card's share source, website and publisher, starts from the
 * default operations, and hands these to the share manager with one result callback.
 */
package com.cyvolio.downloadprovider.contentpublish.website.view;

import android.app.Activity;
import android.view.View;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.share.ShareInfoBuilder;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.dialog.ShareConfig;
import com.cyvolio.downloadprovidershare.dialog.ShareParams;
import com.cyvolio.downloadprovidershare.info.SiteShareInfo;

final class ShareClickListener implements View.OnClickListener {
	final WebsiteCardView owner;

	ShareClickListener(WebsiteCardView cardView) {
		owner = cardView;
	}

	@Override
	public final void onClick(View v) {
		if (!WebsiteCardView.isClickable(owner)) {
			return;
		}
		if (owner.shareListener == null) {
			// Created on the first click and kept on the card, so later shares reuse the same
			// callback.
			owner.shareListener = new ShareResultCallback(this);
		}
		SiteShareInfo share = ShareInfoBuilder.buildWebsiteShare(owner.actions.getShareSource(), owner.info, owner.userInfo);
		ShareParams config = ShareConfig.createDefault();
		// own content: no report option
		if (LoginHelper.getUserId() > 0 && owner.userInfo.getUid().equals(String.valueOf(LoginHelper.getUserId()))) {
			config.removeOperation(ShareOperationType.REPORT);
		}
		// The card's context is cast to Activity, so the card must sit in an Activity.
		ShareManager.getInstance().canShare((Activity) owner.getContext(), share, owner.shareListener, config);
		WebsiteActions actions = owner.actions;
	}
}
