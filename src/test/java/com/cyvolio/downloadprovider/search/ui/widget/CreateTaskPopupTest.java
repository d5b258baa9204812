package com.cyvolio.downloadprovider.search.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J9: the "+" popup's link entry opens the new-link-task page. */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskPopupTest {
    @Test
    public void linkEntryOpensCreateUrlTask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        CreateTaskPopupWindow popup = new CreateTaskPopupWindow(activity);
        popup.getContentView().findViewById(R.id.link_download_btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.cyvolio.downloadprovider.download.create.CreateUrlTaskActivity", started.getComponent().getClassName());
    }
}
