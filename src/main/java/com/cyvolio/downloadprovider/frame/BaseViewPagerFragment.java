/*
 * Base for a fragment that hosts a tab strip over a pager of BasePageFragment children, built from
 * the titles, page classes and optional arguments a subclass supplies. onCreate builds the
 * adapter, and initTabsAndPager, called by a subclass with its inflated view, creates one
 * TopTabView per title, connects strip and pager, and schedules delayed page loading. Pages are
 * looked up by position in the adapter's fragments collection and come back null before the
 * adapter exists or for a page it does not hold. Parent visibility, child visibility, back presses
 * and the prepared state are forwarded to the current page or to every held page.
 */
package com.cyvolio.downloadprovider.frame;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvolio.downloadprovider.frame.view.CustomViewPager;
import com.cyvolio.downloadprovider.homepage.HomeTabManager;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.xlui.widget.PagerSlidingTabStrip;

import java.util.List;

/**
 * 含有Viewpager
 */
public abstract class BaseViewPagerFragment extends BasePageFragment {
	private Handler handler = new Handler();
	/**
	 * The page requested through selectPage before the pager exists; initTabsAndPager applies it
	 * and getCurrentPosition reports it until then.
	 */
	private int initialPosition = 0;
	private boolean initialized;

	protected PagerSlidingTabStrip tabStrip;
	protected CustomViewPager viewPager;

	protected PageFragmentAdapter pagerAdapter;
	protected TabSwitchListener tabListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the child fragment manager so the pages belong to this fragment; getPageArguments
		// returns null unless overridden.
		pagerAdapter = new PageFragmentAdapter(getChildFragmentManager(),
				getPageClasses(), getPageArguments());
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	protected void initTabsAndPager(View view) {
		tabStrip = view.findViewById(R.id.pager_sliding_tab);
		tabStrip.setCurrentMode(getTabMode());
		tabStrip.setTabWidth(-2);
		tabStrip.setShowIndicator(false);
		new TabStripHelper(tabStrip);
        String[] titles = getTabTitles();
        int count = titles.length;
        for (int i = 0; i < count; i++) {
            TopTabView tabView = new TopTabView(getContext());
            tabView.setTitleText(titles[i]);
            tabView.setCircleImageResource(getTabCircleRes());
            tabStrip.addTab(tabView);

			// Tab i is paired with HomeTabManager's tag at the same index, so the titles must
			// follow that order. Only the four listed tags get a TabClickListener, stored in the
			// strip's tabClickListeners under the tab's tag.
			String tag = HomeTabManager.getInstance().getTag(i);
			boolean isClickable = "choiceness".equals(tag)
					|| "follow".equals(tag)
					|| "film_cinecism".equals(tag)
					|| "zxvideo".equals(tag);
            if(isClickable && tag != null){
				TabClickListener tabClickListener = new TabClickListener(this);
				tabView.setTag(tag);
				tabStrip.tabClickListeners.put(tabView.getTag(), tabClickListener);
			}
        }
		viewPager = view.findViewById(R.id.viewPager);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(pageChangeListener);
		// Applies a position saved by selectPage before the view existed.
		viewPager.setCurrentItem(initialPosition);
		// InitialPageRunnable is posted only when starting on page 0; onPageSelected removes it,
		// so if a page is selected within 500 ms it never runs.
		if (initialPosition == 0) {
			handler.postDelayed(delayedLoadRunnable, 500);
		}
		Handler fragmentLoadHandler = new Handler();
		// DelayedPageLoader runs on its own Handler, and onPageSelected does not cancel it.
		fragmentLoadHandler.postDelayed(new DelayedPageLoader(this), 2000);
		initialized = true;
	}

	@Override
	public void onParentVisible(boolean isVisible) {
		BasePageFragment fragment = getCurrentPage();
		if (fragment == null) {
			return;
		}
		fragment.onParentVisible(isVisible);
	}

	protected abstract String[] getTabTitles();

