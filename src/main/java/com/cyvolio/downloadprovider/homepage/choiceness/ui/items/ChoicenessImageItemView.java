package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import android.content.Context;

import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;
import com.cyvolio.downloadprovider.homepage.album.AlbumDetailActivity;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem;

/**
 * A picture card of the home feed (view type 13): an album opens the album page, other pictures their detail.
 */
public final class ChoicenessImageItemView extends ChoicenessCardView {

    public ChoicenessImageItemView(Context context) {
        super(context);
    }

    @Override
    String getReportContentType() {
        return "image";
    }

    @Override
    void onContentClick(ChoicenessItem2 item) {
        if (item instanceof ChoicenessItem) {
            ChoicenessItem album = (ChoicenessItem) item;
            AlbumDetailActivity.start(getContext(), "home_choiceness", album.albumInfo, album.userInfo, false);
        } else {
            openDetail(item);
        }
    }
}
