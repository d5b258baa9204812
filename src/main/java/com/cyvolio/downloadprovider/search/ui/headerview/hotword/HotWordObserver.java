/*
 * Reloads the hot-word chips whenever SearchConfigManager's hotWordsChanged signal fires. The
 * emitted value is ignored, and the manager's current hotWords list is read instead.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.hotword;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.search.model.HotWordInfo;
import com.cyvolio.downloadprovider.search.manager.SearchConfigManager;

import java.util.List;

final class HotWordObserver implements Observer {
    final SearchHotWordFlowLayout layout;
    HotWordObserver(SearchHotWordFlowLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChanged(@Nullable Object aVoid) {
        List<HotWordInfo> list = SearchConfigManager.getInstance().hotWords;
        // setHotWords calls size() on this list, so it must not be null.
        layout.setHotWords(list);
    }
}
