/*
 * Receives page changes from the preview pager; on page selection it only runs ViewPager's default
 * simple-listener handling, which is empty.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.support.v4.view.ViewPager;

final class PreviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final AlbumPublishSelectedImagePreviewActivity activity;

    PreviewPageChangeListener(AlbumPublishSelectedImagePreviewActivity albumPublishSelectedImagePreviewActivity) {
        this.activity = albumPublishSelectedImagePreviewActivity;
    }

    public final void onPageSelected(int position) {
        super.onPageSelected(position);
    }
}
