package com.cyvolio.downloadprovider.search.ui.headerview.hottopic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.campaign.TopicDetailActivity;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.BaseWordsFlowLayout;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItem;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot topics on the search page as "#topic#" words; a tap opens the topic.
 */
public class SearchHotTopicFlowLayout extends BaseWordsFlowLayout<WordsFlowItemView<WordsFlowItem>, WordsFlowItem> {
    /** Set once the shown topics were reported. */
    public boolean initial;

    static final class TopicItemView extends WordsFlowItemView<WordsFlowItem> {
        TopicItemView(Context context, WordsFlowItem data) {
            super(context, data);
        }

        @Override
        protected int getResId() {
            return R.layout.layout_search_hot_word_flow_item;
        }
    }

    public SearchHotTopicFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHotTopicFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickItemListener(new ItemClickListener() {
            @Override
            public void onItemClick(WordsFlowItemView itemView) {
                Object source = itemView.getData().source;
                if (source instanceof TopicInfo) {
                    TopicDetailActivity.start(getContext(), ((TopicInfo) source).topicName, "SEARCH_HOT_TOPIC");
                }
            }

            @Override
            public void onItemLongClick(WordsFlowItemView itemView) {
            }
        });
    }

    public void setTopics(List<TopicInfo> topics) {
        List<WordsFlowItem> items = new ArrayList<>(topics.size());
        for (TopicInfo topic : topics) {
            WordsFlowItem item = new WordsFlowItem("#" + topic.topicName + "#");
            item.source = topic;
            items.add(item);
        }
        initial = false;
        setDataList(items);
    }

    @Override
    protected WordsFlowItemView<WordsFlowItem> createItemView(WordsFlowItem item) {
        TopicItemView view = new TopicItemView(getContext(), item);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickWordsFlowItemListener(this.clickListener);
        return view;
    }
}
