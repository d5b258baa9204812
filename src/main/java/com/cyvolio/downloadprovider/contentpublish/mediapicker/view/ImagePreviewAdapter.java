package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.homepage.album.photoview.PhotoView;
import com.cyvolio.downloadprovider.homepage.album.preview.AlbumPreviewAdapter;
import com.cyvolio.downloadprovider.homepage.album.preview.AlbumPreviewItem;

/**
 * Loads each preview page's image from its URL into the photo view.
 */
public final class ImagePreviewAdapter extends AlbumPreviewAdapter {
  public ImagePreviewAdapter(@NonNull Context context) {
    super(context, null);
  }

  @Override
  public final void bindItem(AlbumPreviewItem albumPreviewItem, int i) {
    PhotoView photoView = albumPreviewItem.getPhotoView();
    photoView.load(this.items.get(i).url, new com.bumptech.glide.request.a.c(photoView));
  }

  // -2 is POSITION_NONE, so the pager recreates every page on a data change
  @Override
  public final int getItemPosition(Object obj) {
    return -2;
  }
}
