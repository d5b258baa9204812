/*
 * Lays out album poster thumbnails in a grid whose column count comes from the number of images.
 * When its layout height is wrap_content, it measures every row instead of scrolling, and it
 * leaves unclaimed touches to its parent.
 */
package com.cyvolio.downloadprovider.homepage.album.ui.poster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class AlbumGridView extends GridView {
    public AlbumGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For WRAP_CONTENT height, an AT_MOST spec of Integer.MAX_VALUE >> 2 lets GridView measure
        // all rows at full height. The shift keeps the value inside the size bits, since
        // MeasureSpec keeps the mode in the top two bits.
        super.onMeasure(widthMeasureSpec, getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST) : heightMeasureSpec);
        new StringBuilder("onMeasure: width:").append(getMeasuredWidth()).append(" height:").append(getMeasuredHeight());
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the grid itself never consumes a touch, so it neither scrolls nor
        // selects. Child cells still get their clicks first.
        return false;
    }

    public void setImageCount(int count) {
        // One image gives one column, and 2 or 4 give a 2-wide block. Every other count, including
        // 0, 3, 5 or 9, uses three columns.
        if (count == 1) {
            setNumColumns(1);
        } else {
            setNumColumns(count == 2 || count == 4 ? 2 : 3);
        }
    }
}
