/*
 * Records one hot word in search history through SearchWordRecorder; HotWordClickListener queues
 * it on the write executor. The layout reference is stored but run does not use it.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.hotword;

import com.cyvolio.downloadprovider.search.manager.SearchWordRecorder;

final class HotWordSearchRunnable implements Runnable {
    final SearchHotWordFlowLayout layout;
    final String word;

    HotWordSearchRunnable(SearchHotWordFlowLayout layout, String word) {
        this.layout = layout;
        this.word = word;
    }

    @Override
    public final void run() {
        SearchWordRecorder.getInstance().record(word);
    }
}
