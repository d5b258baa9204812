package com.cyvolio.downloadprovider.download.operation;

import android.content.Context;

import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;

/**
 * Long-press menus of a published short video (copy the title, delete the video).
 */
public final class VideoOperationHelper extends ResourceMenuHelper<BaseVideoInfo> {
    public VideoOperationHelper(Context context, String from) {
        super(context, from);
    }

    @Override
    protected String titleOf(BaseVideoInfo item) {
        return item.getTitle();
    }
}
