package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import android.content.Context;

import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;

/**
 * An article card of the home feed (view types 47, 49); a tap opens the detail page of its content.
 */
public final class ChoicenessArticleItemView extends ChoicenessCardView {

    public ChoicenessArticleItemView(Context context) {
        super(context);
    }

    @Override
    String getReportContentType() {
        return "article";
    }

    @Override
    void onContentClick(ChoicenessItem2 item) {
        openDetail(item);
    }
}
