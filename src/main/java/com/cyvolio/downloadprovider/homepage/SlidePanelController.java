/*
 * Slides a panel up and down by moving its top margin. A Scroller supplies positions, and the
 * inner ScrollHandler steps it on message 1001: it clamps between scrollBase and scrollBase minus
 * the view's height, tells the listener whether the panel is expanded, and switches the detail
 * fragment's header. Touch slop, minimum fling velocity and a velocity tracker are kept for drags.
 * maxSlideHeight is the screen height less any visible status bar.
 */
package com.cyvolio.downloadprovider.homepage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.cyvolio.common.androidutil.AndroidUtil;
import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailFragment;
import com.cyvolio.downloadprovider.util.StatusBarUtil;

/* 上下滑动功能 */
public final class SlidePanelController {
    private final Context context;
    public final View slidingView;// 作滑动显示的view ,所有的滑动view 也就是容器
    public final OnPanelStateListener stateListener;
    public final ShortMovieDetailFragment detailFragment;

    public float downX;
    public float downY;
    public int touchSlop;
    public final int minFlingVelocity;
    public boolean isDragging;
    public boolean isFlinging;
    public int scrollBase;
    public int flingOffset;
    public final int statusBarHeight;
    public final VelocityTracker velocityTracker;
    public final Scroller scroller;
    public float velocityOffset;
    public final ScrollHandler scrollHandler;
    public final int maxSlideHeight;

    public interface OnPanelStateListener {
        /**
         * False when the panel is pushed to its fully hidden offset, true while it is between the
         * bounds; clamping at scrollBase sends no event.
         */
        void onStateChanged(boolean isExpanded);
    }

    public SlidePanelController(final Context context, final View slidingView, ShortMovieDetailFragment shortMovieDetailFragment, final OnPanelStateListener stateListener) {
        this.context = context;
        this.slidingView = slidingView;
        this.detailFragment = shortMovieDetailFragment;
        touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop() /*最小拖动的距离 */;
        minFlingVelocity = ViewConfiguration.get(this.context).getScaledMinimumFlingVelocity();
        statusBarHeight = AndroidUtil.getStatusBarHeight();
        maxSlideHeight = ScreenUtil.getScreenHeight() - (StatusBarUtil.isVisible(this.context) ? StatusBarUtil.getHeight(this.context) : 0);
        // scrollBase is the largest top margin allowed, starting at 0.
        scrollBase = 0;
        velocityTracker = VelocityTracker.obtain();
        scroller = new Scroller(this.context);
        // Handler's no-arg constructor binds to the current thread's Looper, so the controller
        // must be built on a thread that has one, such as the main thread.
        scrollHandler = new ScrollHandler((byte) 0);
        this.stateListener = stateListener;
    }

    /**
     * Puts the upper limit for the top margin back at 0.
     */
    public final void resetScroll() {
        if (scrollBase == 0) {
            return;
        }
        scrollBase = 0;
    }

    public final class ScrollHandler extends Handler {
        private ScrollHandler() {
        }

        ScrollHandler(byte b) {
            this();
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    if (scroller.computeScrollOffset()) {
                        int currY = scroller.getCurrY();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) slidingView.getLayoutParams();
                        // For example, with scrollBase 0 and height 600: 50 becomes 0 with no
                        // event, -700 becomes -600 and reports collapsed, and -300 stays and
                        // reports expanded. The listener is told on every step.
                        if (currY > scrollBase) {
                            currY = scrollBase;
                        } else if (currY <= scrollBase - slidingView.getMeasuredHeight()) {
                            currY = scrollBase - slidingView.getMeasuredHeight();
                            if (stateListener != null) {
                                stateListener.onStateChanged(false);
                            }
                        } else {
                            if (stateListener != null) {
                                stateListener.onStateChanged(true);
                            }
                        }
                        params.topMargin = currY;
                        slidingView.requestLayout();
                        // Same 43 dp margin as SlideHeightController.getDragThreshold; the
                        // measured height comes from the last layout pass.
                        if ((params.topMargin + slidingView.getMeasuredHeight()) > (maxSlideHeight - DensityUtil.dip2px(43.0F))) {
                            detailFragment.changeHeadLayout(true);
                        } else {
                            detailFragment.changeHeadLayout(false);
                        }
                        // Re-posts itself at once until computeScrollOffset reports that the
                        // scroll has finished.
                        sendEmptyMessage(1001);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
