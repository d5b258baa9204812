package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import android.content.Context;

import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessAdapter;
import com.cyvolio.downloadprovider.player.autoplay.VideoPlayerManager;

/**
 * A video card of the home feed (view types 7, 8, 18, 22); a tap opens the video's detail page.
 */
public final class ChoicenessVideoItemView extends ChoicenessCardView {
    final ChoicenessAdapter adapter;
    final VideoPlayerManager playerManager;

    public ChoicenessVideoItemView(Context context, ChoicenessAdapter adapter, VideoPlayerManager playerManager) {
        super(context);
        this.adapter = adapter;
        this.playerManager = playerManager;
    }

    @Override
    String getReportContentType() {
        return "video";
    }

    @Override
    void onContentClick(ChoicenessItem2 item) {
        openDetail(item);
    }
}
