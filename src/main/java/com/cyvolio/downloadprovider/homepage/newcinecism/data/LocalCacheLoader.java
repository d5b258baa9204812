/*
 * Reads the four cached JSON strings from the repository's preferences and posts each parsed
 * section to the matching repository LiveData. postValue lets it run off the main thread. Each
 * section is parsed in its own try block, so a bad cache entry for one section does not stop the
 * others.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocalCacheLoader implements Runnable {
    final CinecismRepository repository;

    public LocalCacheLoader(CinecismRepository repository) {
        this.repository = repository;
    }

    public final void run() {
        if (this.repository.preferences != null) {
            // The empty default means a missing key skips that section.
            String rBannerStr = this.repository.preferences.getString("cinecism_banner", "");
            String rHotStr = this.repository.preferences.getString("cinecism_hot", "");
            String rFeedStr = this.repository.preferences.getString("cinecism_feed_list", "");
            String rCircleStr = this.repository.preferences.getString("cinecism_circle", "");
            JSONArray rBannerObj;
            if (!rBannerStr.isEmpty()) {
                try {
                    // The banner cache is an object whose list array holds the banners. The
                    // variable is reused below for the circle hots array and the hot list array.
                    rBannerObj = new JSONObject(rBannerStr).getJSONArray("list");
                    String tag = CinecismRepository.TAG;
                    new StringBuilder("loadLocalInfos jsonArray=").append(rBannerObj);
                    List tmpList = CinecismRepository.parseBannerList(rBannerObj);
                    // Keys 0, 1 and 2 for banner, circle and hot sit below the feed keys 3 to 5,
                    // so sorting by SortableItem places these sections first.
                    this.repository.bannerLiveData.postValue(new SortableItem(0, tmpList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (!rCircleStr.isEmpty()) {
                try {
                    rBannerObj = new JSONObject(rCircleStr).getJSONArray("hots");
                    List tmpList = new ArrayList();
                    tmpList.addAll(CinecismRepository.parseCircleList(rBannerObj));
                    this.repository.circleLiveData.postValue(new SortableItem(1, tmpList));
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
            if (!rHotStr.isEmpty()) {
                try {
                    rBannerObj = new JSONObject(rHotStr).getJSONArray("list");
                    List tmpList = new ArrayList();
                    tmpList.addAll(CinecismRepository.parseHotList(rBannerObj));
                    this.repository.hotLiveData.postValue(new SortableItem(2, tmpList));
                } catch (JSONException e22) {
                    e22.printStackTrace();
                }
            }
            if (!rFeedStr.isEmpty()) {
                try {
                    JSONObject rFeedObj = new JSONObject(rFeedStr);
                    // The feed cache holds a whole response. Only a result of ok posts its data
                    // array, and any other result posts nothing.
                    if ("ok".equals(rFeedObj.getString("result"))) {
                        String tag = CinecismRepository.TAG;
                        List tmpList = CinecismRepository.parseFeedList(rFeedObj.getJSONArray("data"));
                        this.repository.feedListLiveData.postValue(tmpList);
                        // This return only ends run early, because the feed is the last section
                        // anyway.
                        return;
                    }
                    String tag = CinecismRepository.TAG;
                    new StringBuilder("feedsListener failed ").append(rFeedObj.toString());
                } catch (JSONException e222) {
                    e222.printStackTrace();
                }
            }
        }
    }
}
