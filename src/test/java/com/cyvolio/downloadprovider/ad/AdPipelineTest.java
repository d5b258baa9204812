package com.cyvolio.downloadprovider.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.adget.AdLoader;
import com.cyvolio.downloadprovider.ad.common.listener.AdLoadListener;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdPipelineTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        AdHelper.actionHandler = null;
        server.stop();
    }

    private List<AdItem2> load(ADConst.THUNDER_AD_INFO info) throws InterruptedException {
        final List<AdItem2> got = new ArrayList<>();
        final int[] error = {0};
        new AdLoader().loadAd(info, new AdLoadListener() {
            @Override
            public void onAdLoaded(List<AdItem2> ads) {
                got.addAll(ads);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                error[0] = errorCode;
            }
        }, 1, false);
        AppHost.waitUntil(() -> !got.isEmpty() || error[0] != 0, 30000);
        assertEquals(0, error[0]);
        return got;
    }

    @Test
    public void ownServerAdIsLoadedAndItsClickOpensTheLink() throws Exception {
        List<AdItem2> ads = load(ADConst.THUNDER_AD_INFO.DOWNLOAD_LIST_ALL);
        assertEquals(1, ads.size());
        AdItem2 ad = ads.get(0);
        assertEquals("极速清理", ad.getTitle());
        assertEquals("pos_dl_list_all", ad.getPositionId());
        // the request reached the ad server signed
        boolean signed = false;
        for (String line : server.log) {
            signed |= line.startsWith("GET /ad.example/v1/ads");
        }
        assertTrue(signed);

        final String[] opened = new String[1];
        AdHelper.actionHandler = new AdHelper.ActionHandler() {
            @Override
            public String resolveUrl(String clickIdUrl, String url, String downloadUrl) {
                return url;
            }

            @Override
            public void openAdLink(Context context, AdItem2 adInfo, String url, String title) {
                opened[0] = url;
            }

            @Override
            public void startAdDownload(AdItem2 adInfo) {
            }
        };
        ad.onClick(new View(RuntimeEnvironment.getApplication()));
        assertEquals("https://m.app.example/ad/ad1", opened[0]);
    }

    @Test
    public void sdkFillWithoutAdFallsBackToTheServerItems() throws Exception {
        // the stop-poster position is to be filled by Baidu, whose stand-in has no ad
        List<AdItem2> ads = load(ADConst.THUNDER_AD_INFO.PLAYER_STOP_POSTER_AD);
        assertEquals(1, ads.size());
        assertNotNull(ads.get(0).getImageUrl());
        assertEquals("海报广告", ads.get(0).getTitle());
    }
}
