/*
 * Glide request listener that calls UserCenterCardHolder.onImageLoaded when an image is ready and
 * does nothing on failure.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class ImageLoadListener implements RequestListener {
    final UserCenterCardHolder holder;

    ImageLoadListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {

        // Returning false lets Glide carry on with its default failure handling.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        UserCenterCardHolder.onImageLoaded();
        // Returning false lets Glide still deliver the resource to the target as usual.
        return false;
    }
}
