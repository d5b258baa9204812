package com.cyvolio.downloadprovider.homepage.album.preview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvolio.common.commonview.UnifiedLoadingView;
import com.cyvolio.downloadprovider.homepage.album.photoview.PhotoView;

/**
 * One page of the picture viewer: the zoomable picture with a loading indicator over it.
 */
public class AlbumPreviewItem extends FrameLayout {
    private final PhotoView photoView;
    public final UnifiedLoadingView loadingView;

    public AlbumPreviewItem(Context context) {
        super(context);
        photoView = new PhotoView(context);
        addView(photoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new UnifiedLoadingView(context);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
        loadingView.hide();
    }

    public PhotoView getPhotoView() {
        return photoView;
    }
}
