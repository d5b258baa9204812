/*
 * View holder for a website card in a topic feed, plus the callback object that turns the card's
 * user actions into report calls. The holder builds a WebsiteCardView around a
 * WebsiteShareCallback that carries the source type, id and name. On bind it sets the
 * WebsiteFeedItem as the target of the card's report strategy, then passes the site and user info
 * to the card. The callback's handlers read the item from their inherited target field.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Context;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions;
import com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteCardView;
import com.cyvolio.downloadprovider.publiser.campaign.topic.WebsiteFeedItem;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicReportHelper;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.search.ui.adapter.RecyclerBaseViewHolder;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovidershare.ShareOperationType;

public final class TopicWebsiteHolder extends RecyclerBaseViewHolder {


    public TopicWebsiteHolder(Context context, int sourceType, int sourceId, String sourceName) {
        super(new WebsiteCardView(context, new WebsiteShareCallback(sourceType, sourceId, sourceName)));
    }

    @Override
    public final void bind(Object v) {
        WebsiteFeedItem feedItem = (WebsiteFeedItem) v;
        WebsiteCardView websiteView = (WebsiteCardView) itemView;
        websiteView.getReportStrategy().target = feedItem;
        websiteView.bindData(feedItem.websiteInfo, feedItem.userInfo);
    }

    /**
     * Report and navigation hooks for one website card. The handlers that read websiteInfo or
     * userInfo from target dereference it directly, so a null target, websiteInfo or userInfo
     * throws NullPointerException.
     */
    static final class WebsiteShareCallback extends WebsiteActions<WebsiteFeedItem> {


        /**
         * Fixed at construction and included in the reports; sourceId is turned into a from string
         * by TopicReportHelper.toFromString.
         */
        private int sourceType;
        private int sourceId;
        private String sourceName;

        WebsiteShareCallback(int sourceType, int sourceId, String sourceName) {
            this.sourceType = sourceType;
            this.sourceId = sourceId;
            this.sourceName = sourceName;
        }

        @Override
        public final String getShareSource() {
            return null;
        }

        @Override
        public final void onShareResult(int id, ShareOperationType shareOperationType) {

            // Reports the share outcome with the platform taken from the operation type, the
            // result id both as text through ShareManager.resultToString and as the raw number,
            // the publisher uid and the fixed content type "shortvideo".
            WebsiteInfo websiteInfo = target.websiteInfo;
           VideoUserInfo userInfo = target.userInfo;
            TopicReportHelper.reportShareResult(sourceType,
                    websiteInfo.resourceId,
                    shareOperationType.getReportShareTo(),
                    ShareManager.resultToString(id),
                    id,
                    userInfo.getUid(),
                    TopicReportHelper.toFromString(sourceId),
                    "shortvideo",
                    sourceName);
        }

        @Override
        public final void onShareAction(ShareOperationType type, String eventName, String shareTo) {
            // Reports a share click with the destination shareTo, the site's resource id and the
            // publisher's uid.
            WebsiteInfo websiteInfo = target.websiteInfo;
            VideoUserInfo userInfo = target.userInfo;
            TopicReportHelper.reportShareClick(sourceType,
                    websiteInfo.resourceId,
                    userInfo.getUid(),
                    TopicReportHelper.toFromString(sourceId),
                    shareTo, "shortvideo",
                    sourceName);
        }

        @Override
        public final String getReportFrom() {
            return "other";
        }

        @Override
        public final void recordAction(String action) {
            TopicReportHelper.reportItemClick(target, action, sourceName);
        }

        @Override
        public final BrowserFrom getBrowserFrom() {
            return BrowserFrom.VIDEO_COLLECT;
        }

        /**
         * Detail and comment pages are both given the same "videoCollect" origin label.
         */
        @Override
        public final String getDetailFrom() {
            return "videoCollect";
        }

        @Override
        public final String getCommentFrom() {
            return "videoCollect";
        }

        /**
         * Tag and publisher origins both follow the source type through TopicReportHelper.
         */
        @Override
        public final String getTagFrom() {
            return TopicReportHelper.toTagFrom(sourceType);
        }

        @Override
        public final PublisherActivity.From getPublisherFrom() {
            return TopicReportHelper.toPublisherFrom(sourceType);
        }

        /**
         * Opening the link, opening the summary and generic actions all go through reportItemClick
         * and differ only in the action name: "link" here, "summary" in onDetailOpened, or
         * whatever recordAction receives.
         */
        @Override
        public final void onBrowserOpened() {
            TopicReportHelper.reportItemClick(target, "link", sourceName);
        }

        @Override
        public final void onCommentOpened() {
            WebsiteInfo websiteInfo = target.websiteInfo;
            VideoUserInfo userInfo = target.userInfo;
            TopicReportHelper.reportCommentClick(sourceType,
                    websiteInfo.resourceId,
                    userInfo.getUid(),
                    TopicReportHelper.toFromString(sourceId),
                    "shortvideo",
                    sourceName);
        }

        @Override
        public final void onDetailOpened() {
            TopicReportHelper.reportItemClick(target, "summary", sourceName);

        }

        /**
         * Opening the publisher reports only the fixed "web_url" click, with no item data.
         */
        @Override
        public final void onUserOpened() {
            TopicReportHelper.reportClick("web_url");
        }

        @Override
        public final void onItemClicked() {
           // A click on the card is reported as an action with the position label "bottom", the
           // site's resource id and the publisher's uid.
           WebsiteInfo websiteInfo = target.websiteInfo;
            VideoUserInfo userInfo = target.userInfo;
            TopicReportHelper.reportActionClick(sourceType,
                    websiteInfo.resourceId,
                    userInfo.getUid(),
                    TopicReportHelper.toFromString(sourceId),
                    "bottom",
                    "shortvideo",
                    sourceName);
        }


    }
}
