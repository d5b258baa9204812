package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import com.cyvolio.downloadprovider.homepage.album.photoview.PhotoView;

/**
 * A three-column grid of photos with a trailing "add" cell; a photo can be tapped or removed.
 */
public class ImageGridView extends GridLayout {
    public interface OnItemClickListener {
        void onItemClick(PhotoView photoView, int position);
    }

    public interface OnItemRemoveListener {
        void onItemRemove(PhotoView photoView, int position);
    }

    OnClickListener clickListener;
    View clickView;
    OnItemClickListener itemClickListener;
    OnItemRemoveListener itemRemoveListener;

    public ImageGridView(Context context) {
        this(context, null);
    }

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.itemRemoveListener = listener;
    }

    /** The cell that stays last in the grid, with the listener for taps on it. */
    public void setAddView(View view, OnClickListener listener) {
        if (clickView != null) {
            removeView(clickView);
        }
        clickView = view;
        clickListener = listener;
        view.setOnClickListener(new GridClickListener(this));
        addView(view);
    }

    /** Adds a photo before the add cell; remove is the view inside it that deletes the photo. */
    public void addPhoto(PhotoView photoView, View remove) {
        int position = clickView != null ? indexOfChild(clickView) : getChildCount();
        addView(photoView, position);
        photoView.setOnClickListener(new GridItemClickListener(this, photoView, position));
        if (remove != null) {
            remove.setOnClickListener(new GridItemRemoveListener(this, photoView, position));
        }
    }
}
