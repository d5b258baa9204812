package com.cyvolio.downloadprovider.homepage.choiceness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;

import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.CacheStore;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.FeedManager;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.HomeChoicenessFragment;
import com.cyvolio.downloadprovider.homepage.feedback.ChoicenessFeedbackViewModel;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The home feed page on the main screen: the first page from the feed server, older pages on
 * scrolling, and a card's "not interested" taking the item out of the feed (and the server's later
 * pages).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private StubServer server;
    private HomeChoicenessFragment page;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        resetStatic(FeedManager.class, "instance");
        resetStatic(CacheStore.class, "instance");
        Activity main = new AppHost(null).launch(null, 8);
        page = new HomeChoicenessFragment();
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction()
                .add(R.id.main_tab_content, page, "choiceness").commitNow();
        waitFor(() -> page.adapter.getItemCount() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstPageThenOlderPagesUntilTheEnd() throws Exception {
        assertEquals(10, page.adapter.getItemCount());
        assertEquals("纪录片《山海》观后", page.adapter.items.get(0).title);
        assertTrue(served("GET /api.service.example/feed/v1/choiceness"));

        page.loadMoreController.loadMore();
        waitFor(() -> page.adapter.getItemCount() == 14);
        assertEquals("远航幕后花絮：海上拍摄的三十天", page.adapter.items.get(13).title);

        page.loadMoreController.loadMore();
        waitFor(() -> !page.recyclerView.isLoadingMore);
        assertEquals(14, page.adapter.getItemCount());
    }

    @Test
    public void refreshWithNothingNewKeepsTheFeed() throws Exception {
        int before = page.adapter.getItemCount();
        // a pull on the list
        page.recyclerView.refresh();
        assertTrue(page.recyclerView.isRefreshing);
        waitFor(() -> !page.recyclerView.isRefreshing);
        assertEquals(2, count("GET /api.service.example/feed/v1/choiceness"));
        AppHost.idle();
        assertEquals(before, page.adapter.getItemCount());
        assertEquals(page.getString(R.string.choiceness_no_update), page.refreshPromptView.getText().toString());
    }

    @Test
    public void leavingDuringARefreshThatFindsNothingNew() throws Exception {
        page.recyclerView.refresh();
        page.getFragmentManager().beginTransaction().remove(page).commitNow();
        waitFor(() -> count("GET /api.service.example/feed/v1/choiceness") == 2);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            AppHost.idle();
        }
        assertEquals(10, FeedManager.getInstance().items.size());
    }

    @Test
    public void cardsShowAndNotInterestedRemovesTheCardAndTheServerLeavesItOut() throws Exception {
        android.support.v7.widget.RecyclerView rows = page.recyclerView;
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 6000);
        // row 0 of the list is the refresh header
        android.view.View first = rows.findViewHolderForAdapterPosition(1).itemView;
        android.widget.TextView title = (android.widget.TextView) first.findViewById(R.id.choiceness_card_title);
        assertEquals("纪录片《山海》观后", title.getText().toString());
        assertEquals("com.cyvolio.downloadprovider.homepage.choiceness.ui.items.ChoicenessVoiceItemView",
                rows.findViewHolderForAdapterPosition(5).itemView.getClass().getName());

        ChoicenessItem2 item = page.adapter.items.get(2);
        android.view.View card = rows.findViewHolderForAdapterPosition(3).itemView;
        card.findViewById(R.id.choiceness_card_feedback).performClick();
        AppHost.idle();
        ChoicenessFeedbackViewModel model = ViewModelProviders.of(page.getActivity()).get(ChoicenessFeedbackViewModel.class);
        android.app.Dialog dialog = (android.app.Dialog) model.dialogLiveData.getValue();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.feedback_not_interested_layout).performClick();
        AppHost.idle();

        assertEquals(-1, page.adapter.indexOfItem(item));
        assertEquals(9, page.adapter.getItemCount());
        assertTrue(CacheStore.getInstance().getFeedbackIds().contains(item.id));
        waitFor(() -> server.table("home_negative_feedback").size() == 1);
        assertEquals(item.id, ((java.util.Map<?, ?>) server.table("home_negative_feedback").get(0).get("body")).get("resource_id"));

        // a new process asks again from the start: the item is not sent any more
        resetStatic(FeedManager.class, "instance");
        FeedManager manager = FeedManager.getInstance();
        manager.items.clear();
        final java.util.List<String> ids = new java.util.ArrayList<>();
        manager.refreshFromServer(ChoicenessReporter.RefreshType.auto_pull, (list, result) -> {
            if (result != null) {
                for (Object o : result.items) {
                    ids.add(((ChoicenessItem2) o).id);
                }
            }
            ids.add("done");
        });
        waitFor(() -> ids.contains("done"));
        assertFalse(ids.contains(item.id));
    }

    @Test
    public void newProcessShowsTheSavedPageLessTheDislikedItem() throws Exception {
        waitFor(() -> !CacheStore.getInstance().preferences.getString("last_page", "").isEmpty());
        ChoicenessItem2 item = page.adapter.items.get(0);
        ChoicenessFeedbackViewModel model = ViewModelProviders.of(page.getActivity()).get(ChoicenessFeedbackViewModel.class);
        model.setFeedbackInfo(new com.cyvolio.downloadprovider.homepage.feedback.ChoicenessFeedback(item.id, item.title, item, "", "", null));
        model.commitFeedback();
        AppHost.idle();

        // the page again in a new process: the saved page comes up at once, the refresh finds nothing newer
        resetStatic(FeedManager.class, "instance");
        HomeChoicenessFragment again = new HomeChoicenessFragment();
        page.getFragmentManager().beginTransaction().remove(page).add(R.id.main_tab_content, again).commitNow();
        waitFor(() -> again.adapter.getItemCount() > 0);
        waitFor(() -> count("GET /api.service.example/feed/v1/choiceness") == 2);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            AppHost.idle();
        }
        assertEquals(9, again.adapter.getItemCount());
        assertEquals(-1, again.adapter.indexOfItem(item));
        for (ChoicenessItem2 shown : again.adapter.items) {
            assertFalse(item.id.equals(shown.id));
        }
        assertEquals(android.view.View.GONE, again.errorView.getVisibility());
    }

    @Test
    public void offlineWithNothingSavedOffersRetryThatLoadsOnceOnline() throws Exception {
        CacheStore.getInstance().preferences.edit().clear().commit();
        resetStatic(FeedManager.class, "instance");
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) AppHost.app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        int asked = count("GET /api.service.example/feed/v1/choiceness");

        HomeChoicenessFragment again = new HomeChoicenessFragment();
        page.getFragmentManager().beginTransaction().remove(page).add(R.id.main_tab_content, again).commitNow();
        waitFor(() -> again.errorView.getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, again.adapter.getItemCount());
        assertEquals(asked, count("GET /api.service.example/feed/v1/choiceness"));
        // a tap while still offline does nothing
        again.errorView.performClick();
        assertEquals(android.view.View.VISIBLE, again.errorView.getVisibility());

        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        again.errorView.performClick();
        assertEquals(android.view.View.GONE, again.errorView.getVisibility());
        waitFor(() -> again.adapter.getItemCount() == 10);
    }

    private boolean served(String prefix) {
        return count(prefix) > 0;
    }

    private int count(String prefix) {
        int n = 0;
        for (String line : server.log) {
            if (line.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppHost.waitUntil(condition, 30000);
        AppHost.idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void resetStatic(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
