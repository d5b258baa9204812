/*
 * Answers JavaScript bridge calls from the circle detail page by changing the activity's state. A
 * hide-loading call marks the page script as done, then asks the activity to hide its loading view
 * if it is ready. A colour call switches the status bar and back icon between dark and light
 * styles.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.cyvolio.common.R;
import com.cyvolio.downloadprovider.util.StatusBarUtil;
import com.cyvolio.downloadprovider.web.base.core.JsApiHandler;
import com.cyvolio.downloadprovider.web.base.core.MethodName;

import org.json.JSONException;
import org.json.JSONObject;

final class CircleDetailJsHandler extends JsApiHandler {
    final CircleDetailActivity activity;

    CircleDetailJsHandler(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMethod(MethodName method, JSONObject jsonObject, String str) throws JSONException {
        switch (method) {
            case xlHideLoading:
                // The flag is set before hideLoadingIfReady runs, so that check sees the script's
                // signal.
                this.activity.jsLoadingHidden = true;
                CircleDetailActivity.hideLoadingIfReady(this.activity);
                return true;
            case xlChangeActionColor:
                // A missing argument object leaves the colours as they are.
                if (jsonObject != null) {
                    if (jsonObject.getBoolean("isDark")) {
                        StatusBarUtil.setDarkStatusBar(this.activity);
                        this.activity.backButton.setImageResource(R.drawable.common_back_dark_selector);
                    } else {
                        StatusBarUtil.setLightStatusBar(this.activity);
                        this.activity.backButton.setImageResource(R.drawable.common_back_selector);
                    }
                }
                break;
            default:
                break;
        }

        // Only the hide-loading case reports the call as handled; a colour change falls through to
        // false.
        return false;
    }
}
