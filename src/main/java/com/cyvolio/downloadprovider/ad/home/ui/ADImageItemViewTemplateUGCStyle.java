package com.cyvolio.downloadprovider.ad.home.ui;

import android.content.Context;

/**
 * Home feed ad card for a picture ad laid out like a user's post.
 */
public final class ADImageItemViewTemplateUGCStyle extends HomeAdItemView {
    public ADImageItemViewTemplateUGCStyle(Context context) {
        super(context);
    }
}
