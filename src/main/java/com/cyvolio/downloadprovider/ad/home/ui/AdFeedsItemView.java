package com.cyvolio.downloadprovider.ad.home.ui;

import android.content.Context;

/**
 * Home feed ad card for an ad of the feeds style (512).
 */
public final class AdFeedsItemView extends HomeAdItemView {
    public AdFeedsItemView(Context context) {
        super(context);
    }
}
