package com.cyvolio.downloadprovider.homepage;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.search.ui.headerview.hotword.HotWordItemView;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.BaseWordsFlowLayout;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItem;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItemView;

/**
 * A flowing strip of hot search words. By default a tap searches the word in the browser; subclasses
 * change the click (initClickListener), the setup (init) or the item views (createHotWordItem).
 */
public class CommonHotWordFlowLayout extends BaseWordsFlowLayout<HotWordItemView, WordsFlowItem> {

    public CommonHotWordFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonHotWordFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClickListener();
    }

    /** Sets what a tap on a word does. */
    public void initClickListener() {
        setOnClickItemListener(new HotWordClickListener(this));
    }

    /** Further setup of a subclass, called from its own constructor. */
    protected void init() {
        initClickListener();
    }

    protected HotWordItemView createHotWordItem(WordsFlowItem data) {
        HotWordItemView view = new HotWordItemView(getContext(), data);
        if (clickListener != null) {
            view.setOnClickWordsFlowItemListener(clickListener);
        }
        return view;
    }

    public WordsFlowItemView createWordsFlowItem(WordsFlowItem data) {
        return createHotWordItem(data);
    }

    @Override
    protected final HotWordItemView createItemView(WordsFlowItem data) {
        return createHotWordItem(data);
    }
}
