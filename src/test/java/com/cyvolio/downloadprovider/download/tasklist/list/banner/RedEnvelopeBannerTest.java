package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.giftdispatch.GiftDispatchingActivityOld;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.cache.SearchManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedPacketConditionsInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.view.RedEnvelopeBannerCard;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The red-envelope banner of the task list: offers from the server, the gift-list check of a
 * running task and the countdown banner (tap opens the gift page, close keeps it away).
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeBannerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        // a new process: the cache is made again for this test's application
        java.lang.reflect.Field instance = SearchManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        SearchManager.getInstance().stopCountdown();
        server.stop();
    }

    private static DownloadTaskInfo runningTask(long id) {
        DownloadTaskInfo task = new DownloadTaskInfo();
        task.setTaskId(id);
        task.setTaskStatus(2);
        return task;
    }

    private List<RedPacketConditionsInfo> fetchOffers() throws InterruptedException {
        BannerManager.fetchRedPacketConditions();
        AppHost.waitUntil(() -> !RedEnvelopeManager.getRedPacketConditions().isEmpty(), 30000);
        return RedEnvelopeManager.getRedPacketConditions();
    }

    private String check(RedPacketConditionsInfo offer, DownloadTaskInfo task) throws InterruptedException {
        final String[] answer = {null};
        BannerManager.queryRedEnvelope(offer, task, new RedEnvelopeManager.RedEnvelopeCallback() {
            @Override
            public void onQualified(DownloadTaskInfo taskInfo, RedPacketConditionsInfo conditions, long shownCount) {
                answer[0] = "qualified";
            }

            @Override
            public void onNotQualified() {
                answer[0] = "not";
            }

            @Override
            public void onQualificationChecked(boolean isVip) {
                answer[0] = "checked";
            }
        });
        AppHost.waitUntil(() -> answer[0] != null, 30000);
        return answer[0];
    }

    @Test
    public void qualifiedTaskShowsCountdownTapOpensGiftPageCloseKeepsItAway() throws Exception {
        List<RedPacketConditionsInfo> offers = fetchOffers();
        assertEquals(1, offers.size());
        DownloadTaskInfo task = runningTask(41L);
        assertEquals("qualified", check(offers.get(0), task));
        assertTrue(task.hasRequestRedList);

        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        RedEnvelopeBannerCard card = new RedEnvelopeBannerCard(app, parent);
        View view = card.getContentView();
        card.bindData(task, offers.get(0), true);
        assertEquals(View.VISIBLE, card.getCardVisibility());
        assertTrue(task.mHasShowRedEnvelopeBanner);
        assertEquals("1", ((TextView) view.findViewById(R.id.red_envelope_minite1_tv)).getText().toString());
        assertEquals("0", ((TextView) view.findViewById(R.id.red_envelope_minite2_tv)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("9", ((TextView) view.findViewById(R.id.red_envelope_minite2_tv)).getText().toString());
        assertEquals("8", ((TextView) view.findViewById(R.id.red_envelope_second2_tv)).getText().toString());
        assertEquals(598L, task.mRemainderSeconds);

        view.findViewById(R.id.task_card_banner_action).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(GiftDispatchingActivityOld.class.getName(), started.getComponent().getClassName());
        assertEquals(offers.get(0).detatil_page_image, started.getStringExtra(GiftDispatchingActivityOld.EXTRA_IMAGE));

        view.findViewById(R.id.closeButton).performClick();
        assertEquals(View.GONE, card.getCardVisibility());
        assertTrue(RedEnvelopeManager.isClosed(41L));
        assertFalse(SearchManager.getInstance().isCountingDown(card));
    }

    @Test
    public void giftListWithoutOfferedTypeIsNotQualified() throws Exception {
        RedPacketConditionsInfo offer = fetchOffers().get(0);
        List<Map<String, Object>> gifts = server.table("red_packet_gifts");
        gifts.clear();
        gifts.add(StubServer.map("uid", "*", "types", java.util.Arrays.asList(9)));
        assertEquals("not", check(offer, runningTask(42L)));
        Map<String, Object> logged = server.table("red_packet_log").get(0);
        assertEquals("-1", logged.get("uid"));
    }
}
