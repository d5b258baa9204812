package com.cyvolio.downloadprovider.search.ui.headerview.hotword;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.search.model.HotWordInfo;
import com.cyvolio.downloadprovider.search.manager.SearchConfigManager;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.BaseWordsFlowLayout;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItem;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItemView;
import com.cyvolio.downloadprovider.search.ui.search.SearchOperateActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot-word flow layout. On construction it subscribes to hot-word changes and installs the click
 * router. Each change turns HotWordInfo entries into WordsFlowItems, and the base class builds
 * HotWordItemView children from them on the next measure.
 */
public class SearchHotWordFlowLayout extends BaseWordsFlowLayout {
    /**
     * Starts true and is cleared by the first setHotWords call.
     */
    public boolean firstLoad = true;
    public SearchHotWordFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHotWordFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The cast requires the view to be inflated with a SearchOperateActivity context, which
        // also serves as the lifecycle owner of the subscription; any other context throws
        // ClassCastException.
        SearchConfigManager.getInstance().hotWordsChanged.observe((SearchOperateActivity)getContext(), new HotWordObserver(this));

        // The listener is set before any data arrives, so every view made by createItemView
        // receives it.
        setOnClickItemListener(new HotWordClickListener(this));

    }

    public final void setHotWords(List<HotWordInfo> hotWords) {
        List<WordsFlowItem> words = new ArrayList<>(hotWords.size());
        for (HotWordInfo info : hotWords) {
            // The word becomes the chip label, and source keeps the whole HotWordInfo for the
            // click listener and HotWordItemView.
            WordsFlowItem word = new WordsFlowItem(info.word);
            word.source = info;
            words.add(word);
        }

        firstLoad = false;
        // setDataList removes the old chips; removing views requests a new layout pass, which
        // rebuilds them.
        setDataList(words);
    }

    @Override
    public final WordsFlowItemView createItemView(WordsFlowItem wordsFlowItem) {
        HotWordItemView hotWordItemView = new HotWordItemView(getContext(), wordsFlowItem);
        hotWordItemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hotWordItemView.setOnClickWordsFlowItemListener(this.clickListener);
        return hotWordItemView;
    }
}
