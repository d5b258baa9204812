/*
 * Keeps the home choiceness feed as one shared instance with two lists: pendingItems, which
 * refreshes and load-mores edit, and items, which callbacks and lookups read and which syncItems
 * rebuilds from pendingItems. refreshFromServer and loadMoreFromServer build a request from the
 * saved id range, cursor, timestamp and session id, and pass RefreshResponseHandler or
 * LoadMoreResponseHandler to the requester. Those handlers stamp and merge the page through
 * addFeedItems or addLoadMoreItems, save the cursor, ids and page, then sync and notify. loadCache
 * reads the last saved page on a pool thread and posts the outcome to the main thread. Edits to
 * pendingItems stay hidden from readers until syncItems runs, and onItemsChanged must follow any
 * in-place edit of items before the next sync.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.feed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.ad.home.loader.ChoicenessAdLoader;
import com.cyvolio.downloadprovider.ad.home.loader.HomeAdCache;
import com.cyvolio.downloadprovider.ad.operational.OperationalAdManager;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.config.AppConfigManager;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.data.FeedbackIdStore;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.AdFeedItem;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.ChoicenessFeedItem;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.FeedItemIndex;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.FeedPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedManager {
    public static final String TAG = "a";

    /**
     * Read and set through double-checked locking in getInstance; volatile makes the constructed
     * instance visible to other threads.
     */
    private static volatile FeedManager instance;
    public CacheStore prefs;
    /**
     * Sent as max_id on refresh; only RefreshResponseHandler changes it, and only when the page
     * reports success.
     */
    public long maxId;
    /**
     * Sent as min_id on load more; it moves on successful load-more pages, and on refresh only
     * while it is still 0 or below.
     */
    public long minId;
    /**
     * Working list that response handlers prepend to and append to; readers see it only after
     * syncItems copies it into items.
     */
    public LinkedList<ChoicenessFeedItem> pendingItems;
    /**
     * Published list handed to every DataCallback and searched by indexOfItem; it stays the same
     * ArrayList object, so held references see each sync.
     */
    public List<ChoicenessFeedItem> items;
    public CursorState cursorState;

    private Handler mainHandler;
    /**
     * -1 means the saved "ts" has not been read yet; getTimestamp loads it once, and the response
     * handlers then overwrite it directly.
     */
    long lastTimestamp;

    /**
     * Static, so it is shared by every request; it is reset at construction and after each refresh
     * that returns items.
     */
    private static String sessionId;

    /** The feed server; pages are asked for by id range (max_id: newer, min_id: older). */
    static final String FEED_URL = "https://api.service.example/feed/v1/choiceness";
    /**
     * Sent as the size parameter of both refresh and load-more requests.
     */
    static final int PAGE_SIZE = 10;
    public final FeedbackIdStore feedbackIdStore = new FeedbackIdStore();
    /**
     * Sends the built URLs; the handlers given to it treat the response as a FeedPage, which may
     * be null.
     */
    private final FeedRequester requester = new FeedRequester();

    private FeedManager() {
        this.prefs = CacheStore.getInstance();
        this.pendingItems = new LinkedList<>();
        this.items = new ArrayList<>();
        this.mainHandler = new android.os.Handler(Looper.getMainLooper());
        this.lastTimestamp = -1L;
        this.cursorState = new CursorState();
        // Restores the paging cursor and id range from the last response, so a new process carries on from
        // where paging stopped.
        this.cursorState.cursor = this.prefs.preferences.getString("cursor", "");
        this.maxId = this.prefs.preferences.getLong("maxId", 0L);
        this.minId = this.prefs.preferences.getLong("minId", 0L);
        resetSessionId();
    }

    /**
     * Lazily creates the instance; the second null check inside the lock keeps two racing threads
     * from each building one.
     */
    public static FeedManager getInstance() {
        if (instance == null) {
            synchronized (FeedManager.class) {
                if (instance == null) {
                    instance = new FeedManager();
                }
            }
        }
        return instance;
    }

    /**
     * Searches the published items list, not pendingItems; the two hold the same order right after
     * a sync.
     */
    public final int indexOfItem(@NonNull ChoicenessFeedItem item) {
        return FeedItemIndex.indexOf(item, items);
    }

    /**
     * The index refers to pendingItems, so it matches indexOfItem only while both lists agree; a
     * null item or an index outside 0..size-1 (such as -1 from a failed lookup) returns false and
     * changes nothing.
     */
    public final boolean replaceItem(int index, ChoicenessFeedItem item) {
        if (item == null) {
            return false;
        } else if (index >= 0 && index < this.pendingItems.size()) {
            this.pendingItems.set(index, item);
            this.syncItems();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when the network is up, which tells the caller to go on with its request;
     * offline, it hands the current items and a null page to the callback and returns false.
     */
    public final boolean loadLocalIfOffline(DataCallback callback) {
        boolean networkAvailable = NetworkUtil.isNetworkAvailable();
        if (!networkAvailable) {
            callback.onResult(this.items, (FeedPage) null);
        }

        return networkAvailable;
    }

    /**
     * Rebuilds items in place from pendingItems, so any edit made directly to items that
     * onItemsChanged did not copy back is lost here.
     */
    public final void syncItems() {
        this.items.clear();
        this.items.addAll(this.pendingItems);
    }

    /**
     * Used only for ad items; when the configured ad count is 0 the item is not put into the feed,
     * though the caller has already added it to its returned ad list.
     */
    private void addItem(ChoicenessFeedItem item, boolean atFront) {
        int n = AppConfigManager.getInstance().feedAdConfig.getAdCount();
        if (n == 0) {
            return;
        }
        if (atFront) {
            this.pendingItems.addFirst(item);
        } else {
            this.pendingItems.add(item);
        }
    }

    /**
     * Prefixes the resource id with a random long, which may be negative: nextLong -42 with
     * resourceId "77" gives "-4277".
     */
    static String generateItemId(ChoicenessFeedItem item) {
        return String.valueOf((new Random()).nextLong()) + item.resourceId;
    }

    /**
     * items was changed in place (an item removed, or one put first); pendingItems follows it so the
     * next syncItems keeps the change.
     */
    public final void onItemsChanged() {
        this.pendingItems.clear();
        this.pendingItems.addAll(this.items);
    }

    /** Shows the last saved page (filtered by the feedback ids) through callback. */
    public final void loadCache(ResultCallback<ChoicenessFeedItem> callback) {
        ThreadPools.execute(new CacheLoadTask(callback));
    }

    /**
     * Asks for the items newer than the feed (all of the first page when the feed is empty); the
     * page count starts over. Offline, the callback gets the current items at once.
     */
    public final void refreshFromServer(ChoicenessReporter.RefreshType refreshType, DataCallback callback) {
        if (!loadLocalIfOffline(callback)) {
            return;
        }
        // A refresh starts paging over, so the handler stamps the new items with page 0 and the
        // next load more uses page 1.
        this.cursorState.pageNumber = 0;
        // max_id is sent as 0 when the feed is empty, asking for a first page; with items and
        // maxId 1200 it is sent as "&max_id=1200".
        String url = FEED_URL + "?type=refresh&size=" + PAGE_SIZE + "&max_id=" + (this.items.isEmpty() ? 0L : this.maxId)
                + "&ts=" + getTimestamp() + "&session_id=" + sessionId + "&refresh_type=" + refreshType.name();
        this.requester.request(url, new RefreshResponseHandler(this, refreshType, callback));
    }

    /** Asks for the page older than the feed's last item. Offline, the callback gets the current items at once. */
    public final void loadMoreFromServer(ChoicenessReporter.RefreshType refreshType, DataCallback callback) {
        if (!loadLocalIfOffline(callback)) {
            return;
        }
        // Incremented before the request goes out, so LoadMoreResponseHandler stamps the page with
        // the new number.
        this.cursorState.pageNumber++;
        // Reads the cursor the handlers last saved rather than cursorState.cursor, which is set
        // only in the constructor; Uri.encode escapes characters that would break the query
        // string.
        String cursor = this.prefs.preferences.getString("cursor", "");
        String url = FEED_URL + "?type=more&size=" + PAGE_SIZE + "&min_id=" + this.minId + "&cursor=" + Uri.encode(cursor)
                + "&ts=" + getTimestamp() + "&session_id=" + sessionId;
        this.requester.request(url, new LoadMoreResponseHandler(this, refreshType, callback));
    }

    /**
     * Returns the timestamp of the last response, or 0 before any response has ever been saved.
     */
    public final long getTimestamp() {
        if (this.lastTimestamp < 0L) {
            this.lastTimestamp = this.prefs.preferences.getLong("ts", 0L);
        }

        return this.lastTimestamp;
    }

    // Prepends a refreshed page (walking it backwards) and returns its ad items
    static List addFeedItems(FeedManager manager, ChoicenessReporter.RefreshType refreshType, FeedPage page) {
        if (page != null) {
            List<ChoicenessFeedItem> items = page.items;
            if (items != null && !items.isEmpty()) {
                // With clear-on-refresh set, the old feed items and every ad cache are dropped, so
                // the refreshed page replaces the feed instead of stacking above it.
                if (AppConfig.getInstance().feedConfig.isClearOnRefresh()) {
                    manager.pendingItems.clear();
                    OperationalAdManager operationalAdManager = OperationalAdManager.getInstance();
                    operationalAdManager.resultCache.clear();
                    operationalAdManager.shownMovies.clear();
                    ChoicenessAdLoader.AdCache adCache = ChoicenessAdLoader.getInstance().adCache;
                    if (adCache.entries != null) {
                        adCache.entries.clear();
                    }

                    HomeAdCache homeAdCache = HomeAdCache.getInstance();
                    homeAdCache.cancelPending();
                    homeAdCache.cachedAds.clear();
                    homeAdCache.resetPositions();
                    homeAdCache.notifyChanged();
                }

                ArrayList<AdFeedItem> adItems = new ArrayList<>();

                for (int i = items.size() - 1; i >= 0; --i) {
                    ChoicenessFeedItem item = (ChoicenessFeedItem) items.get(i);
                    item.refreshType = refreshType;
                    // Items that came without an id get a random one before they enter the list.
                    if (TextUtils.isEmpty(item.itemId)) {
                        item.itemId = FeedManager.generateItemId(item);
                    }

                    // An item counts as an ad only when it both reports isAd and is an AdFeedItem;
                    // otherwise it goes in as an ordinary item.
                    if (item.isAd() && item instanceof AdFeedItem) {
                        adItems.add((AdFeedItem) item);
                        manager.addItem(item, true);
                    } else {
                        manager.pendingItems.addFirst(item);
                    }
                }

                return adItems;
            }
        }

        return null;
    }

    // Appends a loaded page and returns its ad items
    static List addLoadMoreItems(FeedManager manager, ChoicenessReporter.RefreshType refreshType, FeedPage page) {
        if (page != null) {
            List<ChoicenessFeedItem> items = page.items;
            if (items != null && !items.isEmpty()) {
                Iterator iter = items.iterator();

                while (iter.hasNext()) {
                    ChoicenessFeedItem item = (ChoicenessFeedItem) iter.next();
                    if (TextUtils.isEmpty(item.itemId)) {
                        item.itemId = FeedManager.generateItemId(item);
                    }
                }

                ArrayList<AdFeedItem> adItems = new ArrayList<>();
                for (int i = 0; i < items.size(); ++i) {
                    ChoicenessFeedItem item = (ChoicenessFeedItem) items.get(i);
                    item.refreshType = refreshType;
                    if (item.isAd() && item instanceof AdFeedItem) {
                        adItems.add((AdFeedItem) item);
                        manager.addItem(item, false);
                    } else {
                        manager.pendingItems.add(item);
                    }
                }

                return adItems;
            }
        }

        return null;
    }

    /**
     * Appends the list as it stands and ignores a null or empty one; it does not sync, so items
     * changes only when syncItems runs.
     */
    static void addCachedItems(FeedManager manager, List list) {
        if (list != null && !list.isEmpty()) {
            manager.pendingItems.addAll(list);
        }
    }

    /**
     * Reports one of three outcomes to the callback on the main thread: nothing saved, a saved
     * page that yields no items, or the filtered cached items. With a null callback it does
     * nothing.
     */
    public final class CacheLoadTask implements Runnable {
        ResultCallback<ChoicenessFeedItem> callback;

        public CacheLoadTask(ResultCallback<ChoicenessFeedItem> callback) {
            this.callback = callback;
        }

        public final void run() {
            if (this.callback != null) {
                String lastPage = FeedManager.this.prefs.preferences.getString("last_page", "");

                if (TextUtils.isEmpty(lastPage)) {
                    FeedManager.this.mainHandler.post(new NoCacheNotifier(this));
                } else {
                    FeedPage data = null;
                    try {
                        // A parse error is printed and leaves data null, which leads to the
                        // no-data branch below.
                        data = FeedPage.parse(true, new JSONObject(lastPage));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (data != null && data.items != null && !data.items.isEmpty()) {
                        List<ChoicenessFeedItem> cachedItems = data.items;
                        // Drop cached items whose ids are in the "_"-separated feedback id list
                        if (!TextUtils.isEmpty(FeedManager.this.prefs.getFeedbackIds())) {
                            // With feedback ids "id1_id3" and cached items [id1, id2, id3], only
                            // id2 is left.
                            List<String> feedbackIds = new ArrayList<>(Arrays.asList(FeedManager.this.prefs.getFeedbackIds().split("_")));
                            Iterator<ChoicenessFeedItem> iterator = cachedItems.iterator();

                            while (iterator.hasNext()) {
                                if (feedbackIds.contains(iterator.next().itemId)) {
                                    iterator.remove();
                                }
                            }
                        }

                        Iterator<ChoicenessFeedItem> iterator = cachedItems.iterator();

                        while (iterator.hasNext()) {
                            ChoicenessFeedItem item = iterator.next();
                            // Cached items are shown as if they came from an automatic pull.
                            item.refreshType = ChoicenessReporter.RefreshType.auto_pull;
                        }
                        mainHandler.post(new CachedItemsNotifier(this, cachedItems));
                    } else {
                        FeedManager.this.mainHandler.post(new NoDataNotifier(this));
                    }

                }
            }
        }
    }

    /**
     * list is the manager's live items list; result is null when the callback comes from the
     * offline path.
     */
    public interface DataCallback {
        void onResult(List<ChoicenessFeedItem> list, FeedPage result);
    }

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * Uses the current time in milliseconds as the id.
     */
    static void resetSessionId() {
        sessionId = String.valueOf(System.currentTimeMillis());
    }
}
