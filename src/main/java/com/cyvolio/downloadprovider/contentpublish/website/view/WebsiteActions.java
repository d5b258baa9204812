/*
 * Callbacks that the website card's listeners call. The get methods supply the source values
 * passed to the screens those listeners open, and the on methods and recordAction run after each
 * action so a subclass can react to it or record it.
 */
package com.cyvolio.downloadprovider.contentpublish.website.view;

import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovidershare.ShareOperationType;

public abstract class WebsiteActions<T> {
	public T target;

	public abstract void onCommentOpened();

	public abstract PublisherActivity.From getPublisherFrom();

	public abstract void onShareAction(ShareOperationType type, String s, String shareChannel);

	public abstract void onItemClicked();

	public abstract String getCommentFrom();

	public abstract String getDetailFrom();

	public abstract void onUserOpened();

	public abstract void onDetailOpened();

	/**
	 * result is the share platform code, and ShareResultCallback counts only 0 as a success.
	 */
	public abstract void onShareResult(int result, ShareOperationType type);

	public abstract void onBrowserOpened();

	public abstract BrowserFrom getBrowserFrom();

	public abstract void recordAction(String s);

	public abstract String getReportFrom();

	public abstract String getTagFrom();

	public abstract String getShareSource();
}
