/*
 * Holds one album poster cell: it inflates album_poster_item and keeps the image view, a circular
 * cover overlay and a long-image label found in it. It measures as a square by default. The
 * adapter turns square measuring off for a lone poster so that cell's assigned height applies, and
 * it sets the cover and label visibility from outside.
 */
package com.cyvolio.downloadprovider.homepage.album.ui.poster;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.common.commonview.CircularCoverView;
import com.cyvolio.downloadprovider.lite.R;

public class AlbumPosterLayout extends FrameLayout {
    private AlbumImageView albumImageView;
    private CircularCoverView coverView;
    private TextView longImageIcon;
    /**
     * True until setSquare(false) is called, and read on every measure pass.
     */
    private boolean square = true;

    public AlbumPosterLayout(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public AlbumPosterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AlbumPosterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this view as root attaches the children directly, so the lookups below
        // search them. A view type that differs from a cast would throw ClassCastException.
        LayoutInflater.from(context).inflate(R.layout.album_poster_item, this);
        this.albumImageView = (AlbumImageView) findViewById(R.id.album_image_view);
        this.coverView = (CircularCoverView) findViewById(R.id.album_cover_view);
        this.longImageIcon = (TextView) findViewById(R.id.long_image_icon);
    }

    public AlbumImageView getAlbumImageView() {
        return this.albumImageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.square) {
            // Passing the width spec twice makes the height follow the width; an exact 120px width
            // gives a 120x120 cell.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setCircularCoverViewVisibility(int visibility) {
        this.coverView.setVisibility(visibility);
    }

    public void setLongImageIconVisibility(int visibility) {
        this.longImageIcon.setVisibility(visibility);
    }

    public void setSquare(boolean square) {
        // Only stores the flag, so it takes effect on the next measure pass and requests no layout
        // itself.
        this.square = square;
    }
}
