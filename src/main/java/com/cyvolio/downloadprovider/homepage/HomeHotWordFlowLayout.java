/*
 * Home page hot word layout. It builds item views where only the first keeps the hot badge,
 * installs click and global-layout listeners during construction, and runs an endless scale pulse
 * on the first child until a word is clicked. The clicked state is kept in a field and in hot word
 * prefs, so the pulse also stays off in later instances. A static counter records on how many
 * separate days hot words were shown and caches that value per process.
 */
package com.cyvolio.downloadprovider.homepage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvolio.common.util.DurationFormatter;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.search.ui.headerview.hotword.HotWordItemView;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItem;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItemView;
import com.cyvolio.downloadprovider.util.prefs.HotWordPrefs;

public class HomeHotWordFlowLayout extends CommonHotWordFlowLayout {
    private static final String TAG = "HomeHotWordFlowLayout";
    /**
     * -1 means not yet read; after the first call the cached value is reused, so the day counter
     * is updated at most once per process.
     */
    private static int cachedShowCount = -1;
    ValueAnimator hotAnimator;
    SharedPreferences preferences;
    volatile boolean itemClicked = false;

    public HomeHotWordFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHotWordFlowLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /* 点击热词后记录状态,不再播放动画 */
    void markItemClicked() {
        itemClicked = true;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("home_hot_word_item_clicked", true);
        editor.apply();
        getChildAt(0).clearAnimation();
    }

    private HomeHotWordItemView createHomeItemView(WordsFlowItem data) {
        HomeHotWordItemView view = new HomeHotWordItemView(getContext(), data);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setOnClickWordsFlowItemListener(clickListener);
        // The view being built is not yet a child, so only the one made while the layout is empty
        // keeps hot_icon.
        if(getChildCount()!=0)//只有第一个保留 hot 角标
        view.findViewById(R.id.hot_icon).setVisibility(GONE);
        return view;
    }

    public static int getHotWordDayCount(){
        if(cachedShowCount == -1) {
            cachedShowCount = getShowCount();
        }
        return cachedShowCount;
    }

    private  static int getShowCount(){
        int showCount;
        SharedPreferences prefs = HotWordPrefs.getPrefs();
        showCount = prefs.getInt("home_hot_word_count", 0);
        // Counts from 0 to 4 may still grow; at 5 the value is returned unchanged. For example,
        // with 4 stored and a new day, 5 is saved and returned, and later days stay at 5.
        if (showCount <= 4) {
            long lastShowTime = prefs.getLong("home_hot_word_time", 0L);
            long time = System.currentTimeMillis();

            DurationFormatter.isSameDay(lastShowTime, time);
            new StringBuilder("getShowCount: ").append(DurationFormatter.isSameDay(lastShowTime, time));

            // Requires a later, different day, so a clock set back leaves the count unchanged.
            if (time > lastShowTime && !DurationFormatter.isSameDay(lastShowTime, time)) {   //天数比较
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("home_hot_word_time", time);
                editor.putInt("home_hot_word_count", ++showCount);
                editor.apply();
            }
        }
        return showCount;
    }

    @Override
    protected final HotWordItemView createHotWordItem(WordsFlowItem data) {
        return createHomeItemView(data);
    }

    @Override
    protected final void init() {
        preferences  = HotWordPrefs.getPrefs();
        setOnClickItemListener(new HomeHotWordClickListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new HomeHotWordLayoutListener(this));
    }

    @Override public final WordsFlowItemView createWordsFlowItem(final WordsFlowItem flowItem) {
        return createHomeItemView(flowItem);
    }


    public final void startBounceAnimation() {
        if (itemClicked) {
            return;
        } else if (preferences.getBoolean("home_hot_word_item_clicked", false)) {
            return;
        }
        View view = getChildAt(0);
        if (view == null) {
            return;
        }
        // Built once and tied to the child found on that first call; later calls restart the same
        // animator.
        if (hotAnimator == null) {
            // Keyframes 1, 1, 1.1, 1, 1 over 2000 ms give four 500 ms steps: hold, grow to 1.1,
            // shrink, hold. A repeat count of -1 loops forever.
            hotAnimator = ValueAnimator.ofFloat(1, 1, 1.1f, 1, 1);
            hotAnimator.addUpdateListener(new HomeHotWordScaleListener(this,view));
            hotAnimator.setDuration(2000);
            hotAnimator.setRepeatCount(-1);
            hotAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        hotAnimator.start();
    }


}
