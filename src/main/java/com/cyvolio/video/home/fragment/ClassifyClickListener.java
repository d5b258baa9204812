/*
 * Routes a classify item event to HomeFragment.onClassifyClick, passing only the bean and the
 * owning fragment.
 */
package com.cyvolio.video.home.fragment;

import android.view.View;

import com.cyvolio.video.common.adapter.OnItemBindListener;
import com.cyvolio.video.home.modle.bean.ClassifyItemBean;

final class ClassifyClickListener implements OnItemBindListener {
    final HomeFragment fragment;

    ClassifyClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void bind(View view, Object item) {
        // The cast requires the adapter to hand over ClassifyItemBean items; anything else throws
        // ClassCastException.
        ClassifyItemBean bean = (ClassifyItemBean)item;
        HomeFragment.onClassifyClick(this.fragment, bean);
    }
}
