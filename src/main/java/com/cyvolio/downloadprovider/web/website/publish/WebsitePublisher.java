package com.cyvolio.downloadprovider.web.website.publish;

import android.app.Activity;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewListener;
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.contentpublish.website.manager.WebsitePublishManager;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Shares a page the user visited as a published link, with a toast for the outcome.
 */
public final class WebsitePublisher {
    private static final WebsitePublisher INSTANCE = new WebsitePublisher();

    public static WebsitePublisher getInstance() {
        return INSTANCE;
    }

    public static void startPublish(final Activity activity, String url, String title, String iconUrl, String from,
                                    final PreviewListener<WebsiteInfo> listener) {
        WebsitePublishManager.getInstance().publish(url, title, iconUrl, from, new PreviewListener<WebsiteInfo>() {
            @Override
            public void onSuccess(WebsiteInfo result) {
                XLToast.showToast(activity.getString(R.string.website_publish_success));
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFail(PreviewInfo errorInfo) {
                XLToast.showToast(activity.getString(R.string.website_publish_fail));
                if (listener != null) {
                    listener.onFail(errorInfo);
                }
            }
        });
    }
}
