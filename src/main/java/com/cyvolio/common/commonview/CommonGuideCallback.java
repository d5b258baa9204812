/*
 * Callback pair for a guide being shown and hidden.
 */
package com.cyvolio.common.commonview;

public interface CommonGuideCallback {
	void onShow();
 
	void onHide();
}
