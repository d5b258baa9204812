package com.cyvolio.downloadprovider.ad.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdComplaintTest {

    @Test
    public void complaintAboutAnAdReachesTheAuditServerAndClosesTheAd() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AdItem ad = new AdItem("xunlei");
            ad.sourceId = "ad9";
            ad.adId = "ad9";
            ad.title = "Fast cleaner";
            ad.imageUrl = "https://static.example/ad/ad9.png";
            AdFeedbackInfo<AdItem2> info = new AdFeedbackInfo<AdItem2>(ad, "fb1", "ad", "Seen it too often") {
                @Override
                public AdItem2 getAd() {
                    return data;
                }
            };
            info.sortIndex = 3;
            info.actionText = "Seen it too often";
            new AdFeedbackViewModel<AdFeedbackInfo>() {
            }.bindInfo(info);
            List<Map<String, Object>> reports = server.table("ad_reports");
            for (int i = 0; i < 200 && reports.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertEquals(1, reports.size());
            assertEquals("ad9", reports.get(0).get("ads_id"));
            assertEquals("3", reports.get(0).get("reason"));
            assertTrue(ad.disliked);
        } finally {
            server.stop();
        }
    }
}
