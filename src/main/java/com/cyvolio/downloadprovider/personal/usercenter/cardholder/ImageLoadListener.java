package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

final class ImageLoadListener implements RequestListener {
    final UserCenterCardHolder holder;

    ImageLoadListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    /**
     * Returning false leaves the failure to Glide's default handling; nothing extra runs on error.
     */
    @Override
    public final boolean a(@Nullable GlideException e) {

        return false;
    }

    @Override
    public final boolean a(Object resource, boolean isFromMemoryCache) {
        // Notifies the holder that the image has loaded, then returns false so Glide still sets
        // the resource itself.
        UserCenterCardHolder.onImageLoaded();
        return false;
    }
}
