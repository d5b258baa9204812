/*
 * Base frame for one guide page. It keeps the context and adapter for subclasses and carries an
 * integer tag that callers set and read, and subclasses fill the page for a given index in
 * bindItem.
 */
package com.cyvolio.downloadprovider.launch.guide.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.launch.guide.GuideContract.GuideAdapter;

public abstract class GuideItemView extends FrameLayout {

	protected final Context context;
	protected final GuideAdapter listener;

	protected int itemTag;

	public GuideItemView(Context context, GuideAdapter listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	public abstract void bindItem(int index);

	public int getItemTag() {
		return itemTag;
	}
	
	public View getView() {
		return this;
	}

	public void setItemTag(int tag) {
		this.itemTag = tag;
	}
}
