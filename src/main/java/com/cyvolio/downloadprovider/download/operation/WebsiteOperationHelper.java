package com.cyvolio.downloadprovider.download.operation;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;

/**
 * Long-press menus of a published website (copy the description or title, delete the website).
 */
public final class WebsiteOperationHelper extends ResourceMenuHelper<WebsiteInfo> {
    public WebsiteOperationHelper(Context context, String from) {
        super(context, from);
    }

    @Override
    protected String titleOf(WebsiteInfo item) {
        return TextUtils.isEmpty(item.description) ? item.title : item.description;
    }
}
