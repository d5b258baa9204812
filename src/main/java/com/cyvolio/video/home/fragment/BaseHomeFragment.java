/*
 * Base for home pages hosted in a ViewPager, tracking whether this page is the selected one. It
 * calls onVisible or onInvisible when the fragment resumes or pauses and when the pager changes
 * page. On first view creation it reads its page index from the "position" argument. It then
 * registers a PageChangeListener on the view with id viewPager, which writes selectedPosition and
 * visible and forwards scroll events to the abstract hooks.
 */
package com.cyvolio.video.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvolio.video.common.fragment.BaseFrament;
import com.cyvolio.video.home.R;

public abstract class BaseHomeFragment extends BaseFrament {

    /**
     * Index of this page in the pager; stays 0 when the fragment has no arguments.
     */
    protected int position = 0;
    /**
     * Page the pager currently shows, updated by PageChangeListener; equal to position means this
     * page is on screen.
     */
    int selectedPosition = 0;

    /**
     * Ensures setup runs once, so a recreated view does not register a second page listener with
     * duplicated callbacks.
     */
    private boolean initialized = false;
    boolean visible = false;

    protected abstract void onPageStateChanged(int state);

    protected void onVisible() {

    }

    protected void onInvisible() {

    }


    @Override
    public void onPause() {
        super.onPause();
        // Only the selected page reports visibility changes on pause and resume, so other paused
        // pages stay silent.
        if (position == selectedPosition) {
            visible = false;
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (position == selectedPosition) {
            visible = true;
            onVisible();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initialized) {
            initialized = true;
            Bundle bundle = getArguments();
            if (bundle != null) {
                position = bundle.getInt("position");
            }
            // Treats this page as selected until the pager reports a page change.
            selectedPosition = position;
            View rootView = getView();
            // Searches from the window's root view, because the pager lives in the host layout
            // rather than in this fragment's view.
            View pagerView = rootView.getRootView().findViewById(R.id.viewPager);
            if (pagerView != null && pagerView instanceof ViewPager) {
                ViewPager pager = (ViewPager) pagerView;
                pager.addOnPageChangeListener(new PageChangeListener(this));
            }
        }
    }

    protected abstract void onPageScrolled(int position, int offset);
}
