package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import android.content.Context;

import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;

/**
 * A short-video card of the home feed (view type 12); a tap opens the short-video detail page.
 */
public final class ChoicenessShortVideoItemView extends ChoicenessCardView {

    public ChoicenessShortVideoItemView(Context context) {
        super(context);
    }

    @Override
    String getReportContentType() {
        return "shortvideo";
    }

    @Override
    void onContentClick(ChoicenessItem2 item) {
        openDetail(item);
    }
}
