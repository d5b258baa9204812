package com.cyvolio.downloadprovider.search.floatwindow;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.search.ui.search.SearchOperateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: the floating search ball on the main screen opens the search page. */
@RunWith(RobolectricTestRunner.class)
public class SearchFloatWindowTest {
    @Test
    public void ballOnMainScreenOpensSearch() throws Exception {
        Activity main = new AppHost(null).launch(null, 8);
        assertTrue(SearchFloatWindowManager.findActivityKey(main));
        SearchFloatWindowManager manager = SearchFloatWindowManager.getInstance();
        manager.onActivityAttached(main);
        // (the guide that follows a second later needs lottie/searchfloatwindow/data.json, not in the build)
        assertSame(main.getWindow().getDecorView(), manager.currentWindow.getParent());

        // a tap: the ball takes touches, not clicks, and confirms a single tap after the double-tap wait
        long t = SystemClock.uptimeMillis();
        manager.currentWindow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        manager.currentWindow.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        AppHost.advance(400);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchOperateActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("new_suspension_ball", search.getStringExtra("from"));
    }
}
