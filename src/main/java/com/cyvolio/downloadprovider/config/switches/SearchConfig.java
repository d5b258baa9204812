/*
 * Search-related getters. Hint words and frequent websites are parsed from JSON arrays of objects,
 * keeping only entries with a non-negative position. The kept entries are sorted and renumbered
 * from 0. Hint words fall back to eight built-in entries, while the website list may stay empty.
 * Other getters read the search URL template, keyword suffixes, a hot-topic switch and three
 * frequent-list thresholds.
 */
package com.cyvolio.downloadprovider.config.switches;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.config.BaseConfig;
import com.cyvolio.downloadprovider.search.model.HotWordInfo;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.store.RankedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索相关的配置
 */

public final class SearchConfig extends BaseConfig {

    /**
     * 搜索栏热词
     */
    public final ArrayList<HotWordInfo> getNewSearchBoxHints() {
        ArrayList<HotWordInfo> hotWordInfoList = new ArrayList();

        JSONArray jsonArray = getJSONArray("new_search_box_hint_list");
        if (jsonArray != null && jsonArray.length() > 0) {
            try {
                for (int index = 0; index < jsonArray.length(); index++) {
                    // getJSONObject and the three getString calls throw on a missing or mistyped
                    // field. That ends parsing, and the entries already collected are kept.
                    JSONObject jsonObj = jsonArray.getJSONObject(index);
                    // 读取配置里关于热词的信息
                    String title = jsonObj.getString("word");
                    String type = jsonObj.getString("type");
                    String id = jsonObj.getString("id");
                    // Entries with no position are skipped, as are entries with a negative
                    // position below.
                    if (jsonObj.has("position")) {
                        int rank = jsonObj.getInt("position");
                        if (rank >= 0) {
                            HotWordInfo hotWordInfo = new HotWordInfo(title, type, id, rank);
                            hotWordInfoList.add(hotWordInfo);
                        }
                    }
                }
            } catch (JSONException ignore) {
            }
        }

        // Defaults apply both when the array is missing and when every entry was dropped, for
        // example when all positions are negative.
        if (hotWordInfoList.isEmpty()) {
            hotWordInfoList = new ArrayList<>();
            hotWordInfoList.add(new HotWordInfo("MP4 下载", "recommend_word_type_website", "", 0));
            hotWordInfoList.add(new HotWordInfo("高清 下载", "recommend_word_type_website", "", 1));
            hotWordInfoList.add(new HotWordInfo("720P 下载", "recommend_word_type_website", "", 2));
            hotWordInfoList.add(new HotWordInfo("蓝光 下载", "recommend_word_type_website", "", 3));
            hotWordInfoList.add(new HotWordInfo("RMVB 下载", "recommend_word_type_website", "", 4));
            hotWordInfoList.add(new HotWordInfo("BT 下载", "recommend_word_type_website", "", 5));
            hotWordInfoList.add(new HotWordInfo("示例 下载", "recommend_word_type_website", "", 6));
            hotWordInfoList.add(new HotWordInfo("1080P 下载", "recommend_word_type_website", "", 7));
        } else {
            // Sorted by HotWordInfo's own ordering, then positions are rewritten to 0..n-1, so
            // three kept entries end up numbered 0, 1, 2.
            Collections.sort(hotWordInfoList);
            for (int i = 0; i < hotWordInfoList.size(); i++) {
                HotWordInfo hotWordInfo = hotWordInfoList.get(i);
                hotWordInfo.position = i;
                // Types that normalizeType reports as error_type are rewritten to the website
                // type.
                if (HotWordInfo.normalizeType(hotWordInfo.type).equals("error_type")) {
                    hotWordInfo.type = "recommend_word_type_website";
                }
            }
        }

        return hotWordInfoList;
    }


    /**
     * 默认的搜索 url
     */
    public final String getSearchEngineUrl() {
        String searchConfigURL = getString("search_engine_url", "https://m.baidu.com/s?from=BAIDU_FROM_ID&word=%s");
        // Also covers a configured empty string, which the fallback argument above does not
        // replace.
        if (TextUtils.isEmpty(searchConfigURL)) {
            searchConfigURL = "https://m.baidu.com/s?from=BAIDU_FROM_ID&word=%s";
        }
        return searchConfigURL;
    }

    /**
     * 关键词后缀
     */

    public final List<String> getKeywordSuffixes() {
        JSONArray jsonArray = getJSONArray("keyword_suffix");
        final List<String> keywordSuffixes = new ArrayList<>(5);
        if (jsonArray != null && jsonArray.length() > 0) {
            try {
                // On a JSONException the stack trace is printed and the suffixes read so far are
                // returned. The capacity 5 is only an initial size.
                for (int i = 0; i < jsonArray.length(); i++) {
                    keywordSuffixes.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return keywordSuffixes;
    }

    /**
     * 是否显示热门话题
     */

    public final boolean isShowHotTopic() {
        return getBoolean("is_show_hot_topic", false);
    }


    /**
     * The three frequent-list thresholds fall back to 1, 3 and 2. This class only reads them.
     */
    public final int getSearchFrequentRecentCount() {
        return getInt("search_frequent_recent_count", 1);
    }

    public final int getSearchFrequentHostMinVisited() {
        return getInt("search_frequent_host_min_visited", 3);
    }

    public final int getSearchFrequentWordMinVisited() {
        return getInt("search_frequent_word_min_visited", 2);
    }

    /**
     * Parsed like the hint words. A missing url, word or position field ends parsing or skips the
     * entry in the same way.
     */
    public final ArrayList<RankedItem> getSearchFrequentWebsites() {
        ArrayList<RankedItem> rankedItems = new ArrayList<>();
        JSONArray jsonArray = getJSONArray("search_frequent_website_list");
        if (jsonArray != null && jsonArray.length() > 0) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    String name = jsonObj.getString("word");
                    String url = jsonObj.getString("url");
                    if (jsonObj.has("position")) {
                        int rank = jsonObj.getInt("position");
                        if (rank >= 0) {
                            RankedItem item = new RankedItem(rank, url, name);
                            rankedItems.add(item);
                        }
                    }
                }
            } catch (JSONException ignore) {
            }
        }

        // Unlike the hint list, no defaults are added, so a missing array returns an empty list.
        // When items exist, ranks become 0..n-1 after sorting by RankedItem's ordering.
        if (!rankedItems.isEmpty()) {
            Collections.sort(rankedItems);
            for (int i = 0; i < rankedItems.size(); i++) {
                rankedItems.get(i).rank = i;
            }
        }

        return rankedItems;
    }
}
