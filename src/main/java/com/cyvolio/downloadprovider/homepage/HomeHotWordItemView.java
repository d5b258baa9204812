/*
 * Home-page hot word item view that differs from HotWordItemView only in the layout resource it
 * returns from getResId.
 */
package com.cyvolio.downloadprovider.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.search.ui.headerview.hotword.HotWordItemView;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItem;

/**
 * The only constructor takes a WordsFlowItem, so the lint check for standard view constructors is
 * suppressed.
 */
@SuppressLint({"ViewConstructor"})
public final class HomeHotWordItemView extends HotWordItemView {
    public HomeHotWordItemView(@NonNull Context context, WordsFlowItem wordsFlowItem) {
        super(context, wordsFlowItem);
    }

    @Override
    public final int getResId() {
        return R.layout.layout_home_hot_word_flow_item;
    }
}
