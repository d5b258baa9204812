package com.cyvolio.downloadprovider.web.website;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.web.website.activity.DownloadTabWebsiteActivity;
import com.cyvolio.downloadprovider.web.website.adapter.WebsiteAdapter;
import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;
import com.cyvolio.downloadprovider.web.website.fragment.CollectionAndHistoryFragment;
import com.cyvolio.downloadprovider.web.website.model.CollectWebsite;
import com.cyvolio.downloadprovider.web.website.store.CollectStore;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J12: a site kept as favourite is stored and found; removing it leaves nothing behind. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteFavoriteTest {
    static void await(AtomicReference<String> ref) throws InterruptedException {
        AppHost.waitUntil(() -> ref.get() != null, 30000);
    }

    static WebsiteFavoriteManager.FavoriteCancelCallback into(final AtomicReference<String> ref) {
        return new WebsiteFavoriteManager.FavoriteCancelCallback() {
            @Override
            public void onSuccess() {
                ref.set("ok");
            }

            @Override
            public void onFailure() {
                ref.set("fail");
            }
        };
    }

    @Test
    public void addThenCancelFavorite() throws Exception {
        WebsiteFavoriteManager manager = WebsiteFavoriteManager.getInstance();
        String url = "https://www.example.org/film";
        AtomicReference<String> added = new AtomicReference<>();
        manager.addCollection(url, "示例电影站", "", "test", into(added));
        await(added);
        assertEquals("ok", added.get());
        assertTrue(manager.isFavorite(url));
        CollectWebsite stored = CollectStore.getCollectByUrl(url);
        assertNotNull(stored);
        assertEquals("示例电影站", stored.title);
        assertTrue(CollectStore.getCollectUrls().contains(url));

        AtomicReference<String> removed = new AtomicReference<>();
        manager.cancelFavorite(url, "示例电影站", "", "test", into(removed));
        await(removed);
        assertEquals("ok", removed.get());
        assertFalse(manager.isFavorite(url));
        assertNull(CollectStore.getCollectByUrl(url));
    }

    @Test
    public void favoriteWithoutAddressFails() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        WebsiteFavoriteManager.getInstance().addCollection("", "t", "", "test", into(result));
        await(result);
        assertEquals("fail", result.get());
    }

    /** Signed out, the favourites opened from the search page load once and are not reloaded by themselves. */
    @Test
    public void favouritesPageDoesNotReloadItself() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AtomicReference<String> added = new AtomicReference<>();
            WebsiteFavoriteManager.getInstance().addCollection("https://www.example.org/film", "示例电影站", "", "test", into(added));
            await(added);
            AppHost host = new AppHost(null);
            host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/search")), 8);
            ViewGroup words = (ViewGroup) host.current().findViewById(R.id.search_frequent_words_flow);
            assertTrue(AppHost.waitUntil(() -> words.getChildCount() > 0, 30000));
            words.getChildAt(0).performClick();
            host.follow(host.current(), 1);
            DownloadTabWebsiteActivity page = (DownloadTabWebsiteActivity) host.current();
            WebsiteAdapter list = ((CollectionAndHistoryFragment) page.getSupportFragmentManager().getFragments().get(0)).adapter;
            assertTrue(AppHost.waitUntil(() -> list.getItemCount() == 1, 30000));
            AtomicInteger reloads = new AtomicInteger();
            list.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    reloads.incrementAndGet();
                }
            });
            AppHost.waitUntil(() -> reloads.get() > 0, 1500);
            assertEquals(0, reloads.get());
        } finally {
            server.stop();
        }
    }
}
