package com.cyvolio.downloadprovider.search.data;

import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.search.model.HotWordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Search words that the frequent-search header never shows: the configured hot words (they are
 * shown in their own header) and the search engine's own suffix words.
 */
public final class SearchDataManager {
    private static SearchDataManager instance;

    public List<String> filteredWords = new ArrayList<>();

    public static synchronized SearchDataManager getInstance() {
        if (instance == null) {
            instance = new SearchDataManager();
            instance.filteredWords = new ArrayList<>(AppConfig.getInstance().searchConfig.getKeywordSuffixes());
            for (HotWordInfo info : AppConfig.getInstance().searchConfig.getNewSearchBoxHints()) {
                instance.filteredWords.add(info.word);
            }
        }
        return instance;
    }
}
