package com.cyvolio.downloadprovider.search;


import com.cyvolio.downloadprovider.search.history.SearchHistoryManager;
import com.cyvolio.downloadprovider.search.model.SearchHistoryRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** J13: the search history keeps one entry a word, newest first, at most 20. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    @Test
    public void repeatedWordMovesToTopAndOldestDrops() {
        SearchHistoryManager history = SearchHistoryManager.getInstance();
        history.clearHistory();
        for (int i = 0; i < 25; i++) {
            history.addHistory("word" + i);
        }
        history.addHistory(" word10 ");
        List<SearchHistoryRecord> list = history.getHistoryList();
        assertEquals(SearchHistoryManager.MAX_COUNT, list.size());
        assertEquals("word10", list.get(0).keyword);
        assertEquals("word24", list.get(1).keyword);
        history.deleteHistory("word10");
        assertEquals("word24", history.getHistoryList().get(0).keyword);
    }
}
