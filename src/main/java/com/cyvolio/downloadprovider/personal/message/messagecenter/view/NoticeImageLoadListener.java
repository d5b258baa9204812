/*
 * Glide request listener attached by NoticeCenterViewHolder; it acts only on failure, through the
 * holder's image view.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

// Hides the notice title image when it fails to load.
final class NoticeImageLoadListener implements RequestListener {

    final NoticeCenterViewHolder holder;

    NoticeImageLoadListener(NoticeCenterViewHolder noticeCenterViewHolder) {
        this.holder = noticeCenterViewHolder;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target target, boolean isFirstResource) {
        this.holder.noticeImageView.setVisibility(8);
        // Returning false lets Glide carry on with its default failure handling on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // False on success too, so Glide puts the loaded image into the view as usual.
        return false;
    }
}
