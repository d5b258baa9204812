/*
 * Search float window: pressing shrinks it to the small side and hides the manager's guide,
 * releasing restores the full side, and updateLinkState switches the icon between normal and
 * has-url, optionally through a delayed Lottie animation. A drag end is reported with the page
 * derived from the hosting activity.
 */
package com.cyvolio.downloadprovider.search.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.lite.R;

public class SearchFloatWindow extends BaseFloatWindow {
    ImageView iconView;
    LottieAnimationView lottieView;

    public SearchFloatWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchFloatWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static SearchFloatWindow inflateSearchFloatWindow(Context context) {
        // Inflated with no parent, so layout params exist only once a caller adds it to a
        // container; onPressed and onReleased rely on them.
        return (SearchFloatWindow) LayoutInflater.from(context).inflate(R.layout.layout_search_float_window, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // iconView is set only when the view comes from XML inflation; updateLinkState and the
        // Lottie callbacks use it.
        iconView = (ImageView) findViewById(R.id.search_float_window_view);
    }

    @Override
    public final void onPressed() {
        super.onPressed();
        SearchFloatWindowManager.getInstance().hideGuide();
        int smallSide = (int) getResources().getDimension(R.dimen.search_float_window_small_side);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = smallSide;
        params.width = smallSide;
        setLayoutParams(params);
    }

    @Override
    public final void onReleased() {
        super.onReleased();
        int totalSide = (int) getResources().getDimension(R.dimen.search_float_window_total_side);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = totalSide;
        params.width = totalSide;
        setLayoutParams(params);
    }

    public final void updateLinkState(Activity activity, boolean has, boolean init) {

        // has false gives the normal icon; has true with init false gives the has-url icon at
        // once; has true with init true plays a Lottie animation after 200 ms whose listener then
        // swaps in the has-url icon.
        if (has) {
            if (!init) {
                iconView.setImageResource(R.drawable.search_float_window_has_url);
            } else {
                postDelayed(new ShowLottieRunnable(this, activity), 200);
            }
        } else {
            iconView.setImageResource(R.drawable.search_float_window_normal);
        }
    }

    @Override
    public final void onDragEnd() {
        super.onDragEnd();
        if (getContext() instanceof Activity) {
            DownloadReporter.reportFloatWindowDrag(SearchFloatWindowManager.getReportPage((Activity)getContext()));
        }
    }
}
