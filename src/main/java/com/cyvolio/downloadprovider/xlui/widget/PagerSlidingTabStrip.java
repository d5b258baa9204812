package com.cyvolio.downloadprovider.xlui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Tabs over a ViewPager: the tab views sit in one horizontal row (tabsContainer); clicking a tab pages the pager,
 * paging selects the tab and moves an indicator under it. In SLOID_TABS mode the tabs share the width equally,
 * in SCROLLTABS mode they keep their widths and the row scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    public enum Mode {
        SLOID_TABS,
        SCROLLTABS
    }

    public interface OnTabClickListener {
        void onTabClick(int oldPosition, int newPosition);
    }

    final LinearLayout tabsContainer;
    ViewPager pager;
    int currentPosition;
    int selectedPosition;
    private float currentPositionOffset;
    boolean smoothScroll = true;
    /** Handlers of a click on the tab already selected, by the tab view's tag. */
    public final Map<Object, View.OnClickListener> tabClickListeners = new HashMap<>();
    final Map<Object, View.OnClickListener> tagClickListeners = tabClickListeners;
    OnTabClickListener onTabClickListener;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private Mode mode = Mode.SCROLLTABS;
    private int tabWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
    private boolean showIndicator = true;
    private Drawable indicator = new ColorDrawable(0xff1294f6);
    private int indicatorWidth;
    private int indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    public void setCurrentMode(Mode mode) {
        this.mode = mode;
        relayoutTabs();
    }

    /** A width in pixels, or a LayoutParams constant (-2 wrap content). */
    public void setTabWidth(int width) {
        this.tabWidth = width;
        relayoutTabs();
    }

    public void setShowIndicator(boolean show) {
        this.showIndicator = show;
        invalidate();
    }

    public void setIndicator(Drawable drawable) {
        this.indicator = drawable;
        invalidate();
    }

    public void setIndicatorWidth(int width) {
        this.indicatorWidth = width;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        this.indicatorHeight = height;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    private LinearLayout.LayoutParams tabParams() {
        if (mode == Mode.SLOID_TABS) {
            return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        }
        return new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    private void relayoutTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void addTab(View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new PagerTabClickListener(this));
        tabsContainer.addView(tab, tabParams());
        if (tabsContainer.getChildCount() - 1 == currentPosition) {
            tab.setSelected(true);
        }
    }

    public View getTabAt(int index) {
        return tabsContainer.getChildAt(index);
    }

    public void setViewPager(ViewPager viewPager) {
        this.pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                View child = tabsContainer.getChildAt(position);
                scrollToChild(position, child == null ? 0 : (int) (positionOffset * child.getWidth()));
                invalidate();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                selectTab(position);
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                    scrollToChild(pager.getCurrentItem(), 0);
                }
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        currentPosition = viewPager.getCurrentItem();
        selectedPosition = currentPosition;
        selectTab(currentPosition);
        getViewTreeObserver().addOnGlobalLayoutListener(new PagerStripLayoutListener(this));
    }

    /** Marks tab i selected and the others not. */
    void selectTab(int index) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == index);
        }
    }

    void scrollToChild(int position, int offset) {
        View child = tabsContainer.getChildAt(position);
        if (child == null) {
            return;
        }
        int target = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showIndicator || indicator == null || isInEditMode() || tabsContainer.getChildCount() == 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (currentPositionOffset > 0f && next != null) {
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        if (indicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - indicatorWidth / 2f;
            right = center + indicatorWidth / 2f;
        }
        int bottom = getHeight();
        indicator.setBounds((int) left, bottom - indicatorHeight, (int) right, bottom);
        indicator.draw(canvas);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPosition = currentPosition;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        currentPosition = saved.currentPosition;
        requestLayout();
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new PagerSavedStateCreator();
        int currentPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, byte unused) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }
}
