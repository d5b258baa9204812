/*
 * Data for one entry of the frequent-search flow: its display text, its category type, whether the
 * user may delete it, and the stored record it came from.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.frequent;

import com.cyvolio.downloadprovider.search.ui.headerview.frequent.store.SearchFrequentInfo;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItem;

public final class FrequentFlowItem extends WordsFlowItem {
    /**
     * Set true only for the recent and frequent entries built by LoadFrequentRunnable; edit mode
     * and delete-all act just on these.
     */
    boolean editable;
    public int type;//搜索词类型：0 我的收藏，1 最近搜索，2 高频搜索，3 热门网站

    public FrequentFlowItem(boolean editable, String content, int type, SearchFrequentInfo source) {
        super(content);
        this.editable = editable;
        this.type = type;
        // The source field is inherited, and the click and delete handlers cast it back to
        // SearchFrequentInfo.
        this.source = source;
    }
}
