package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import android.content.Context;

import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;

/**
 * An operational card of the home feed (view type 50); a tap opens its content when it carries one.
 */
public final class ChoicenessCardItemView extends ChoicenessCardView {

    public ChoicenessCardItemView(Context context) {
        super(context);
    }

    @Override
    String getReportContentType() {
        return "card";
    }

    @Override
    void onContentClick(ChoicenessItem2 item) {
        openDetail(item);
    }
}
