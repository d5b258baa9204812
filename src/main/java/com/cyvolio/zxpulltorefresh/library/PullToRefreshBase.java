package com.cyvolio.zxpulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list wrapper that refreshes on a pull from its top: drag the content down past the threshold
 * and let go, and the header shows "refreshing" and the refresh listener is called until
 * onRefreshComplete(). setRefreshing() starts a refresh from code the same way.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }
    }

    /** Called when a refresh starts, by a pull or by setRefreshing(). */
    public interface OnRefreshListener<V extends View> {
        void onRefresh();
    }

    static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final TextView headerView;
    private final int touchSlop;
    private final int headerHeight;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean overScrollEnabled = true;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int pulled;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(Color.GRAY);
        headerView.setText("下拉刷新");
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setHeaderOffset(0);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the content is at its top, so that a downward drag means a pull. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
        overScrollEnabled = enabled;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as if the user had pulled: the header shows and the listener is called. */
    public final void setRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerView.setText("正在刷新…");
        setHeaderOffset(headerHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public final void startRefresh() {
        setRefreshing();
    }

    /** Ends the running refresh and hides the header. */
    public final void onRefreshComplete() {
        refreshing = false;
        headerView.setText("下拉刷新");
        setHeaderOffset(0);
    }

    private void setHeaderOffset(int visibleHeight) {
        pulled = visibleHeight;
        setPadding(0, visibleHeight - headerHeight, 0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mode.permitsPullFromStart() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && isReadyForPullStart()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int distance = (int) Math.max(0, (event.getY() - downY) / FRICTION);
                if (!overScrollEnabled) {
                    distance = Math.min(distance, headerHeight);
                }
                headerView.setText(distance >= headerHeight ? "释放刷新" : "下拉刷新");
                setHeaderOffset(distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pulled >= headerHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setRefreshing();
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }
}
