package com.cyvolio.common.commonview.lazyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

/**
 * A ViewPager whose pages load when first shown: the page registered for a position is told onLoad() the first
 * time it is selected, onPageChanged(position) each time, and onPagePause() when another page is selected.
 */
public class LazyViewPager extends ViewPager {
    public interface OnPageLoadListener {
        void onLoad();

        void onPagePause();

        void onPageChanged(int position);
    }

    private final SparseArray<OnPageLoadListener> pages = new SparseArray<>();
    private final SparseBooleanArray loaded = new SparseBooleanArray();
    private int current = -1;

    public LazyViewPager(Context context) {
        this(context, null);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setPageLoadListener(int position, OnPageLoadListener listener) {
        pages.put(position, listener);
        if (position == getCurrentItem()) {
            select(position);
        }
    }

    void select(int position) {
        if (current >= 0 && current != position && pages.get(current) != null) {
            pages.get(current).onPagePause();
        }
        current = position;
        OnPageLoadListener page = pages.get(position);
        if (page == null) {
            return;
        }
        page.onPageChanged(position);
        if (!loaded.get(position)) {
            loaded.put(position, true);
            page.onLoad();
        }
    }
}
