/*
 * Guide page that shows one poster image. It inflates its layout into itself and keeps the poster
 * ImageView; bindItem asks the adapter for the poster resource of the given index and applies it.
 */
package com.cyvolio.downloadprovider.launch.guide.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.launch.guide.GuideContract.GuideAdapter;
import com.cyvolio.downloadprovider.lite.R;

public final class NormalItemView extends GuideItemView {

	private ImageView posterView = null;

	public NormalItemView(Context context, GuideAdapter listener) {
		super(context, listener);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.guide_normal_item_view, this);
		posterView = (ImageView) findViewById(R.id.iv_poster);
	}

	@Override
	public final void bindItem(int index) {
		int resId = listener.getPosterResId(index);
		// -1 means there is no poster for this index, so whatever image was bound before stays in
		// place.
		if (resId != -1) {
			setPosterImageResource(resId);
		}
	}

	@Override
	public final View getView() {
		return this;
	}

	public final void setPosterImageResource(int resId) {
		posterView.setImageResource(resId);
	}
}
