/*
 * Base for the bottom guide panels. It stores its collaborators and inflates the layout chosen by
 * the subclass into the ViewStub from inside this constructor, so getLayoutId runs before any
 * subclass field initialiser or constructor body.
 */
package com.cyvolio.downloadprovider.launch.guide.view;

import android.app.Activity;
import android.view.ViewStub;

import com.cyvolio.downloadprovider.launch.guide.GuideContract.GuideAdapter;

public abstract class GuideBaseView {

	protected final Activity activity;
	protected final ViewStub stub;
	protected final GuideAdapter adapter;

	public GuideBaseView(Activity activity, ViewStub stub, GuideAdapter adapter) {
		this.activity = activity;
		this.stub = stub;
		this.adapter = adapter;
		stub.setLayoutResource(getLayoutId());
		stub.inflate();
	}

	protected abstract int getLayoutId();
}