	@DrawableRes
	protected int getTabCircleRes() {
		return R.drawable.top_tab_view_yellow_circle;
	}

	protected void onTabSelected(int position) {

	}

	protected PagerSlidingTabStrip.Mode getTabMode() {
		return PagerSlidingTabStrip.Mode.SLOID_TABS;
	}

	/**
	 * Before the pager exists only the index is stored, to be applied by initTabsAndPager.
	 */
	public void selectPage(int position) {
		if (viewPager == null) {
			initialPosition = position;
		} else {
			viewPager.setCurrentItem(position);
		}
	}

	private Runnable delayedLoadRunnable = new InitialPageRunnable(this);

	/**
	 * Cancels the pending first-page load and marks the newly selected page prepared, if the
	 * adapter holds it.
	 */
	protected void onPageSelected(int position) {
		handler.removeCallbacks(delayedLoadRunnable);
		BasePageFragment fragment = getPage(position);
		if(fragment!=null)
			fragment	.markPrepared();
	}

	protected void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// With no adapter the count is 0 and the loop is skipped.
		int count = pagerAdapter == null ? 0 : pagerAdapter.fragments.size();

		BasePageFragment currentFragment = null;
		for (int i = 0; i < count; i++) {
			currentFragment = getPage(i);
			if (currentFragment == null) {
				continue;
			}
			new StringBuilder("onPageScrolled--currentPagePosition: ").append(i).append("--scrolledPagePosition")
					.append(position).append("--positionOffset: ").append(positionOffset)
					.append("--positionOffsetPixels: ").append(positionOffsetPixels);
		}
	}


	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(
			this);

	@Override
	protected final void onChildVisibilityChanged(boolean isChildVisible) {
		BasePageFragment fragment = getCurrentPage();
		if (fragment != null) {
			fragment.onChildVisibilityChanged(isChildVisible);
		}
	}

	protected abstract Class<?>[] getPageClasses();

	protected List<Bundle> getPageArguments() {
		return null;
	}

	protected final void markPageUnprepared(int position) {
		BasePageFragment fragment = getPage(position);
		if (fragment != null) {
			fragment.markUnprepared();
		}
	}

	/**
	 * The cast requires every class from getPageClasses to extend BasePageFragment.
	 */
	public final BasePageFragment getPage(int position) {
		if(pagerAdapter==null)
			return null;
		return (BasePageFragment) pagerAdapter.fragments.get(position);
	}
	
	/**
	 * Marking this fragment prepared also calls onParentPrepared on each page the adapter holds,
	 * walking stored entries with valueAt rather than by position.
	 */
	@Override
	public void markPrepared() {
		super.markPrepared();
		if (pagerAdapter != null && pagerAdapter.fragments != null) {
			int count = pagerAdapter.fragments.size();
			for (int i = 0; i < count; i++) {
				((BasePageFragment) pagerAdapter.fragments.valueAt(i)).onParentPrepared();
			}
		}
	}

	@Override
	public final void markUnprepared() {
		super.markUnprepared();
		if (pagerAdapter != null && pagerAdapter.fragments != null) {
			int count = pagerAdapter.fragments.size();
			for (int i = 0; i < count; i++) {
				pagerAdapter.fragments.valueAt(i);
			}
		}
	}

	/**
	 * Before the pager exists, reports the index saved by selectPage.
	 */
	public final int getCurrentPosition() {
		return viewPager == null ? initialPosition : viewPager.getCurrentItem();
	}

	public final BasePageFragment getCurrentPage() {
		return viewPager == null ? null : getPage(getCurrentPosition());
	}

	/**
	 * The current page handles the back press first; only when there is no page does this
	 * fragment's own handling run.
	 */
	@Override
	public final boolean onBackPressed() {
		BasePageFragment currentFragment = getCurrentPage();
		if (currentFragment == null) {
			return super.onBackPressed();
		} else {
			return currentFragment.onBackPressed();
		}
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
