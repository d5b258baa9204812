/*
 * View holder for one published website link in the history list, built around a WebsiteCardView.
 * The nested HistoryWebsiteActions gives the card fixed source tags for this screen and sends its
 * clicks and share events to RecommendStatReporter, reading the current feed from its target. Long
 * presses open the WebsiteOperationHelper menus. A delete picked there goes to
 * WebsiteDeleteAction, which reads the item, websiteInfo and userKind fields that bind refreshes.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.content.Context;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions;
import com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteCardView;
import com.cyvolio.downloadprovider.download.operation.DownloadTaskListener;
import com.cyvolio.downloadprovider.download.operation.WebsiteOperationHelper;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatReporter;
import com.cyvolio.downloadprovider.publiser.common.CommentActionListener;
import com.cyvolio.downloadprovider.publiser.common.PublisherTypeMapper;
import com.cyvolio.downloadprovider.publiser.per.model.PublishWebsiteFeedInfo;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovidershare.ShareOperationType;

public final class PublishWebsiteViewHolder extends BaseViewHolder<PublishWebsiteFeedInfo> {
    String userKind;
    PersonalItem<PublishWebsiteFeedInfo> item;
    WebsiteInfo websiteInfo;
    final WebsiteOperationHelper operationHelper;
    private final DownloadTaskListener<WebsiteInfo> deleteListener = new WebsiteDeleteAction(this);
    CommentActionListener actionListener;
    ItemActionHandler itemActionHandler;

    public PublishWebsiteViewHolder(Context context, CommentActionListener commentActionListener, ItemActionHandler itemActionHandler) {
        // The card is created here with its own actions instance, so itemView is always a
        // WebsiteCardView and is cast back to one wherever the card is needed.
        super(new WebsiteCardView(context, new HistoryWebsiteActions((byte) 0)));
        WebsiteCardView websiteCardView = (WebsiteCardView) this.itemView;
        this.actionListener = commentActionListener;
        this.itemActionHandler = itemActionHandler;
        this.operationHelper = new WebsiteOperationHelper(context, "personal_profile");
        // Long-pressing the description opens the title menu, while a long press elsewhere on the
        // card opens the item menu.
        websiteCardView.getTvDescription().setOnLongClickListener(new WebsiteDescLongClickListener(this));
        this.itemView.setOnLongClickListener(new WebsiteItemLongClickListener(this));
    }

    @Override // com.cyvolio.downloadprovider.publiser.per.BaseViewHolder
    public final void bind(PersonalItem<PublishWebsiteFeedInfo> personalItem) {
        this.item = personalItem;
        this.websiteInfo = personalItem.data.websiteInfo;
        this.userKind = personalItem.data.getUserInfo().getKind();
        PublishWebsiteFeedInfo feedInfo = personalItem.data;
        WebsiteCardView websiteCardView = (WebsiteCardView) this.itemView;
        // Set on every bind so reports from this recycled card refer to the feed now shown, not
        // the one bound before.
        websiteCardView.getReportStrategy().target = feedInfo;
        websiteCardView.setData(feedInfo.websiteInfo, feedInfo.getUserInfo());
        websiteCardView.setRightPublishTimeVisibility(0);
        websiteCardView.setPublisherLayoutOnClickListener(null);
        // Rebinding the helper with deleteListener each time keeps its menu acting on the current
        // websiteInfo.
        this.operationHelper.bind(this.websiteInfo, this.deleteListener);
    }

    /**
     * Card callbacks specific to the history list; every report reads this.target, so target must
     * hold the feed before the card fires any of them.
     */
    static final class HistoryWebsiteActions extends WebsiteActions<PublishWebsiteFeedInfo> {
        private HistoryWebsiteActions() {
        }

        /**
         * The byte argument is ignored; this constructor only delegates to the private no-argument
         * one.
         */
        HistoryWebsiteActions(byte b) {
            this();
        }

        @Override // com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions
        public final void onDetailOpened() {
            // Detail and browser opens are reported the same way and differ only in the click
            // label passed.
            RecommendStatReporter.reportClick(this.target.websiteInfo, "detail");
        }

        @Override // com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions
        public final void onBrowserOpened() {
            RecommendStatReporter.reportClick(this.target.websiteInfo, "websize");
        }

        /** The share button itself; the card reports the chosen channel through onShareAction. */
        final void onShareButtonClick() {
            // The publisher kind goes through PublisherTypeMapper before reporting, as in the
            // share reports below.
            RecommendStatReporter.reportShareButtonClick(this.target.websiteInfo.resourceId, PublisherTypeMapper.mapType(this.target.getUserInfo().getKind()), "web_url");
        }

        @Override // com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions
        public final String getShareSource() {
            return "personal_space_video_share";
        }

        @Override // com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions
        public final PublisherActivity.From getPublisherFrom() {
            return PublisherActivity.From.PUBLISHER_HISTORY_TAB;
        }

        @Override // com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions
        public final BrowserFrom getBrowserFrom() {
            return BrowserFrom.SHORTVIDEO_USERCENTER_URL;
        }

        @Override // com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions
        public final String getReportFrom() {
            return "shortvideo_usercenter";
        }

        /**
         * Generic events, comment clicks and user clicks are ignored in this list.
         */
        @Override // com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions
        public final void recordAction(String str) {
        }

        @Override // com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions
        public final void onCommentOpened() {
        }

        @Override // com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions
        public final void onUserOpened() {
        }

        @Override // com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions
        public final void onItemClicked() {
            PublishWebsiteFeedInfo target = this.target;
            // Unlike the share reports, the raw user kind is sent here without
            // PublisherTypeMapper.
            RecommendStatReporter.reportBottomBarClick(target.websiteInfo.resourceId, "web_url", target.getUserInfo().getKind(), "publish", "bottom");
        }

        @Override // com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions
        public final String getTagFrom() {
            return "PERSONAL_SPACE";
        }

        @Override // com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions
        public final String getCommentFrom() {
            return "shortvideo_channel_publicdiscuss";
        }

        @Override // com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions
        public final String getDetailFrom() {
            return "shortvideo_channel_publiccard";
        }

        @Override // com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions
        public final void onShareResult(int i, ShareOperationType shareOperationType) {
            // The share result code goes out twice: once as text from ShareManager.resultToString
            // and once as the raw int.
            RecommendStatReporter.reportShareResult(this.target.websiteInfo.resourceId, "web_url", shareOperationType.getReportShareTo(), ShareManager.resultToString(i), i, "foot", PublisherTypeMapper.mapType(this.target.getUserInfo().getKind()), "publish");
        }

        @Override // com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions
        public final void onShareAction(ShareOperationType shareOperationType, String str, String str2) {
            // The share type argument is not read; the two strings from the card are passed on as
            // they come, alongside the fixed web_url, foot and publish tags.
            RecommendStatReporter.reportShareChannel(str, "web_url", str2, "foot", PublisherTypeMapper.mapType(this.target.getUserInfo().getKind()), "publish");
        }
    }
}
