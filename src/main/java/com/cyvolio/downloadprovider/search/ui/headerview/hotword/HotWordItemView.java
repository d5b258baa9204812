/*
 * Chip view for one hot word: it inflates layout_search_hot_word_flow_item and shows the hot icon
 * only for ad-type words. The type constants are the values HotWordClickListener switches on.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.hotword;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.search.model.HotWordInfo;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItem;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItemView;

@SuppressLint("ViewConstructor")
public class HotWordItemView extends WordsFlowItemView<WordsFlowItem> {
    /**
     * Matched against HotWordInfo.type in both bindViews and the click listener.
     */
    public static final String RECOMMEND_WORD_TYPE_AD = "recommend_word_type_ad";
    public static final String RECOMMEND_WORD_TYPE_SHORTVIDEO = "recommend_word_type_shortvideo";
    public static final String RECOMMEND_WORD_TYPE_LINK = "recommend_word_type_link";
    public static final String RECOMMEND_WORD_TYPE_TOPIC = "recommend_word_type_topic";
    public static final String RECOMMEND_WORD_TYPE_USER_CENTER = "recommend_word_type_usercenter";

    public HotWordItemView(@NonNull Context context, WordsFlowItem data) {
        super(context, data);
    }

    @Override
    public final void bindViews() {
        // super.bindViews sets the word text and must run first; this method is called from the
        // WordsFlowItemView constructor, after data has been assigned.
        super.bindViews();

        ImageView hotItemView = (ImageView) findViewById(R.id.hot_icon);
        HotWordInfo hotWordInfo = (HotWordInfo) this.data.source;
        // The icon is only ever made visible here and never hidden, so its starting visibility
        // comes from the layout file.
        if (RECOMMEND_WORD_TYPE_AD.equals(hotWordInfo.type)) {
            hotItemView.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getResId() {
        return R.layout.layout_search_hot_word_flow_item;
    }
}
