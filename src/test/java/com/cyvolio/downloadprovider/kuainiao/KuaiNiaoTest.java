package com.cyvolio.downloadprovider.kuainiao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.download.cache.TaskCache;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskBasicInfo;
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
}
