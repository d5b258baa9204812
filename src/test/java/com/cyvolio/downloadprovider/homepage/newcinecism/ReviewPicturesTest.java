package com.cyvolio.downloadprovider.homepage.newcinecism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.cyvolio.downloadprovider.homepage.cinecism.CinecismDetailActivity;
import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 15: a review's pictures open full screen; swiping on past the last one opens the review. */
@RunWith(RobolectricTestRunner.class)
public class ReviewPicturesTest {

    static void swipe(Activity activity, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
        AppHost.idle();
    }

    @Test
    public void swipeLeftOnTheLastPictureOpensTheReview() throws Exception {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        CinecismInfo info = new CinecismInfo();
        info.id = "c-401";
        info.imageUrls.addAll(Arrays.asList("https://static.example/cinecism/401-1.jpg",
                "https://static.example/cinecism/401-2.jpg"));
        SimplePreviewActivity.start(feed, "filmlib_tab", 4, info, 0);
        Intent started = shadowOf(feed).getNextStartedActivity();
        SimplePreviewActivity preview = Robolectric.buildActivity(SimplePreviewActivity.class, started).setup().get();
        assertEquals(2, preview.imageList.size());
        int width = preview.getResources().getDisplayMetrics().widthPixels;

        // On the first picture a left swipe only pages.
        swipe(preview, width - 10, 10);
        assertNull(shadowOf(preview).getNextStartedActivity());
        ((ViewPager) preview.findViewById(R.id.album_viewpager)).setCurrentItem(1);
        assertEquals(1, preview.position);
        swipe(preview, width - 10, 10);
        Intent review = shadowOf(preview).getNextStartedActivity();
        assertEquals(CinecismDetailActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("c-401", ((CinecismInfo) review.getParcelableExtra("cinecism_info")).id);
    }
}
