package com.cyvolio.downloadprovider.kuainiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.webkit.WebView;

import com.cyvolio.download.DownloadProvider;
import com.cyvolio.downloadprovider.download.cache.TaskCache;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskBasicInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J32: the broadband speed-up page, the speed test of running downloads and the pay entry. */
@RunWith(RobolectricTestRunner.class)
public class KuaiNiaoTest {

    @Test
    public void pageOpensForItsEntryThroughTheServer() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            Intent intent = KuaiNiaoActivity.createIntent(RuntimeEnvironment.getApplication(), "k_an_shoulei_hytq_speedtest");
            KuaiNiaoActivity activity = Robolectric.buildActivity(KuaiNiaoActivity.class, intent).setup().get();
            WebView webView = ((KuaiNiaoFragment) activity.getSupportFragmentManager().getFragments().get(0)).webView;
            String url = shadowOf(webView).getLastLoadedUrl();
            assertEquals(server.baseUrl() + "/kuainiao.example/h5/speedup?from=k_an_shoulei_hytq_speedtest", url);
        } finally {
            server.stop();
        }
    }

    @Test
    public void speedTestMeasuresRunningDownloadsOrRefuses() {
        final List<String> results = new ArrayList<>();
        KNListener listener = new KNListenerAdapter() {
            @Override
            public void onSpeedMeasured(int bps) {
                results.add("speed " + bps);
            }

            @Override
            public void onQueryRejected() {
                results.add("rejected");
            }
        };
        KuaiNiaoController.KuaiNiaoSpeedTester tester = KuaiNiaoController.KuaiNiaoSpeedTester.getInstance();
        TaskCache.getInstance().updateTasks(Collections.<TaskBasicInfo>emptyList());
        tester.test(Collections.singletonList(listener));
        TaskBasicInfo running = new TaskBasicInfo();
        running.mTaskId = 7;
        running.mTaskStatus = 2;
        running.mDownloadSpeed = 1000;
        TaskCache.getInstance().updateTasks(Collections.singletonList(running));
        tester.test(Collections.singletonList(listener));
        assertEquals("rejected", results.get(0));
        assertEquals("speed 8000", results.get(1));
    }

    @Test
    public void payLauncherOpensThePayEntryWithTheSpeedUpSource() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        KuaiNiaoPayLauncher.start(activity, PayFrom.DOWNLOAD_LIST_SPEEDUP);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentEntryActivity.class.getName(), started.getComponent().getClassName());
        com.cyvolio.downloadprovider.member.payment.external.PayEntryParam param =
                started.getParcelableExtra(com.cyvolio.downloadprovider.member.payment.external.PayEntryParam.KEY);
        assertEquals(KuaiNiaoManager.getInstance().getSource(), param.source);
    }

    @Test
    public void superSpeedUpStartsTheAcceleratorAsTheSignedInUser() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            new AppHost(null).launch(null, 8);
            LoginHelper.getInstance().loginWithPassword("alice", "alice-pass", null);
            assertTrue(AppHost.waitUntil(LoginHelper::isLoggedIn, 30000));
            // the test's own data: alice's line, with one speed-up trial
            server.table("kn_lines").add(StubServer.map("userid", "100001", "isp", "telecom", "province", "guangdong",
                    "up_kb", 2048, "down_kb", 51200, "max_up_kb", 4096, "max_down_kb", 102400, "trials", 1, "trial_minutes", 30));
            // a download running at 100000 bytes/s, in the download provider: the engine sets the task cache from
            // it every second (a task put in the cache alone is gone at the next refresh)
            ContentValues running = new ContentValues();
            running.put("status", 192);
            running.put("download_speed", 100000);
            AppHost.app().getContentResolver().insert(DownloadProvider.TASKS_URI, running);
            assertTrue(AppHost.waitUntil(() -> KuaiNiaoController.KuaiNiaoSpeedTester.getInstance().measure() > 0, 30000));
            // the super speed-up banner's "speed up": a speed test of the running downloads, then the speed-up
            SuperSpeedUpManager.InstanceHolder.getInstance().startKNQuery();
            assertTrue(AppHost.waitUntil(() -> KuaiNiaoManager.getInstance().ready, 30000));
            assertTrue(server.log.contains("GET /kn-node.example/v2/upgrade"));
            assertEquals("100001", server.table("kn_sessions").get(0).get("userid"));
            assertEquals(0L, ((Number) server.table("kn_lines").get(2).get("trials")).longValue());
        } finally {
            server.stop();
        }
    }
}
