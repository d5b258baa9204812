/*
 * Final guide page that inflates its fixed layout into itself once, at construction; bindItem
 * ignores the index because nothing on this page depends on the position.
 */
package com.cyvolio.downloadprovider.launch.guide.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvolio.downloadprovider.launch.guide.GuideContract.GuideAdapter;
import com.cyvolio.downloadprovider.lite.R;

public class LastItemView extends GuideItemView {

	private View contentView = null;

	public LastItemView(Context context, GuideAdapter listener) {
		super(context, listener);
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater
				.inflate(R.layout.guide_last_item_view, this);
	}

	@Override
	public final void bindItem(int index) {
	}
}
