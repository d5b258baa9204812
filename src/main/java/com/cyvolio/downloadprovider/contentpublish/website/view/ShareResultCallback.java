/*
 * Handles share sheet events for a card, reached as owner.owner through its ShareClickListener.
 * Each event is forwarded to the card's actions after any local handling.
 */
package com.cyvolio.downloadprovider.contentpublish.website.view;

import android.os.Bundle;

import com.cyvolio.downloadprovider.download.share.ShareBundleHandler;
import com.cyvolio.downloadprovider.homepage.recommend.report.CinecismShareReporter;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

final class ShareResultCallback implements ShareListener {
	final ShareClickListener owner;

	ShareResultCallback(ShareClickListener listener) {
		owner = listener;
	}

	@Override
	public final void onShareComplete(int platform, ShareOperationType ptype, ShareInfo stype) {
		// Only platform 0 is reported to the share reporter and counted as a success on the card;
		// onShareResult runs for every platform.
		if (platform == 0) {
			new CinecismShareReporter().reportShare(owner.owner.info.id, 5, "");
			WebsiteCardView.onShareSucceeded(owner.owner);
		}
		owner.owner.actions.onShareResult(platform, ptype);
	}

	@Override
	public final void onShareItemClick(ShareOperationType type, ShareInfo info) {
		// Read before branching so the channel is passed to onShareAction for every operation
		// type.
		String shareChannel = type.getReportShareTo();
		if (type == ShareOperationType.REPORT) {
			// The website id fills both id arguments of the report screen.
			ReportActivity.start(owner.owner.getContext(), 5,
					owner.owner.info.id, owner.owner.info.id, owner.owner.actions.getReportFrom());
		} else if (type == ShareOperationType.COPY_URL) {
			// Copy URL packs the formatted share title, the share's source and fixed type codes
			// into a bundle for ShareBundleHandler.
			Bundle bundle = new Bundle();
			bundle.putString("bundle_key_title", "复制成功");
			bundle.putString("bundle_key_content", ShareUtils.formatShareTitle(info));
			bundle.putString("bundle_key_description", "粘贴到");
			bundle.putString("bundle_key_from", info.from);
			bundle.putInt("bundle_key_copy_from_type", 1);
			bundle.putInt("bundle_key_module_from_type", 4);
			bundle.putString("bundle_key_content_type_for_home_tab", "web_url");
			ShareBundleHandler.handle(bundle);
		}
		owner.owner.actions.onShareAction(type, owner.owner.info.id, shareChannel);
	}
}
