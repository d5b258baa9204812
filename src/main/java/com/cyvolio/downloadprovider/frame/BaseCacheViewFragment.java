/*
 * Builds the fragment's view once through createView and returns that same instance from every
 * later onCreateView, so the view and its state outlive view recreation.
 */
package com.cyvolio.downloadprovider.frame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseCacheViewFragment extends BaseFragment {

	private View cachedView;
	
	protected abstract View createView(LayoutInflater inflater, ViewGroup container);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (cachedView == null) {
			cachedView = createView(inflater, container);
		} else {
			// The cached view is detached from its old parent first, because Android throws
			// IllegalStateException when a view that already has a parent is added to a new
			// container.
			final ViewGroup parent = (ViewGroup) cachedView.getParent();
			if (parent != null) {
				parent.removeView(cachedView);
			}
		}
		return cachedView;
	}
}
