/*
 * Handles taps on a home hot word by marking the layout as clicked, opening the browser with the
 * tapped word and reporting the click with the item's column. Long presses do nothing.
 */
package com.cyvolio.downloadprovider.homepage;

import com.cyvolio.downloadprovider.search.model.HotWordInfo;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.BaseWordsFlowLayout;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItem;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItemView;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;

final class HomeHotWordClickListener implements BaseWordsFlowLayout.ItemClickListener {
    final HomeHotWordFlowLayout layout;

    HomeHotWordClickListener(HomeHotWordFlowLayout homeHotWordFlowLayout) {
        this.layout = homeHotWordFlowLayout;
    }

    @Override
    public final void onItemClick(WordsFlowItemView wordsFlowItemView) {
        this.layout.markItemClicked();
        WordsFlowItem data = wordsFlowItemView.getData();
        // The item's source must be a HotWordInfo, or this cast throws ClassCastException.
        String str = ((HotWordInfo) data.source).word;
        WebLauncher.getInstance();
        WebLauncher.openBrowser(this.layout.getContext(), 21, str, BrowserFrom.HOME_SEARCHINALL);
        HomepageStatReporter.reportHotWordClick(str, data.column);
    }

    @Override
    public final void onItemLongClick(WordsFlowItemView wordsFlowItemView) {
    }
}
