package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyvolio.downloadprovider.util.FileCopyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * A video downloaded from a link the resource hub doesn't know has no gcid from it: the engine
 * gives the finished file the gcid computed from it, and the player opened from its card asks for
 * the highlight curve of that gcid.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerHighlightsTest {

    @Test
    public void playerOfAFinishedDownloadAsksForItsHighlightCurve() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            SpeedUpSupport.onWifiWithMedia();
            app.launch();
            long id = app.download("http://dl.example/sample.mp4", 8);
            String gcid = FileCopyUtil.FileGcidCalculator.computeGcid(new File(app.task(id).mLocalFileName)).toUpperCase();
            SpeedUpSupport.until(() -> gcid.equals(app.task(id).mGCID));
            assertEquals(gcid, app.task(id).mGCID);

            app.card(1, id).itemView.performClick();
            Intent player = shadowOf(app.main).getNextStartedActivity();
            app.host.start(player);
            SpeedUpSupport.until(() -> app.asked("api.example/active/GetAnchorLine"));
            assertTrue(app.asked("api.example/active/GetAnchorLine"));
        } finally {
            app.server.stop();
        }
    }
}
