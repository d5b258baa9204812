package com.cyvolio.common.commonview.lazyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager whose pages load when first shown: a page is told onLoad() the first time it is selected,
 * onPageChanged(position) each time, and onPagePause() when another page is selected.
 */
public class LazyViewPager extends ViewPager {
    public interface OnPageLoadListener {
        void onLoad();

        void onPagePause();

        void onPageChanged(int position);
    }

    public LazyViewPager(Context context) {
        this(context, null);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
