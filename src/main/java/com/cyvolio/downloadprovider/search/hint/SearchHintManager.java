package com.cyvolio.downloadprovider.search.hint;

import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.search.model.HotWordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rotates the hint shown in the home search box through the configured hot words.
 */
public final class SearchHintManager {
    public static final String DEFAULT_HINT = "搜索或输入网址";

    private static SearchHintManager instance;

    public String currentHint = DEFAULT_HINT;
    private final List<String> hints = new ArrayList<>();
    private int index = -1;

    public static synchronized SearchHintManager getInstance() {
        if (instance == null) {
            instance = new SearchHintManager();
            for (HotWordInfo info : AppConfig.getInstance().searchConfig.getNewSearchBoxHints()) {
                instance.hints.add(info.word);
            }
        }
        return instance;
    }

    /** The next hint in turn (the default one when nothing is configured). */
    public synchronized String nextHint() {
        if (hints.isEmpty()) {
            currentHint = DEFAULT_HINT;
        } else {
            index = (index + 1) % hints.size();
            currentHint = hints.get(index);
        }
        return currentHint;
    }
}
