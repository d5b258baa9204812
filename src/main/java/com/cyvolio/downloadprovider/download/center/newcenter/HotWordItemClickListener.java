package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.search.model.HotWordInfo;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.BaseWordsFlowLayout;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItemView;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;

/** A tap on a hot word of the empty download list searches the word in the browser. */
final class HotWordItemClickListener implements BaseWordsFlowLayout.ItemClickListener {
    final DLCenterHotWordFlowLayout layout;

    HotWordItemClickListener(DLCenterHotWordFlowLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemClick(WordsFlowItemView view) {
        String keyword = ((HotWordInfo) view.getData().source).word;
        WebLauncher.openBrowser(this.layout.getContext(), 21, keyword, BrowserFrom.SEARCH_HOT_WORD);
    }

    @Override
    public void onItemLongClick(WordsFlowItemView view) {
    }
}
