package com.cyvolio.downloadprovider.shortvideo.ui;

import com.cyvolio.downloadprovider.player.xmp.PlayerTag;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;
import com.cyvolio.downloadprovidershare.ShareOperationType;

/**
 * What a short-video card reports and where it says it is, for the screen that shows the card
 * (feed, topic, publisher page): the bound item is data.
 */
public abstract class ShortVideoReportCallback<T> {
    public T data;

    public abstract void reportVideoPicClick();

    public abstract void reportShareItemClick(ShareOperationType operationType, String shareTo, String res);

    public abstract void reportKindEvent();

    public abstract void reportItemShow();

    public abstract void reportItemClick();

    public abstract String getReportFrom();

    public abstract String getReportContent();

    public abstract PlayerTag getPlayerTag();

    public abstract String getPageFrom();

    public abstract void reportPicClick(String res);

    public abstract void reportShareResult(int shareResultCode, ShareOperationType operationType);

    public abstract String getSubFrom();

    public abstract PublisherActivity.From getPublisherFrom();

    public abstract ShortMovieDetailActivity.From getDetailFrom();

    public abstract String getSceneTag();

    public abstract void reportAction(String shareTo);
}
