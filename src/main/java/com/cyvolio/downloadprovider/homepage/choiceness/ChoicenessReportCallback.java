/*
 * Supplies the short-video card component with reporting hooks and source tags for the home
 * choiceness feed. Most report methods pass the bound card item (this.data) to ChoicenessReporter,
 * usually with the "shortvideo" tag. The getters return fixed constants that mark the home page as
 * the origin for the player, publisher and detail screens. The data must be bound before the
 * report methods run, because only getReportContent checks it for null.
 */
package com.cyvolio.downloadprovider.homepage.choiceness;

import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessArticleItem;
import com.cyvolio.downloadprovider.player.xmp.PlayerTag;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovider.shortvideo.ui.ShortVideoReportCallback;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;
import com.cyvolio.downloadprovidershare.ShareOperationType;

public final class ChoicenessReportCallback extends ShortVideoReportCallback<ChoicenessArticleItem> {
    @Override
    public final void reportVideoPicClick() {
        ChoicenessReporter.reportAreaClick(this.data, "pic", "video");
    }

    @Override
    public final void reportShareItemClick(ShareOperationType operationType, String shareTo, String res) {
        // Report actions are logged as a share operation with action "jubao" and source
        // "home_collect". Every other share target goes through reportShareTo with the resource
        // string.
        if (operationType == ShareOperationType.REPORT) {
            ChoicenessReporter.reportShareOperation(shareTo, "jubao", "home_collect");
        } else {
            ChoicenessReporter.reportShareTo(this.data, res, "shortvideo");
        }
    }

    @Override
    public final void reportKindEvent() {
        // Reads the kind straight from data.info, so this throws if no item is bound.
        ChoicenessReporter.reportKindEvent(((ChoicenessArticleItem) this.data).info.getKind(), "shortvideo");
    }

    @Override
    public final void reportItemShow() {
        ChoicenessReporter.reportItemShow(this.data, "shortvideo");
    }

    @Override
    public final void reportItemClick() {
        ChoicenessReporter.reportItemClick(this.data, "shortvideo");
    }

    @Override
    public final String getReportFrom() {
        return "home_choiceness";
    }

    @Override
    public final String getReportContent() {
        // An unbound callback yields an empty content string instead of reaching the reporter.
        if (this.data == null) {
            return "";
        }
        return ChoicenessReporter.buildReportContent(this.data);
    }

    @Override
    public final PlayerTag getPlayerTag() {
        return PlayerTag.HOME;
    }

    @Override
    public final String getPageFrom() {
        return "home_page";
    }

    @Override
    public final void reportPicClick(String res) {
        ChoicenessReporter.reportAreaClick(this.data, "pic", res);
    }

    @Override
    public final void reportShareResult(int shareResultCode, ShareOperationType operationType) {
        // The numeric result code and its text form from ShareManager are both reported, with the
        // share target taken from the operation type.
        ChoicenessReporter.reportShareResult(this.data, operationType.getReportShareTo(), ShareManager.resultToString(shareResultCode), shareResultCode, "shortvideo");
    }

    @Override
    public final String getSubFrom() {
        return "other";
    }

    @Override
    public final PublisherActivity.From getPublisherFrom() {
        return PublisherActivity.From.HOMEPAGE;
    }

    @Override
    public final ShortMovieDetailActivity.From getDetailFrom() {
        return com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity.From.HOME_PAGE;
    }

    @Override
    public final String getSceneTag() {
        return "HOME";
    }

    @Override
    public final void reportAction(String shareTo) {
        ChoicenessReporter.reportItemAction(this.data, shareTo, "shortvideo");
    }
}
