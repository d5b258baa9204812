package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.f;

// Hides the notice title image when it fails to load.
final class NoticeImageLoadListener implements f {

    final NoticeCenterViewHolder holder;

    NoticeImageLoadListener(NoticeCenterViewHolder noticeCenterViewHolder) {
        this.holder = noticeCenterViewHolder;
    }

    @Override
    public final boolean a(@Nullable GlideException glideException) {
        // Returning false lets Glide go on with its normal failure handling after the view is
        // hidden.
        this.holder.noticeImageView.setVisibility(8);
        return false;
    }

    @Override
    public final boolean a(Object obj, boolean z) {
        // Returning false leaves Glide to put the loaded image into the view itself.
        return false;
    }
}
