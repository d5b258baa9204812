/*
 * Flow layout of clickable hot-word items for the download center. loadHotWords fills it from the
 * search config's hot words, and each item keeps its HotWordInfo as source. Item clicks go to a
 * HotWordItemClickListener that receives this layout, whose package-visible reportTabId is set
 * through setReportTabId.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.homepage.CommonHotWordFlowLayout;
import com.cyvolio.downloadprovider.search.manager.SearchConfigManager;
import com.cyvolio.downloadprovider.search.model.HotWordInfo;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItem;

import java.util.ArrayList;
import java.util.List;

public class DLCenterHotWordFlowLayout extends CommonHotWordFlowLayout {
    String reportTabId;

    @Override
    public final void initClickListener() {
        // Installs a click listener bound to this layout instance, replacing any listener set
        // earlier.
        setOnClickItemListener(new HotWordItemClickListener(this));
    }

    public DLCenterHotWordFlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DLCenterHotWordFlowLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /** Shows the hot words the search config holds; each item keeps its HotWordInfo as source. */
    public final void loadHotWords() {
        // The list is rebuilt on every call, so new data replaces the old; an empty hot-word list
        // yields an empty layout.
        List<WordsFlowItem> words = new ArrayList<>();
        for (HotWordInfo info : SearchConfigManager.getInstance().hotWords) {
            WordsFlowItem word = new WordsFlowItem(info.word);
            word.source = info;
            words.add(word);
        }
        setDataList(words);
    }

    public void setReportTabId(String reportTabId) {
        this.reportTabId = reportTabId;
    }
}
