package com.cyvolio.video.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;
import com.cyvolio.video.common.adapter.MutilAdapterBean;
import com.cyvolio.video.common.modle.bean.NetResponse;
import com.cyvolio.video.ad2.AdData;
import com.cyvolio.video.common.modle.net.NetManager;
import com.cyvolio.video.common.modle.net.NetManager2;
import com.cyvolio.video.home.adapter.item.HomeAdAdapter;
import com.cyvolio.video.home.config.AdConfigInfo;
import com.cyvolio.video.home.config.AdConfigManager;
import com.cyvolio.video.home.adapter.item.HomeGraphicAdapter;
import com.cyvolio.video.home.adapter.item.HomeThreeItemAdapter;
import com.cyvolio.video.home.adapter.item.HomeTitleAdapter;
import com.cyvolio.video.home.adapter.item.TwoItemDelegate;
import com.cyvolio.video.home.fragment.HomeCardBuilder;
import com.cyvolio.video.home.modle.bean.BannerResp;
import com.cyvolio.video.home.modle.bean.CardBean;
import com.cyvolio.video.home.modle.bean.CardItem;
import com.cyvolio.video.home.modle.bean.HotListResp;
import com.cyvolio.video.home.modle.net.request.HotListRequest;
import com.cyvolio.video.home.modle.net.request.OpListRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Job 32: the online-video home loads its cards and banners from the plugin API and lays out rows. */
@RunWith(RobolectricTestRunner.class)
public class VideoHomeDataTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        NetManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("cyvolio.server");
    }

    @Test
    public void cardsFromServerBecomeTitleAndRowItems() {
        NetResponse<HotListResp> response = NetManager.getInstance().request(new HotListRequest(2));
        assertEquals(200, response.statusCode);
        List<CardBean> cards = response.data.getHomeCategory();
        assertEquals("num limits the cards", 2, cards.size());
        assertEquals("2*3", cards.get(0).getStyle());
        assertEquals("远山", cards.get(0).getData().get(0).getWorkName());
        assertTrue(server.log.contains("POST /api.video.example/video/home/category"));

        List<MutilAdapterBean> rows = HomeCardBuilder.buildHomeCards(cards, null);
        // card 1: title + 3 videos in pairs (2 rows); card 2: title + 2 videos in one triple row
        assertEquals(5, rows.size());
        assertEquals(HomeTitleAdapter.class, rows.get(0).getType());
        assertEquals(TwoItemDelegate.class, rows.get(1).getType());
        CardItem lastPair = (CardItem) rows.get(2).getData();
        assertEquals(1, lastPair.getVideoInfos().size());
        assertEquals(2, cards.get(0).getData().get(1).getPosition());
        assertEquals(HomeThreeItemAdapter.class, rows.get(4).getType());
    }

    @Test
    public void graphicCardGivesOneRowPerVideoAndEmptyListGivesNoRows() {
        List<CardBean> cards = NetManager.getInstance().request(new HotListRequest(6)).data.getHomeCategory();
        List<MutilAdapterBean> rows = HomeCardBuilder.buildHomeCards(cards.subList(2, 3), null);
        assertEquals(2, rows.size());
        assertEquals(HomeGraphicAdapter.class, rows.get(1).getType());
        assertNull(HomeCardBuilder.buildHomeCards(cards.subList(0, 0), null));
    }

    @Test
    public void bannersOfThePositionAreLoadedAndAnUnknownPositionHasNone() {
        NetResponse<BannerResp> home = NetManager.getInstance().request(new OpListRequest("20002"));
        assertEquals(200, home.statusCode);
        assertEquals(2, home.data.getData().size());
        assertNotNull(home.data.getData().get(0).getExt().getVideo());
        assertEquals("m1001", home.data.getData().get(0).getExt().getVideo().getXlid());
        assertEquals(0, NetManager.getInstance().request(new OpListRequest("1")).data.getData().size());
    }

    @Test
    public void cloudConfigPlacesTheCardAdBeforeTheSecondCard() throws Exception {
        NetManager2.init(RuntimeEnvironment.getApplication());
        AdConfigManager.getInstance().refresh(true);
        AppHost.waitUntil(() -> AdConfigManager.getInstance().getHomeCardConfig() != null, 30000);
        AdConfigInfo cardConfig = AdConfigManager.getInstance().getHomeCardConfig();
        assertTrue(cardConfig.isOpen());
        assertEquals(Arrays.asList(2), cardConfig.getPos());

        List<CardBean> cards = NetManager.getInstance().request(new HotListRequest(2)).data.getHomeCategory();
        AdData ad = new AdData("ad1", "none", "1309");
        List<MutilAdapterBean> rows = HomeCardBuilder.buildHomeCards(cards, Arrays.asList(ad));
        // card 1 gives 3 rows; the ad of slot 2 comes before card 2's title
        assertEquals(HomeAdAdapter.class, rows.get(3).getType());
        assertSame(ad, rows.get(3).getData());
        assertEquals(HomeTitleAdapter.class, rows.get(4).getType());
    }

    @Test
    public void unreachableServerGivesAFailureStatus() {
        String closed = server.baseUrl();
        server.stop();
        server = null;
        System.setProperty("cyvolio.server", closed);
        NetResponse<HotListResp> response = NetManager.getInstance().request(new HotListRequest(2));
        assertTrue(response.statusCode != 200);
        assertNull(response.data);
    }
}
