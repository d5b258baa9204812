package com.cyvolio.downloadprovider.search.util;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.search.model.HotWordInfo;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.FrequentFlowItem;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.store.SearchFrequentInfo;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItem;

import java.util.List;

/**
 * Statistics events of the search page (event group "android_search").
 */
public final class SearchReporter {
    static final String GROUP = "android_search";

    private SearchReporter() {
    }

    private static StatEvent event(String name) {
        return StatEventFactory.create(GROUP, name);
    }

    public static void report(String from, String action, String position, String hint) {
        StatReporter.report(event(action).add("from", from).add("position", position).add("hint", hint));
    }

    public static void reportAction(String action, String host, String title, String from, String tab) {
        StatReporter.report(event("website_action").add("action", action).add("host", host)
                .add("title", title).add("from", from).add("tab", tab));
    }

    public static void reportButtonClick(String button, String type, String word, String searchType) {
        StatReporter.report(event("search_button_click").add("button", button).add("type", type)
                .add("word", word).add("search_type", searchType));
    }

    public static void reportClick(String from, String area, String clickId) {
        StatReporter.report(event("search_page_click").add("from", from).add("area", area).add("clickid", clickId));
    }

    public static void reportClipboardClick(String text, String clickId) {
        StatReporter.report(event("clipboard_click").add("content", text).add("clickid", clickId));
    }

    public static void reportEntranceClick(String from, String type, String entrance) {
        StatReporter.report(event("entrance_click").add("from", from).add("type", type).add("entrance", entrance));
    }

    public static void reportFrequentAction(String action) {
        StatReporter.report(event("frequent_action").add("action", action));
    }

    public static void reportFrequentExposure(String from, String state, List<? extends WordsFlowItem> items) {
        StatReporter.report(event("frequent_show").add("from", from).add("state", state).add("words", join(items)));
    }

    public static void reportFrequentItem(String from, String state, String clickId, FrequentFlowItem item) {
        SearchFrequentInfo info = item.source instanceof SearchFrequentInfo ? (SearchFrequentInfo) item.source : null;
        StatReporter.report(event("frequent_click").add("from", from).add("state", state).add("clickid", clickId)
                .add("type", item.type).add("word", info != null && info.host != null ? info.host : item.word));
    }

    public static void reportHotTopicShow(String from, List<? extends WordsFlowItem> items) {
        StatReporter.report(event("hottag_show").add("from", from).add("words", join(items)));
    }

    public static void reportHotWordClick(String from, String area, HotWordInfo info) {
        StatReporter.report(event("hotword_click").add("from", from).add("area", area).add("word", info.word)
                .add("type", info.type).add("position", info.position));
    }

    public static void reportHotWordShow(String from, List<? extends WordsFlowItem> items) {
        StatReporter.report(event("hotword_show").add("from", from).add("words", join(items)));
    }

    public static void reportPageShow(int hasData, String tab, String from) {
        StatReporter.report(event("website_page_show").add("has_data", hasData).add("tab", tab).add("from", from));
    }

    public static void reportSearch(String from, String word, String type, String searchType) {
        StatReporter.report(event("search").add("from", from).add("word", word).add("type", type)
                .add("search_type", searchType));
    }

    public static void reportSearchClick(String from, String word, String type, String searchType) {
        StatReporter.report(event("search_click").add("from", from).add("word", word).add("type", type)
                .add("search_type", searchType));
    }

    public static void reportSearchFrom(String from, String area, String word) {
        StatReporter.report(event("search_from").add("from", from).add("area", area).add("word", word));
    }

    static String join(List<? extends WordsFlowItem> items) {
        StringBuilder builder = new StringBuilder();
        if (items != null) {
            for (WordsFlowItem item : items) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(item.word);
            }
        }
        return builder.toString();
    }
}
