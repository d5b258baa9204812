package com.cyvolio.downloadprovider.homepage;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItem;

import java.util.List;

/**
 * Reports of the home page frame: its buttons and tabs, and the hot words shown and clicked.
 */
public final class HomepageStatReporter {
    static final String EVENT = "android_homepage";

    private HomepageStatReporter() {
    }

    public static void report(String attribute) {
        StatReporter.report(StatEventFactory.build(EVENT, attribute));
    }

    public static void reportTabClick(String tab, String position) {
        StatReporter.report(StatEventFactory.build(EVENT, "home_tab_click").add("tab", tab).add("position", position));
    }

    public static void reportHotWordShow(List<WordsFlowItem> shown) {
        StringBuilder words = new StringBuilder();
        if (shown != null) {
            for (WordsFlowItem item : shown) {
                if (words.length() > 0) {
                    words.append(',');
                }
                words.append(item.word);
            }
        }
        StatReporter.report(StatEventFactory.build(EVENT, "home_hotword_show").add("words", words.toString()));
    }

    public static void reportHotWordClick(String word, int column) {
        StatEvent event = StatEventFactory.build(EVENT, "home_hotword_click");
        event.add("word", word);
        event.add("position", column);
        StatReporter.report(event);
    }
}
