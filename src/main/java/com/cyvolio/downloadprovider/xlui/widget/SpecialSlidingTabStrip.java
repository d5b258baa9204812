/*
 * A horizontally scrolling tab strip tied to a RecyclerView, where tabPositions maps each tab to
 * an adapter position in the list. Clicking a tab sets currentTabIndex, brings the tab into view
 * and smooth-scrolls the list so that position snaps to the start. Scrolling the list moves
 * currentTabIndex to the tab whose position becomes the first visible item. The scrollingToTab
 * flag is set on click and cleared when the list goes idle, which keeps scroll events from
 * overriding a clicked tab. onDraw paints an indicator under the current tab, an underline and
 * optional dividers.
 */
package com.cyvolio.downloadprovider.xlui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialSlidingTabStrip extends HorizontalScrollView {

    /**
     * Receives the current tab index each time scrollToCurrentTab runs, whether from a click or
     * from list scrolling. tabSelectListener must be set before either happens, because it is
     * called without a null check.
     */
    public interface TabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * Receives the clicked index on every tab click, after selection or after the repeat-click
     * dispatch.
     */
    public interface TabClickListener {
        void onTabClick(int position);
    }

    /** The names some callers use for the two listeners. */
    public interface OnTabSelectedListener extends TabSelectListener {
    }

    public interface OnTabClickListener extends TabClickListener {
    }

    /**
     * Picks the tab layout inside addTab, so changing the mode only affects tabs added afterwards.
     */
    public static enum Mode {
        SLOID_TABS,     // 两边等宽分布的模式
        SCROLLTABS      // 自由滚动模式
    }

    static final String TAG = SpecialSlidingTabStrip.class.getSimpleName();

    /**
     * Adapter position of each tab, indexed by tab index and filled by callers. For example, [0,
     * 5, 12] maps tab 1 to list item 5.
     */
    public List<Integer> tabPositions = new ArrayList<>();

    private Mode currentMode = Mode.SLOID_TABS;

    /**
     * Listeners keyed by a tab view's tag, invoked only when the already-current tab is clicked
     * again.
     */
    Map<Object,OnClickListener> tagClickListeners = new HashMap<>();

    /**
     * Must be set through setRecyclerView before any tab click, since scrollToTab uses it
     * directly.
     */
    RecyclerView recyclerView;
    /**
     * Sole child of this scroll view, holding the tab views in tab-index order.
     */
    LinearLayout tabContainer;

    // 当前 tab 的index
    int currentTabIndex = 0;

    private int indicatorColor = 0xff666666;
    private int underlineColor = 0x1a000000;
    private int dividerColor = 0x1a000000;

    private boolean measured = false;
    private boolean showDivider = false;
    private boolean layoutDone = false;

    /**
     * These defaults are in dp and converted to pixels in the constructor. Because the underline
     * height starts at 0, no underline is drawn unless a style or setter gives one.
     */
    private int underlineHeight = 0;
    private int dividerPadding = 12;
    private int strokeWidth = 1;
    private int tabWidth = 100;

    /**
     * indicatorBottomOffset is the indicator's height and indicatorBottomPadding its gap above the
     * bottom edge. The padding is not converted, so it stays in raw pixels.
     */
    private int indicatorBottomOffset = 2;
    private int indicatorWidth = 20;
    private int indicatorBottomPadding = 2;

    /**
     * True from a tab click until the RecyclerView reports an idle state. While set, list scroll
     * events don't change the current tab.
     */
    boolean scrollingToTab = false;

    private Paint fillPaint;
    private Paint linePaint;
    private Drawable indicatorDrawable;

    TabClickListener onTabClickListener;

    /**
     * Cached from the RecyclerView; scrollToTab fills both lazily if they are still null.
     */
    LinearLayoutManager layoutManager;
    LinearSmoothScroller smoothScroller;

    public SpecialSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // setFillViewport lets the container stretch to the strip's width so weighted tabs can
        // share it. setWillNotDraw(false) is needed for onDraw to run at all.
        setFillViewport(true);
        setWillNotDraw(false);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabContainer);

        // Converts the dp defaults to pixels for this display; for example, tabWidth 100dp at
        // density 3 becomes 300px.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, dm);
        tabWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabWidth, dm);
        indicatorBottomOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorBottomOffset, dm);
        indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorWidth, dm);

        // read underline and divider attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);

        // Attributes are read by index from the PagerSlidingTabStrip styleable, and the converted
        // defaults apply only when an attribute is unset.
        underlineColor = a.getColor(9, underlineColor);
        dividerColor = a.getColor(0, dividerColor);
        underlineHeight = a.getDimensionPixelSize(10, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(1, dividerPadding);
        a.recycle();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);

        indicatorDrawable = context.getResources().getDrawable(R.drawable.common_600_round_btn_blue_20_normal);
    }



    /**
     * Smooth scroller that lands the target item at the start of the RecyclerView rather than at
     * whichever edge is nearest.
     */
    final class TabSmoothScroller extends LinearSmoothScroller
    {
        public TabSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public final int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    // Scrolls the strip so that the given tab is fully visible, then redraws and notifies the select listener
    void scrollToCurrentTab(int index) {
        // Compares window coordinates. A tab starting left of the window edge is scrolled so its
        // left aligns with the strip's start. A tab ending past the strip's right edge is scrolled
        // flush right: with strip width 600 and a tab at left 700, width 200, the call is
        // scrollTo(700 - 600 + 200 = 300).
        int[] stripLocation = new int[2];
        getLocationInWindow(stripLocation);
        int[] tabLocation = new int[2];
        View tabView = tabContainer.getChildAt(index);
        tabView.getLocationInWindow(tabLocation);
        if (tabLocation[0] < 0) {
            scrollTo(tabView.getLeft(), 0);
        } else if (tabLocation[0] + tabView.getWidth() > stripLocation[0] + getWidth()) {
            scrollTo(tabView.getLeft() - getWidth() + tabView.getWidth(), 0);
        }
        invalidate();
        // Reports currentTabIndex, not the index argument; both callers set the field to the index
        // first, so the two match.
        tabSelectListener.onTabSelected(currentTabIndex);
    }

    // Adapter position of the given tab, 0 if unknown
    int getTabPosition(int index) {
        List<Integer> positions = tabPositions;
        // Returns 0 when the index is past the list; for example, three positions and index 3 give
        // 0. The index must not be negative.
        return positions != null && positions.size() > index ? tabPositions.get(index).intValue() : 0;
    }

    // Smoothly scrolls the bound RecyclerView so that the given position snaps to the start
    void scrollToTab(int position) {
        if (smoothScroller == null) {
            smoothScroller = new TabSmoothScroller(getContext());
        }
        if (layoutManager == null) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        // Negative positions fall back to scrolling the list to the top.
        if (position < 0) {
            recyclerView.smoothScrollToPosition(0);
            return;
        }
        // Starts the list's own smooth scroll, then starts TabSmoothScroller for the same position
        // through the layout manager so the item ends at the start.
        recyclerView.smoothScrollToPosition(position);
        LinearSmoothScroller scroller = smoothScroller;
        if (scroller != null && layoutManager != null) {
            scroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    /**
     * In SLOID_TABS mode each tab gets weight 1 and the weight sum grows to the tab count, so n
     * tabs share the width equally; adding the third tab sets the sum to 3. In SCROLLTABS mode
     * each tab gets the fixed tabWidth instead.
     */
    public final void addTab(View tabView) {
        LinearLayout.LayoutParams lp = null;
        if(currentMode == Mode.SLOID_TABS){
            tabContainer.setWeightSum(tabContainer.getChildCount() + 1);
            lp = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
        }else {
            tabContainer.setWeightSum(0);
            lp = new LinearLayout.LayoutParams(tabWidth, LayoutParams.MATCH_PARENT);
        }
        // The tab's index isn't stored; the listener recovers it from the view's place in
        // tabContainer at click time.
        tabView.setOnClickListener(new SpecialTabClickListener(this));
        tabContainer.addView(tabView, lp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // currentTabIndex must name an existing tab past this point, because its child view is
        // dereferenced.
        if (this.isInEditMode() || tabContainer.getChildCount() == 0) {
            return;
        }

        final int height = getHeight();

        fillPaint.setColor(indicatorColor);
        View tabView = tabContainer.getChildAt(currentTabIndex);
        // Centers the indicator under the tab: a tab at left 300, width 200, with indicator width
        // 60 gives left 300 + 70 = 370.
        float left = tabView.getLeft() + (tabView.getWidth()-indicatorWidth)/2f;
        // The indicator is indicatorBottomOffset tall and ends indicatorBottomPadding above the
        // bottom edge.
        indicatorDrawable.setBounds(
                (int) (left),
                (int) (height - indicatorBottomOffset - indicatorBottomPadding),
                (int) (left + indicatorWidth),
                (int) (height - indicatorBottomPadding));
        indicatorDrawable.draw(canvas);

        fillPaint.setColor(underlineColor);
        // The underline spans the whole container, which in scroll mode can be wider than the
        // visible strip.
        canvas.drawRect(0.0f, height - underlineHeight, tabContainer.getWidth(), height, fillPaint);

        if (showDivider) {
            linePaint.setColor(dividerColor);
            // One divider at the right edge of each tab except the last, inset by dividerPadding
            // at top and bottom.
            for (int i = 0; i < tabContainer.getChildCount() - 1; i++) {
                View v = tabContainer.getChildAt(i);
                canvas.drawLine(v.getRight(), dividerPadding, v.getRight(),
                        height - dividerPadding, linePaint);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // Only the tab index is restored. If the one-shot listener added by setRecyclerView hasn't
        // fired yet, the next layout resets this index to 0.
        currentTabIndex = ss.selectedTab;

        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.selectedTab = currentTabIndex;

        return ss;
    }

    public void setCurrentMode(Mode mode){
        this.currentMode = mode;
    }

    public Mode getCurrentMode(){
        return this.currentMode;
    }

    /**
     * Returns currentTabIndex as it stands, with no range check.
     */
    public int getCurrentTabIndext(){
        return currentTabIndex;
    }

    /**
     * Returns null when the current index is beyond the added tabs.
     */
    public View getCurrentTabView(){
        int index = getCurrentTabIndext();
        int tabCount = tabContainer.getChildCount();
        return tabContainer != null ? tabContainer.getChildAt(index) : null;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getDividerPadding() {
        return dividerPadding;
    }

    public TabClickListener getOnTabClickListener() {
        return onTabClickListener;
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        this.dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    public void setIndicator(Drawable indicator){
        // A null drawable is ignored and the current indicator is kept.
        if(indicator != null){
            indicatorDrawable = indicator;
            invalidate();
        }
    }

    public void setIndicatorWidth(int indicatorWidth){
        // No invalidate, so the new width shows on the next redraw.
        this.indicatorWidth = indicatorWidth;
    }

    public void setOnTabClickListener(TabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * The list must already have a LinearLayoutManager, since it is cast here. Each call adds the
     * scroll listener again, so calling it twice on one list registers it twice.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(scrollListener);
        this.getViewTreeObserver().addOnGlobalLayoutListener(new SpecialLayoutResetListener(this));
        this.layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setTabWidth(int tabWidth) {
        // Applies only to tabs added later in SCROLLTABS mode, since addTab reads it.
        this.tabWidth = tabWidth;
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    /**
     * Stores the selected tab index after the superclass state; writeToParcel and the Parcel
     * constructor must keep that same order.
     */
    static class SavedState extends BaseSavedState {
        int selectedTab;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            selectedTab = in.readInt();
        }

        /**
         * Entry point for SpecialSavedStateCreator, a separate class that can't reach the private
         * constructor.
         */
        SavedState(Parcel in, byte unused) {
            this(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(selectedTab);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new SpecialSavedStateCreator();
    }

    /**
     * Field initializers run before the constructor body, so this listener exists by the time
     * setRecyclerView registers it.
     */
    private RecyclerView.OnScrollListener scrollListener = new SpecialTabScrollListener(this);
    /**
     * Public field that callers must assign; scrollToCurrentTab calls it unconditionally.
     */
    public TabSelectListener tabSelectListener;
}
