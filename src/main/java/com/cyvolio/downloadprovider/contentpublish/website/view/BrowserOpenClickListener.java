/*
 * Opens the card's website URL in the browser when clicked, passing the browser source from the
 * card's actions. It then tells those actions that the browser was opened.
 */
package com.cyvolio.downloadprovider.contentpublish.website.view;

import android.view.View;

import com.cyvolio.downloadprovider.web.WebLauncher;

final class BrowserOpenClickListener implements View.OnClickListener {
	final WebsiteCardView owner;

	BrowserOpenClickListener(WebsiteCardView cardView) {
		owner = cardView;
	}

	@Override
	public final void onClick(View v) {
		WebLauncher.getInstance().openBrowser(owner.getContext(), 0, owner.info.url, owner.actions.getBrowserFrom());
		owner.actions.onBrowserOpened();
	}
}
