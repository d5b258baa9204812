/*
 * Pager adapter for full-screen image previews, built on the album preview adapter and starting
 * with an empty page list. Each page's PhotoView loads, through Glide, the URL of the poster item
 * at its position, and setItems() swaps the whole list at once.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.homepage.album.photoview.PhotoView;
import com.cyvolio.downloadprovider.homepage.album.preview.AlbumPreviewAdapter;
import com.cyvolio.downloadprovider.homepage.album.preview.AlbumPreviewItem;

public final class ImagePreviewAdapter extends AlbumPreviewAdapter {
  public ImagePreviewAdapter(@NonNull Context context) {
    super(context, new java.util.ArrayList<com.cyvolio.downloadprovider.homepage.album.data.AlbumPosterItem>());
  }

  @Override
  public final void bindItem(AlbumPreviewItem albumPreviewItem, int i) {
    PhotoView photoView = albumPreviewItem.getPhotoView();
    // A DrawableImageViewTarget puts the loaded drawable straight back into the same PhotoView
    // that started the load.
    photoView.loadImage(this.items.get(i).url, new com.bumptech.glide.request.target.DrawableImageViewTarget(photoView));
  }

  /** Replaces the pages (the pager is told by the caller). */
  public final void setItems(java.util.List<com.cyvolio.downloadprovider.homepage.album.data.AlbumPosterItem> list) {
    this.items.clear();
    this.items.addAll(list);
  }

  // -2 is POSITION_NONE, so the pager recreates every page on a data change
  @Override
  public final int getItemPosition(Object obj) {
    return -2;
  }
}
