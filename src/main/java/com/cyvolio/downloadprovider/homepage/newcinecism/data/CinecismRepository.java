/*
 * Shared holder of the cinecism home data. It keeps four LiveData streams for the feed list,
 * banner, circle and hot sections, a Volley request queue, and a SharedPreferences file used as a
 * cache. The static parse helpers turn JSON arrays into lists, LocalCacheLoader posts cached
 * sections to the LiveData fields, and CinecismViewModel observes them. loadData and saveToCache
 * both hand their work to ThreadPools.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.arch.lifecycle.MutableLiveData;
import android.content.SharedPreferences;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.homepage.newcinecism.TagRefreshCallback;
import com.cyvolio.downloadprovider.homepage.quanzi.data.CircleBaseInfo;
import com.cyvolio.downloadprovider.homepage.recommend.feed.ShortVideoFeedInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CinecismRepository {
    static final String TAG;
    com.android.volley.RequestQueue requestQueue = NetRequestManager.getRequestQueue();
    /**
     * Banner, circle and hot each carry one SortableItem wrapping a list, which LocalCacheLoader
     * posts with keys 0, 1 and 2. The feed carries a list of items keyed 3 to 5.
     */
    final MutableLiveData<List<SortableItem>> feedListLiveData = new MutableLiveData<>();
    final MutableLiveData<SortableItem> bannerLiveData = new MutableLiveData<>();
    final MutableLiveData<SortableItem> circleLiveData = new MutableLiveData<>();
    final MutableLiveData<SortableItem> hotLiveData = new MutableLiveData<>();
    SharedPreferences preferences = BrothersApplication.getInstance().getSharedPreferences("cinecism_share", 0);

    /**
     * The holder defers creating the instance until getInstance first touches it, and JVM class
     * initialization creates it exactly once.
     */
    static final class SingletonHolder {
        private static final CinecismRepository INSTANCE = new CinecismRepository();

        private SingletonHolder() {
        }
    }

    static {
        TAG = "g";
    }

    public static CinecismRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CinecismRepository() {
    }

    /**
     * Each element becomes one CinecismBannerInfo, in order. A non-object element throws to the
     * caller, and null or empty input gives an empty list.
     */
    static List parseBannerList(JSONArray array) throws JSONException {
        List tmpList = new ArrayList();
        if (array != null) {
            int size = array.length();
            if (size > 0) {
                // For example, a 12-element array stops after index 8 with nine entries.
                for (int i = 0; i < size; i++) {
                    tmpList.add(CinecismBannerInfo.fromJson(array.getJSONObject(i)));
                    // at most nine banners are kept
                    if (i >= 8) {
                        return tmpList;
                    }
                }
            }
        }
        return tmpList;
    }

    /**
     * Null values and a null preferences object are ignored. The write itself runs in a
     * PrefsWriteTask on ThreadPools.
     */
    static void saveToCache(CinecismRepository repository, String key, String value) {
        if (repository.preferences != null && value != null) {
            ThreadPools.execute(new PrefsWriteTask(repository, key, value));
        }
    }

    /**
     * Unlike the banner and hot parsers, this one keeps every circle.
     */
    static List parseCircleList(JSONArray array) throws JSONException {
        List tmpList = new ArrayList();
        if (array != null) {
            int size = array.length();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    tmpList.add(CircleBaseInfo.fromJson(array.getJSONObject(i)));
                }
            }
        }
        return tmpList;
    }

    /**
     * For example, a 20-element array yields indices 0 to 10, which is eleven entries.
     * fromFeedJson returns null for an empty object, so an entry can be null.
     */
    static List parseHotList(JSONArray array) throws JSONException {
        List tmpList = new ArrayList();
        if (array != null) {
            int size = array.length();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    tmpList.add(CinecismHotInfo.fromFeedJson(array.getJSONObject(i)));
                    // at most eleven hot items are kept
                    if (i >= 10) {
                        return tmpList;
                    }
                }
            }
        }
        return tmpList;
    }

    /**
     * Wraps each entry by its res_type. A cinecism entry gets key 3 when styleType is at most 5
     * and key 4 otherwise, so styleType 7 gives key 4. A short_video entry gets key 5. Other types
     * and cinecism entries that fail to parse are dropped, and a missing res_type throws and
     * aborts the whole list.
     */
    static List parseFeedList(JSONArray array) throws JSONException {
        List tmpList = new ArrayList();
        if (array != null) {
            int length = array.length();
            if (length > 0) {
                for (int tmpType = 0; tmpType < length; tmpType++) {
                    int sort = 0;
                    SortableItem tmpItem = null;
                    JSONObject tmpPayload = array.getJSONObject(tmpType);
                    if (tmpPayload != null) {
                        String type = tmpPayload.getString("res_type");
                        if ("cinecism".equals(type)) {
                            CinecismFeedItem info = CinecismFeedItem.fromResJson(tmpPayload);
                            if (info != null) {
                                if (info.cinecismInfo.styleType <= 5) {
                                    sort = 3;
                                } else {
                                    sort = 4;
                                }
                                tmpItem = new SortableItem(sort, info);
                            }
                        } else if ("short_video".equals(type)) {
                            ShortVideoFeedInfo rShortVideoInfo = ShortVideoFeedInfo.fromJson(tmpPayload);
                            tmpItem = new SortableItem(5, rShortVideoInfo);
                        }
                    }
                    if (tmpItem != null) {
                        tmpList.add(tmpItem);
                    }
                }
            }
        }
        return tmpList;
    }

    /**
     * Returns at once, and the load runs in a FeedsLoadTask on ThreadPools with the callback.
     */
    public final void loadData(TagRefreshCallback callback) {
        ThreadPools.execute(new FeedsLoadTask(this, callback));
    }
}
