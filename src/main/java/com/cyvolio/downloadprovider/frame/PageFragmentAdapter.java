package com.cyvolio.downloadprovider.frame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of a BaseViewPagerFragment, one fragment class a page. The pages created so far are kept
 * in fragments by position.
 */
public final class PageFragmentAdapter extends FragmentPagerAdapter {
    private final Class<?>[] pageClasses;
    private final List<Bundle> pageArguments;
    public final SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    public PageFragmentAdapter(FragmentManager fm, Class<?>[] pageClasses, List<Bundle> pageArguments) {
        super(fm);
        this.pageClasses = pageClasses;
        this.pageArguments = pageArguments;
    }

    @Override
    public final Fragment getItem(int position) {
        try {
            Fragment fragment = (Fragment) pageClasses[position].newInstance();
            if (pageArguments != null && position < pageArguments.size() && pageArguments.get(position) != null) {
                fragment.setArguments(pageArguments.get(position));
            }
            return fragment;
        } catch (Exception e) {
            throw new IllegalStateException("cannot create page " + pageClasses[position].getName(), e);
        }
    }

    /**
     * Also records fragments that the fragment manager restored, not only new ones.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    @Override
    public final int getCount() {
        return pageClasses == null ? 0 : pageClasses.length;
    }
}
