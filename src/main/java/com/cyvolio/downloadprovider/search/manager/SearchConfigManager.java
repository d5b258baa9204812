package com.cyvolio.downloadprovider.search.manager;

import android.arch.lifecycle.MutableLiveData;

import com.cyvolio.downloadprovider.ad.common.loader.AdManager;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;
import com.cyvolio.downloadprovider.search.data.SearchDataSource;
import com.cyvolio.downloadprovider.search.hint.SearchHintManager;
import com.cyvolio.downloadprovider.search.model.HotWordInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * What the search page shows besides the history: the hot words (from the search config, with
 * ad words put in at their places), the search box hint and the hot topics.
 */
public final class SearchConfigManager {
    /** Whether the home search box slides its hints in. */
    public static boolean hintAnimEnabled = true;

    private static SearchConfigManager instance;

    public List<HotWordInfo> hotWords = new ArrayList<>();
    public final MutableLiveData<Void> hotWordsChanged = new MutableLiveData<>();
    public String searchHint = SearchHintManager.DEFAULT_HINT;
    /** Positions in the hot words where ad words go. */
    public final List<Integer> adItems = new ArrayList<>();
    public final AdManager adManager = new AdManager("search_hot_word");
    public final SearchDataSource dataSource = new SearchDataSource();
    public final MutableLiveData<List<TopicInfo>> hotTopics = new MutableLiveData<>();

    public static synchronized SearchConfigManager getInstance() {
        if (instance == null) {
            instance = new SearchConfigManager();
            instance.reloadHotWords();
        }
        return instance;
    }

    /** Reads the hot words again from the search config. */
    public void reloadHotWords() {
        hotWords = new ArrayList<>(AppConfig.getInstance().searchConfig.getNewSearchBoxHints());
        // The ad positions come with the search config; without them no ad words are loaded.
        adItems.clear();
        JSONArray positions = AppConfig.getInstance().searchConfig.getJSONArray("hot_word_ad_positions");
        for (int i = 0; positions != null && i < positions.length(); i++) {
            adItems.add(positions.optInt(i));
        }
        String hint = SearchHintManager.getInstance().currentHint;
        if (hint != null && !hint.isEmpty()) {
            searchHint = hint;
        }
        hotWordsChanged.postValue(null);
    }

    /** Puts loaded ad words at the configured positions (after the last word when beyond it). */
    void insertAdWords(List<String> adWords) {
        List<HotWordInfo> words = new ArrayList<>(hotWords);
        for (int i = 0; i < adWords.size() && i < adItems.size(); i++) {
            int position = Math.min(Math.max(adItems.get(i), 0), words.size());
            words.add(position, new HotWordInfo(adWords.get(i), "recommend_word_type_ad", "", position));
        }
        hotWords = words;
        hotWordsChanged.postValue(null);
    }
}
