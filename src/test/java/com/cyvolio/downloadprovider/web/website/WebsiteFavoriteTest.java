package com.cyvolio.downloadprovider.web.website;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;
import com.cyvolio.downloadprovider.web.website.model.CollectWebsite;
import com.cyvolio.downloadprovider.web.website.store.CollectStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
