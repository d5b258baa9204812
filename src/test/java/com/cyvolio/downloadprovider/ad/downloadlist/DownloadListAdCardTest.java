package com.cyvolio.downloadprovider.ad.downloadlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.browser.WebViewADActivity;
import com.cyvolio.downloadprovider.ad.downloadcenter.DownloadCenterADLoadController;
import com.cyvolio.downloadprovider.ad.downloadlist.holder.LeftImageAdViewHolder;
import com.cyvolio.downloadprovider.ad.downloadlist.model.DownloadListAdFeedbackViewModel;
import com.cyvolio.downloadprovider.ad.downloadlist.model.ListADDataHolder;
import com.cyvolio.downloadprovider.download.center.newcenter.DLCenterActivityFragment;
import com.cyvolio.downloadprovider.download.center.newcenter.DLCenterTaskPageFragment;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The ad card of the download list, from the app's start: a task on the unfinished page brings an
 * ad row, filled from the ad server; "not interested" removes the row and reports the close. The
 * download center drops its ads after being hidden for the refresh tick.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadListAdCardTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        // a new process: no ad clients, data or reports are kept from an earlier test
        java.lang.reflect.Field instances = com.cyvolio.downloadprovider.ad.downloadcenter.AdInstanceRegistry.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((java.util.Map<?, ?>) instances.get(null)).clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static DLCenterActivityFragment findCenter(android.support.v4.app.FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DLCenterActivityFragment) {
                return (DLCenterActivityFragment) f;
            }
            DLCenterActivityFragment inner = f == null ? null : findCenter(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static int adRows(DLCenterTaskPageFragment page) {
        int ads = 0;
        for (int i = 0; i < page.taskAdapter.getItemCount(); i++) {
            if (page.taskAdapter.getItemViewType(i) == DLCenterTaskPageFragment.VIEW_TYPE_AD) {
                ads++;
            }
        }
        return ads;
    }

    private static String events() {
        StringBuilder all = new StringBuilder(StatReporter.getCachedReport(RuntimeEnvironment.getApplication()));
        for (StatEvent event : StatReporter.getReportedEvents()) {
            all.append('\n').append(event);
        }
        return all.toString();
    }

    /** Starts the app with a paused task: the unfinished page shows it, the ad row after the first task. */
    private static DLCenterTaskPageFragment unfinishedPage(String url) throws Exception {
        AppHost host = new AppHost(null);
        FragmentActivity main = (FragmentActivity) host.launch(null, 8);
        DownloadTask task = new DownloadTask(url);
        task.startPaused = true;
        assertTrue(DownloadTaskManager.getInstance().taskScheduler.commitTask(task));
        AppHost.advance(500);
        DLCenterActivityFragment center = findCenter(main.getSupportFragmentManager());
        assertNotNull(center);
        center.onRefresh();
        AppHost.idle();
        DLCenterTaskPageFragment page = center.pagerAdapter.downloadingPage;
        assertNotNull(page);
        layout(page.getView().findViewById(R.id.dl_center_page_list));
        return page;
    }

    /** The ad row (second) of the page once its ad is shown. */
    private static LeftImageAdViewHolder shownAd(DLCenterTaskPageFragment page) throws InterruptedException {
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.dl_center_page_list);
        assertEquals(DLCenterTaskPageFragment.VIEW_TYPE_AD, page.taskAdapter.getItemViewType(1));
        LeftImageAdViewHolder ad = (LeftImageAdViewHolder) list.findViewHolderForAdapterPosition(1);
        AppHost.waitUntil(() -> ad.cardView.getVisibility() == View.VISIBLE, 30000);
        assertEquals(View.VISIBLE, ad.cardView.getVisibility());
        return ad;
    }

    @Test
    public void adRowShowsServerAdAndNotInterestedRemovesIt() throws Exception {
        DLCenterTaskPageFragment page = unfinishedPage("https://dl.example/sample.mp4");
        LeftImageAdViewHolder ad = shownAd(page);
        assertEquals("高清播放器", ad.titleView.getText().toString());
        // with no tags the source label shows in the third tag view
        assertEquals(View.VISIBLE, ad.tagView3.getVisibility());
        assertTrue(server.log.toString().contains("/ad.example/v1/ads"));
        assertTrue(events().contains("adv_pv"));

        int rows = page.taskAdapter.getItemCount();
        ad.feedbackIcon.performClick();
        DownloadListAdFeedbackViewModel feedback = ViewModelProviders.of(page).get(DownloadListAdFeedbackViewModel.class);
        assertNotNull(feedback.feedbackInfo);
        feedback.commitFeedback();
        AppHost.idle();
        assertEquals(rows - 1, page.taskAdapter.getItemCount());
        assertTrue(events().contains("adv_downloadtab_close"));
        // a refresh does not bring the closed ad back
        page.refresh();
        assertEquals(rows - 1, page.taskAdapter.getItemCount());
    }

    /** A deep-link ad whose app is not installed opens its web page in the ad browser. */
    @Test
    public void deepLinkAdWithoutItsAppOpensItsWebPage() throws Exception {
        for (Map<String, Object> position : server.table("ads")) {
            if ("pos_dl_list_downloading".equals(position.get("position_id"))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> item = ((List<Map<String, Object>>) position.get("items")).get(0);
                item.put("action_type", 5);
                item.put("deep_link", "shopapp://item/ad3");
            }
        }
        DLCenterTaskPageFragment page = unfinishedPage("https://dl.example/trailer.mp4");
        LeftImageAdViewHolder ad = shownAd(page);
        ad.cardView.performClick();
        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(WebViewADActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://m.app.example/ad/ad3", opened.getStringExtra("url"));
    }

    /** 举报内容 on the ad's feedback: the picked reason and a text go to the ad audit server. */
    @Test
    public void spamComplaintReachesTheAdAuditServer() throws Exception {
        LeftImageAdViewHolder ad = shownAd(unfinishedPage("https://dl.example/sample.mp4"));
        ad.feedbackIcon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.feedback_spam_layout).performClick();
        dialog.findViewById(R.id.ad_feedback_spam_reason2).performClick();
        ((EditText) dialog.findViewById(R.id.description_edit_text)).setText("广告内容是虚假宣传");
        dialog.findViewById(R.id.btn_commit).performClick();
        List<Map<String, Object>> reports = server.table("ad_reports");
        AppHost.waitUntil(() -> !reports.isEmpty(), 30000);
        assertEquals(1, reports.size());
        assertEquals("2", reports.get(0).get("reason"));
        assertEquals("广告内容是虚假宣传", reports.get(0).get("content"));
    }

    @Test
    public void slotWithoutAdMaterialLosesItsRowAndIsReported() throws Exception {
        server.table("ads").clear();
        DLCenterTaskPageFragment page = unfinishedPage("https://dl.example/notes.txt");
        AppHost.waitUntil(() -> adRows(page) == 0, 30000);
        assertEquals(0, adRows(page));
        assertTrue(page.taskAdapter.getItemCount() > 0);
        // the slot was shown (its page view reported), then found empty
        assertTrue(events().contains("adv_pv"));
        assertTrue(events().contains("adv_no_material"));
        // the row stays away on the next refresh
        page.refresh();
        assertEquals(0, adRows(page));
    }

    @Test
    public void hiddenPastRefreshTickDropsTheLoadedAds() throws Exception {
        DownloadCenterADLoadController controller = DownloadCenterADLoadController.getInstance("ad_test");
        ListADDataHolder before = ListADDataHolder.getInstance("ad_test");
        before.getAds(0).put("download_list_ad_0_1", (AdItem2) null);
        before.adIds.add("download_list_ad_0_1");
        controller.onUserVisibleChanged(true, false);
        controller.onUserVisibleChanged(false, false);
        shadowOf(Looper.getMainLooper()).idleFor(DownloadCenterADLoadController.refreshIntervalMillis - 1000, TimeUnit.MILLISECONDS);
        assertTrue(ListADDataHolder.getInstance("ad_test").adIds.contains("download_list_ad_0_1"));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        ListADDataHolder after = ListADDataHolder.getInstance("ad_test");
        assertNotSame(before, after);
        assertTrue(after.adIds.isEmpty());
        DownloadCenterADLoadController.destroy("ad_test");
    }
}
