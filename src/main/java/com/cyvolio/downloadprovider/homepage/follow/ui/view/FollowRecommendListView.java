/*
 * Concrete group view for recommendation lists that only supplies its layout resource, while all
 * binding and follow logic lives in RecommendFollowGroupView; getLayoutResId is called from the
 * superclass constructor, so it must not rely on subclass fields.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.content.Context;

import com.cyvolio.downloadprovider.lite.R;

public final class FollowRecommendListView extends RecommendFollowGroupView {
    @Override
    protected final int getLayoutResId() {
        return R.layout.follow_recommend_list_item;
    }

    public FollowRecommendListView(Context context, ViewHolder.From from) {
        super(context, from);
    }
}
