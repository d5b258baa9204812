/*
 * Holds the state for changing a view's height by dragging: the height range, touch slop, a
 * velocity tracker, a Scroller, and a handler whose callback steps the Scroller. Its fields are
 * public so SlideHeightCallback can read the Scroller, range, view and screen height and re-post
 * messages.
 */
package com.cyvolio.downloadprovider.homepage;

import android.content.Context;
import android.os.Handler;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailFragment;
import com.cyvolio.downloadprovider.util.StatusBarUtil;

/**
 * 上下滑动切换高度
 */

public class SlideHeightController {
    private  static final String TAG = "c";
    public final View slidingView;// 作滑动显示的view ,所有的滑动view 也就是容器
    public final ShortMovieDetailFragment detailFragment;

    public float dragStartY;
    public int touchSlop;
    public boolean isDragging;
    public boolean isFlinging;
    public int minHeight;
    public int maxHeight;
    public int flingOffset;
    public float dragOffset;
    public final int screenHeight;
    public final VelocityTracker velocityTracker;
    public final Scroller scroller;
    public final Handler scrollHandler;
    private final HandlerHelper.HandlerCallback callback;

    public SlideHeightController(final Context context, final View slidingView, ShortMovieDetailFragment
            shortMovieDetailFragment, int visbleHeight, int maxHeight) {
        // The callback must exist before the handler that is built from it; it keeps this
        // controller so it can reach these fields.
        callback = new SlideHeightCallback(this);
        scrollHandler = new HandlerHelper.SafeHandler(callback);
        this.slidingView = slidingView;
        this.detailFragment = shortMovieDetailFragment;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() /*最小拖动的距离 */;
        this.minHeight = visbleHeight;
        this.maxHeight = maxHeight;
        // Usable height: for example, a 1920 px screen with a visible 72 px status bar gives 1848.
        screenHeight = ScreenUtil.getScreenHeight() - (StatusBarUtil.isVisible(context) ? StatusBarUtil.getHeight(context) : 0);
        velocityTracker = VelocityTracker.obtain();
        scroller = new Scroller(context);
    }

    /**
     * The 43 dp margin, converted to pixels for the current density, that the callback subtracts
     * from screenHeight.
     */
    public static int getDragThreshold() {
        return DensityUtil.dip2px(43.0F);
    }

    /**
     * Later scroll steps clamp the height to these bounds.
     */
    public final void setHeightRange(int dst, int dst2) {
        minHeight = dst;
        maxHeight = dst2;
    }


}
