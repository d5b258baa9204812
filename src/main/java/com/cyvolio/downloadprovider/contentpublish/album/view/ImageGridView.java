package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

/**
 * A three-column grid of photos with a trailing "add" cell; a photo can be tapped or removed.
 */
public class ImageGridView extends GridLayout {
    public interface OnItemClickListener {
    }

    public interface OnItemRemoveListener {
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
}
