package com.cyvolio.common;


import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The app's views cast Glide.with(...) to its request manager types; the app's Glide module makes that hold. */
@RunWith(RobolectricTestRunner.class)
public class ImageRequestTest {
    @Test
    public void glideHandsOutTheAppRequestManager() {
        Object requests = Glide.with(RuntimeEnvironment.getApplication());
        assertTrue(requests instanceof ImageRequestBuilder);
        assertTrue(requests instanceof GlideRequests);
        assertTrue(requests instanceof ImageRequestManager);
    }
}
