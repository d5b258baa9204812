/*
 * When an item is tapped, opens the browser with the tapped hot word as keyword, using the
 * layout's context; long taps do nothing.
 */
package com.cyvolio.downloadprovider.homepage;

import com.cyvolio.downloadprovider.search.model.HotWordInfo;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.BaseWordsFlowLayout;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItemView;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;

final class HotWordClickListener implements BaseWordsFlowLayout.ItemClickListener{

    final CommonHotWordFlowLayout layout;

    HotWordClickListener(CommonHotWordFlowLayout layout) {
        this.layout = layout;
    }
    @Override
    public final void onItemClick(WordsFlowItemView view) {
        // Every item's data source must be a HotWordInfo; any other type throws ClassCastException
        // here.
        String keyword = ((HotWordInfo) view.getData().source).word;
        WebLauncher.getInstance();
        WebLauncher.openBrowser(layout.getContext(), 21, keyword, BrowserFrom.HOME_SEARCHINALL);
    }


    @Override public void onItemLongClick(final WordsFlowItemView wordsFlowItemView) {

    }

}
